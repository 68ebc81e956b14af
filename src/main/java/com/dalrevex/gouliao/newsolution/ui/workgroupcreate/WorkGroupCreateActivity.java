/*
 * Shows a form that creates a project group when the "type" extra is "0" and updates an existing
 * one when it is "1". initBundle copies the extras into fields. initComponent lays the form out
 * for the mode and, when creating, starts a location lookup that pre-fills the address. Members
 * added from in-app contacts, the phone contact picker or manual entry collect in messageBeenList;
 * clientIds and useNums reject duplicates, and onResume redraws the list. btnSubmit validates the
 * form, uploads a newly cropped avatar if there is one, then posts the request. Every network
 * reply returns through onResultSuccess or onFailed, told apart by its action tag.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcreate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.BtGetCityCodeBean;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean.ResultObjectBean.ContacterListBean;
import com.dalrevex.gouliao.common.beans.GroupBaseBean;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.common.beans.MessageBean;
import com.dalrevex.gouliao.common.beans.WorkCreateProjectBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.helper.BaiduLocationHelper;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.base.utils.CropUtils;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.base.utils.Utils;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.SelectContactsGroupActivity;
import com.dalrevex.gouliao.newsolution.ui.selectcity.SelectCityActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own network callback and as the member adapter's delete listener, so every Rest
 * reply and every member removal lands back in this class.
 */
public class WorkGroupCreateActivity extends BaseExtActivity implements HttpRequestCallback, TeamMembersAdapter.teamUpdate {
    @BindView(R.id.tv_work_title)
    TextView workTitle;
    @BindView(R.id.civ_avatar)
    ImageView mCIvAvatar;
    @BindView(R.id.edit_common)
    EditText editCommon;
    @BindView(R.id.edit_address_detail)
    EditText mEditAddressDetail;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.relative_type)
    RelativeLayout relative_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.relative_input_name)
    RelativeLayout relative_input_name;
    @BindView(R.id.tv_team_num)
    TextView tv_team_num;
    @BindView(R.id.relative_add_team)
    RelativeLayout relative_add_team;
    @BindView(R.id.recycle_View)
    RecyclerView recycle_View;
    @BindView(R.id.edit_project_slogan)
    EditText edit_project_slogan;
    @BindView(R.id.edit_project_notice)
    EditText edit_project_notice;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.linear_team)
    LinearLayout linear_team;
    @BindView(R.id.view_line_two)
    View view_line_two;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.linear_slogn)
    LinearLayout linear_slogn;
    @BindView(R.id.im_delete)
    ImageView imDelete;

    /**
     * Local path of the cropped avatar. It stays empty until a crop succeeds, and an empty value
     * makes btnSubmit skip the upload and keep imgUrl.
     */
    private String mAvatarPic = "";

    /**
     * Becomes true once the user picks a city, after which the location callback stops overwriting
     * the address fields.
     */
    private boolean selectLocation = false;//是否选择地区
    /**
     * Request code for the system contact picker; REQUEST_GROUP below is for the in-app contact
     * selection. The other screens use the literal codes 10002, 10003 and 10006, plus
     * Crop.REQUEST_CROP.
     */
    private static final int REQUEST_CONTACT = 100;
    private static final int REQUEST_GROUP = 200;
    private BaiduLocationHelper baiduLocationUtils;
    private String workGroupName;//项目名称
    /**
     * Group type sent to the server: 1 to 4, matching the four labels set in initComponent and
     * onActivityResult. It is 0 until a type is chosen or read from the extras.
     */
    private int typeCode;
    private String detailAddress;//详细地址
    private String cityAddress;//地址
    private String workType;//项目类型
    private ProgressDialog mProgressDialog;
    /**
     * "0" means create and "1" means edit. Any other value gets the edit layout, but
     * getCreateProject posts nothing for it.
     */
    private String type = "";
    private Context mContext;
    private String province;
    private String city;
    private String districts;
    private HttpRequestCallback httpRequestCallback;
    private int clientId;
    /**
     * Members added on this screen. In-app contacts carry a client ID, while phone-picked and
     * manually entered members carry a phone number instead. The adapter may replace this list
     * through teamDelete.
     */
    private List<WorkCreateProjectBean> messageBeenList = new ArrayList<>();
    /**
     * Last selection returned by SelectContactsGroupActivity, kept so that reopening that screen
     * can preselect the current members.
     */
    private ArrayList<ContacterListBean> mCheckContactList = new ArrayList<>();
    /**
     * Group image URL: the existing one from the extras when editing, replaced by the first
     * uploaded URL when a new avatar was sent.
     */
    private String imgUrl;
    private String projectSlogan;
    private String projectNotice;
    private int teamNum;
    private TeamMembersAdapter mTeamMembersAdapter;
    private int certLevel;
    /**
     * A value of 10 makes the group name read-only in edit mode.
     */
    private int adminLevel;
    private String groupId;
    private GroupMemberBean mResultObject;
    private List<GroupMemberBean> groupList = new ArrayList<>();
    /**
     * A value of 1 makes getModifyWork scroll to the bottom after redrawing. onActivityResult
     * resets it to 0 and sets it back to 1 only when members were added.
     */
    private int scrollType;
    /**
     * Client IDs and phone numbers already seen. They grow as members are added and are cleared
     * only in teamDelete, so they also block re-adding someone who is already listed.
     */
    private List<String> clientIds = new ArrayList<>();//成员相同删除
    private List<String> useNums = new ArrayList<>();


    /**
     * Opens the single-image picker; groupAvatar does the same from the avatar row.
     */
    @OnClick(R.id.civ_avatar)
    void cIvAvatar() {
        ImageSelectorHelper.getInstance(this).executeSingleImage();
    }

    /**
     * Opens the city picker; its reply is handled under request code 10003 in onActivityResult.
     */
    @OnClick(R.id.relative_input_name)
    void cIProjectAddress() {
        IntentUtils.showActivityForResult(this, SelectCityActivity.class, 10003);
    }

    /**
     * Clearing the text fires the name watcher, which empties workGroupName and hides this delete
     * icon.
     */
    @OnClick(R.id.im_delete)
    void deleteName() {
        editCommon.setText("");
    }

    /**
     * Opens the add-member dialog, which offers three sources of members.
     */
    @OnClick(R.id.relative_add_team)
    void addTeam() {
        teamDialog(type);
    }

    @OnClick(R.id.rlyt_work_group_avatar)
    void groupAvatar() {
        ImageSelectorHelper.getInstance(this).executeSingleImage();
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: name empty,
     * name under 3 characters (for example "AB"), no type, no city, no detailed address, slogan
     * over 20 characters, notice over 200. The name is not read here; the editCommon watcher or
     * the extras keep it current. When every check passes it shows the progress dialog and, if an
     * avatar was cropped, uploads it first. An upload failure only dismisses the dialog and leaves
     * the form as it was.
     */
    @OnClick(R.id.btn_submit)
    void btnSubmit() {
        workType = tv_type.getText().toString().trim();//类型
        cityAddress = mTvAddress.getText().toString().trim();//地址
        detailAddress = mEditAddressDetail.getText().toString().trim();//地址
        projectSlogan = edit_project_slogan.getText().toString().trim();//口号
        projectNotice = edit_project_notice.getText().toString().trim();//公告
        if (TextUtils.isEmpty(workGroupName)) {
            ToastUtils.showShort("请输入工程名称");
        } else if (workGroupName.length() < 3) {
            ToastUtils.showShort("团队名称不能少于3");
        } else if (TextUtils.isEmpty(workType)) {
            ToastUtils.showShort("请选择类型");
        } else if ("".equals(cityAddress)) {
            ToastUtils.showShort("请选择城市");
        } else if ("".equals(detailAddress)) {
            ToastUtils.showShort("请输入详细地址");
            mEditAddressDetail.setFocusableInTouchMode(true);
            mEditAddressDetail.setFocusable(true);
            mEditAddressDetail.requestFocus();

        } else if (projectSlogan.length() > 20) {
            ToastUtils.showShort("最多只能填写20个汉字");
        } else if (projectNotice.length() > 200) {
            ToastUtils.showShort("最多只能填写200个汉字");
        } else {
            mProgressDialog.show();
            UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
            if (mAvatarPic != null && !mAvatarPic.isEmpty()) {
                uploadImageHelper.uploadImage(mAvatarPic, new UploadImageHelper.UploadImageListener() {
                    @Override
                    public void onSuccess(List<String> urls) {
                        // An empty URL list leaves imgUrl unchanged, so the request still goes out
                        // with the previous image.
                        if (urls != null && urls.size() > 0) {
                            imgUrl = urls.get(0);
                        }
                        getCreateProject();
                    }

                    @Override
                    public void onFailure() {

                        mProgressDialog.dismiss();
                    }
                });
            } else {
                getCreateProject();
            }
        }
    }

    /**
     * Builds the request from the fields gathered by btnSubmit and the pickers. Creating adds the
     * current user as creator and the members' client IDs; updating adds the user's client ID,
     * certLevel and groupId instead. Both posts use the action tag "创建", so onResultSuccess and
     * onFailed treat an update exactly like a create.
     */
    private void getCreateProject() {
        WorkCreateProjectBean mCreateProject = new WorkCreateProjectBean();
        mCreateProject.setGroupName(workGroupName);
        mCreateProject.setGroupType(typeCode);
        mCreateProject.setProvince(province);
        mCreateProject.setCity(city);
        mCreateProject.setDistrict(districts);
        mCreateProject.setAddress(detailAddress);
        mCreateProject.setGroupImg(imgUrl);
        mCreateProject.setSlogan(projectSlogan);
        mCreateProject.setNotice(projectNotice);
        if ("0".equals(type)) {
            mCreateProject.setGroupCreateUId(String.valueOf(clientId));
            mCreateProject.setGroupMember(setClientIdString());
            Rest.API.post("group/create", mCreateProject, GroupBaseBean.class, "创建", httpRequestCallback);
        } else if ("1".equals(type)) {
            mCreateProject.setClientID(String.valueOf(clientId));
            mCreateProject.setCertLevel(certLevel);
            mCreateProject.setGroupID(groupId);
            Rest.API.post("group/update", mCreateProject, GroupBaseBean.class, "创建", httpRequestCallback);
        }
    }


    /**
     * Adds each non-empty client ID from messageBeenList to clientIds unless it is already there,
     * and returns that shared list itself. For members with IDs "5", "5" and none, clientIds gains
     * only "5". IDs from earlier calls stay until teamDelete clears them.
     */
    private List<String> setClientIdString() {
        if (messageBeenList.size() > 0) {
            for (WorkCreateProjectBean mCreateProject : messageBeenList) {
                if (mCreateProject.getClientID() != null && !"".equals(mCreateProject.getClientID())) {
                    if (!clientIds.contains(mCreateProject.getClientID())) {
                        clientIds.add(mCreateProject.getClientID());
                    }
                }
            }
        }
        return clientIds;
    }

    /**
     * Adds each distinct non-empty phone number from messageBeenList to useNums, which getInputNum
     * and the contact-picker branch check to refuse duplicates. The caller ignores the return
     * value.
     */
    private List<String> setUseNumString() {
        if (messageBeenList.size() > 0) {
            for (WorkCreateProjectBean mCreateProject : messageBeenList) {
                if (mCreateProject.getPhoneNum() != null && !"".equals(mCreateProject.getPhoneNum())) {
                    if (!useNums.contains(mCreateProject.getPhoneNum())) {
                        useNums.add(mCreateProject.getPhoneNum());
                    }
                }
            }
        }
        return clientIds;
    }

    /**
     * ProjectTypeActivity answers through the result code itself, 1 to 4, which onActivityResult
     * reads before looking at any request code.
     */
    @OnClick(R.id.relative_type)
    void selectType() {
        IntentUtils.showActivityForResult(this, ProjectTypeActivity.class, 10006);

    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_group_create);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    /**
     * Copies the extras into fields. In create mode most keys are missing, so the strings stay
     * null and the ints 0, which are Bundle's defaults.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        type = bundle.getString("type");
        mResultObject = (GroupMemberBean) bundle.getSerializable("mResultObject");
        workGroupName = bundle.getString("workName");
        imgUrl = bundle.getString("img");
        typeCode = bundle.getInt("groupType");
        city = bundle.getString("city");
        districts = bundle.getString("district");
        detailAddress = bundle.getString("address");
        teamNum = bundle.getInt("groupMemNum");
        projectSlogan = bundle.getString("slogan");
        projectNotice = bundle.getString("notice");
        certLevel = bundle.getInt("certLevel");
        groupId = bundle.getString("groupId");
        adminLevel = bundle.getInt("adminLevel");
    }



    /**
     * Depends on the fields initBundle filled, above all type, to choose between the create and
     * edit layouts.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        httpRequestCallback = this;
        mContext = this;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("保存中...");

        clientId = getUser_2().getClientId();
        recycle_View.setLayoutManager(new FullLinearLayout(this, LinearLayout.HORIZONTAL));
        recycle_View.setHasFixedSize(true);
        // After 100 ms the scroll view is moved to the top and only then shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll_view.scrollTo(0, 0);//滚到最上面
                scroll_view.setVisibility(View.VISIBLE);
            }
        }, 100);

        // The address icon opens the same city picker as the address row.
        findViewById(R.id.iv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showActivityForResult(WorkGroupCreateActivity.this, SelectCityActivity.class, 10003);
            }
        });
        editCommon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps workGroupName equal to the trimmed name, so a name of only spaces counts
                // as empty and hides the delete icon.
                workGroupName = editCommon.getText().toString().trim();
                if (!TextUtils.isEmpty(workGroupName)) {
                    imDelete.setVisibility(View.VISIBLE);
                } else {
                    imDelete.setVisibility(View.GONE);
                }
            }
        });
        // Create mode hides the slogan and notice section, shows the team section and starts
        // location to pre-fill the address.
        if ("0".equals(type)) {
            linear_slogn.setVisibility(View.GONE);
            workTitle.setText("创建新项目");
            view_line.setVisibility(View.VISIBLE);
            linear_team.setVisibility(View.VISIBLE);
            relative_add_team.setVisibility(View.VISIBLE);
            view_line_two.setVisibility(View.VISIBLE);
            getLocationUtils();
        } else {
            // Edit mode hides the team section and fills the fields from the extras.
            linear_slogn.setVisibility(View.VISIBLE);
            workTitle.setText("修改项目部资料");
            view_line.setVisibility(View.GONE);
            linear_team.setVisibility(View.GONE);
            relative_add_team.setVisibility(View.GONE);
            view_line_two.setVisibility(View.GONE);
            // With adminLevel 10 the name can be neither focused nor cleared, so workGroupName
            // keeps the value from the extras.
            if (adminLevel == 10) {
                editCommon.setFocusable(false);
                imDelete.setVisibility(View.GONE);
            } else {
                editCommon.setFocusable(true);
                imDelete.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(imgUrl), mCIvAvatar);
            }
            editCommon.setText(workGroupName);
            // Same code-to-label mapping as onActivityResult; a code outside 1 to 4 leaves the
            // label untouched.
            if (typeCode == 1) {
                tv_type.setText("施工单位");
            } else if (typeCode == 2) {
                tv_type.setText("劳务");
            } else if (typeCode == 3) {
                tv_type.setText("开发商");
            } else if (typeCode == 4) {
                tv_type.setText("监理单位");
            }

            mTvAddress.setText(city + " " + districts);
            mEditAddressDetail.setText(detailAddress);
            // Member count from the extras, shown in parentheses; for example, 12 appears as
            // "(12)".
            tv_team_num.setText("(" + teamNum + ")");
            //修改项目 口号 和 公告
            if (projectSlogan != null) {
                edit_project_slogan.setText(projectSlogan);
            }

            if (projectNotice != null) {
                edit_project_notice.setText(projectNotice);
            }
        }
        // Collects top admins, then admins, then members into one list.
        if (mResultObject != null) {
            groupList.addAll(mResultObject.getTopAdminList());
            groupList.addAll(mResultObject.getAdminList());
            groupList.addAll(mResultObject.getMemberList());
        }

    }

    /**
     * Redraws the member list on every resume; other methods also call it directly to refresh
     * after the list changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getModifyWork();
    }

    /**
     * With pending members, it tops up both duplicate sets, shows the count (for example "(3)" for
     * three members) and rebuilds the adapter over messageBeenList. With no members it clears the
     * count text.
     */
    private void getModifyWork() {
        if (messageBeenList.size() > 0) {
            setClientIdString();
            setUseNumString();
            tv_team_num.setText("(" + messageBeenList.size() + ")");
            mTeamMembersAdapter = new TeamMembersAdapter(this, messageBeenList, this);
            recycle_View.setAdapter(mTeamMembersAdapter);
            mTeamMembersAdapter.notifyDataSetChanged();

            if (messageBeenList != null && messageBeenList.size() > 0) {
                if (scrollType == 1) {
                    // Posting defers the scroll until the new list has been laid out, so the
                    // bottom includes the added members.
                    scroll_view.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        } else {
            tv_team_num.setText("");
        }
    }

    /**
     * Creates the location helper, which onDestroy later stops, and registers the callback that
     * fills the address.
     */
    private void getLocationUtils() {
        baiduLocationUtils = new BaiduLocationHelper(this);
        baiduLocationUtils.setLocationListener(new BaiduLocationHelper.ILocationListener() {
            @Override
            public void showLocation(BDLocation location) {
                Log.e("WebViewCommonActivity", "showLocation");
                // The listed location types, and those from 162 to 167, are handled as a failed
                // lookup, which leaves every address field unchanged.
                if (62 == location.getLocType() || 63 == location.getLocType() || 67 == location.getLocType()
                        || (161 < location.getLocType() && location.getLocType() < 168)) {
                    //定位失败，打开应用设置页
                    // The platform API level decides whether the settings page is opened.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri
                                .parse("package:" + getPackageName()));
                        startActivity(intent);

                    }
                    return;
                }
                // A city the user picked wins over the location result; in that case only the city
                // code request still runs.
                if (!selectLocation) {
                    province = location.getProvince();
                    city = location.getCity();
                    districts = location.getDistrict();
                    Address address = location.getAddress();
                    if (address != null) {
                        String street = location.getAddress().street;
                        String streetNumber = location.getAddress().streetNumber;
                        // Street and number are joined with no separator to form the detailed
                        // address.
                        mEditAddressDetail.setText(street + streetNumber);
                    }
                    mTvAddress.setText(city + " " + districts);
                }
                getBatCityCode();
            }
        });

    }

    /**
     * Asks the server for the code of the current province, city and district; the reply comes
     * back tagged "城市code".
     */
    private void getBatCityCode() {
        BtGetCityCodeBean mCityCode = new BtGetCityCodeBean();
        mCityCode.setClientID(String.valueOf(clientId));
        mCityCode.setToken("token");
        mCityCode.setProvince(province);
        mCityCode.setCity(city);
        mCityCode.setDistricts(districts);
        Rest.API.post("weather/citycode", mCityCode, BtGetCityCodeBean.class, "城市code", httpRequestCallback);

    }


    /**
     * Shows the add-member dialog. Each option closes it and opens either the in-app contact
     * screen, the phone contact picker or the manual entry dialog.
     */
    private void teamDialog(String type) {
        final InputDialog dialog = new InputDialog(this, R.layout.add_linkman_dailog);
        dialog.show();
        TextView view = (TextView) dialog.findViewById(R.id.tv_team_person);
        TextView tv_linkman = (TextView) dialog.findViewById(R.id.tv_linkman);
        TextView tv_contacts = (TextView) dialog.findViewById(R.id.tv_contacts);
        TextView tv_manual_input = (TextView) dialog.findViewById(R.id.tv_manual_input);
        tv_linkman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("selectType", 0);
                ArrayList<ContacterListBean> contacterList = new ArrayList<>();
                // For preselection, each member with a client ID is matched against the last
                // returned selection, so only contacts still listed here are sent as selectList.
                for (WorkCreateProjectBean workCreateProjectBean : messageBeenList) {
                    String clientID = workCreateProjectBean.getClientID();
                    if (clientID != null && !clientID.isEmpty()) {
                        for (ContacterListBean mContacterListBean : mCheckContactList) {
                            String clientId = String.valueOf(mContacterListBean.getClientId());
                            if (clientID.equals(clientId)) {
                                contacterList.add(mContacterListBean);
                            }
                        }
                    }
                }
                bundle.putSerializable("selectList", contacterList);
                IntentUtils.showActivityForResult(WorkGroupCreateActivity.this, SelectContactsGroupActivity.class, REQUEST_GROUP, bundle);
            }
        });

        tv_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhoneContacts();
                dialog.dismiss();
            }
        });
        tv_manual_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                manualSetDialog();
            }
        });

    }

    /**
     * The picked contact comes back to onActivityResult under REQUEST_CONTACT.
     */
    private void getPhoneContacts() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }


    /**
     * Both save buttons run the same checks: name present, then number present, then
     * Utils.isMobileNO. The first failure is shown as a toast and the dialog stays open.
     */
    private void manualSetDialog() {
        final InputDialog dialogManual = new InputDialog(this, R.layout.manual_set_dialog);
        dialogManual.show();

        ImageView im_close = (ImageView) dialogManual.findViewById(R.id.im_close);
        final EditText tv_name = (EditText) dialogManual.findViewById(R.id.tv_name);
        final EditText tv_number = (EditText) dialogManual.findViewById(R.id.tv_number);
        TextView tv_save = (TextView) dialogManual.findViewById(R.id.tv_save);
        TextView tv_save_invite = (TextView) dialogManual.findViewById(R.id.tv_save_invite);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = tv_name.getText().toString();
                String userNum = tv_number.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showShort("姓名不能为空");
                } else if (TextUtils.isEmpty(userNum)) {
                    ToastUtils.showShort("电话号码不能为空");
                } else if (!Utils.isMobileNO(userNum)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else {
                    getInputNum(userName, userNum);
                    dialogManual.dismiss();
                }

            }
        });
        //保存后重新打开对话框继续添加
        tv_save_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = tv_name.getText().toString();
                String userNum = tv_number.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showShort("姓名不能为空");
                } else if (TextUtils.isEmpty(userNum)) {
                    ToastUtils.showShort("电话号码不能为空");
                } else if (!Utils.isMobileNO(userNum)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else {
                    getInputNum(userName, userNum);
                    dialogManual.dismiss();
                    manualSetDialog();
                }


            }
        });
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManual.dismiss();
            }
        });

    }

    /**
     * Adds a manually entered member unless the number is already in useNums. The add must come
     * before getSendMessage, because setSmslist reads the last list entry. onResume then redraws
     * the list and puts the number into useNums.
     */
    private void getInputNum(String userName, String userNum) {
        WorkCreateProjectBean mCreateProject = new WorkCreateProjectBean();
        mCreateProject.setUserName(userName);
        mCreateProject.setPhoneNum(userNum);
        if (!useNums.contains(userNum)) {
            messageBeenList.add(mCreateProject);
            getSendMessage();
            onResume();
            hideSoftKeyboard();
        } else {
            ToastUtils.showShort("请勿重复输入!");
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only in create mode, hence the null check.
        if (baiduLocationUtils != null) {
            baiduLocationUtils.stop();
        }
    }

    //向添加的成员发送短信通知
    private void getSendMessage() {
        // The reply is tagged "发短信"; on success it sets scrollType, so the next redraw scrolls
        // down.
        MessageBean messageBean = new MessageBean();
        messageBean.setGroupName(workGroupName);
        messageBean.setSmsList(setSmslist());
        Rest.API.post("group/invite/sms", messageBean, MessageBean.class, "发短信", this);
    }

    /**
     * Builds one entry for the member added last, which is the new one.
     */
    private List<MessageBean> setSmslist() {
        List<MessageBean> smsList = new ArrayList<>();
        if (messageBeenList.size() > 0) {
            WorkCreateProjectBean mCreateProject = messageBeenList.get(messageBeenList.size() - 1);
            MessageBean mMessageBean = new MessageBean();
            String phoneNum = mCreateProject.getPhoneNum();
            String userName = mCreateProject.getUserName();
            mMessageBean.setPhoneNum(phoneNum);
            mMessageBean.setUserName(userName);
            smsList.add(mMessageBean);
        }
        return smsList;
    }

    /**
     * Dispatches on the action tag each request was posted with. A successful create or update
     * broadcasts refreshes of the contact and work-group data, stores the returned group ID as the
     * selected work group, and closes the screen.
     */
    @Override
    public void onResultSuccess(Object obj, String action) {
        if ("城市code".equals(action)) {
            BtGetCityCodeBean mBtGetCityCodeBean = (BtGetCityCodeBean) obj;
            BtGetCityCodeBean.ResultObjectBean resultObject = mBtGetCityCodeBean.getResultObject();
            if (resultObject != null && !"".equals(resultObject)) {
                resultObject.getCityCode();
            }
        } else if ("创建".equals(action)) {
            GroupBaseBean mGroupBaseBean = (GroupBaseBean) obj;
            ToastUtils.showShort("创建成功");
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.dalrevex.refresh.contact.data"));
            String groupId = mGroupBaseBean.getResultObject();
            SettingPrefUtil.setWorkGroupSelected(groupId);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.dalrevex.refresh.workgroup.data"));
            finish();
        } else if ("发短信".equals(action)) {
            MessageBean bean = (MessageBean) obj;
            scrollType = 1;
            ToastUtils.showShort("发送成功");
        }
    }

    /**
     * Every failure is shown as a toast; only a failed create or update also dismisses the
     * progress dialog that btnSubmit showed.
     */
    @Override
    public void onFailed(int code, String message, String action) {
        if ("城市code".equals(action)) {
            ToastUtils.showShort(message);
        } else if ("创建".equals(action)) {
            mProgressDialog.dismiss();
            ToastUtils.showShort(message);

        } else if ("发短信".equals(action)) {
            ToastUtils.showShort(message);

        }
    }

    /**
     * scrollType is reset first and set again only by branches that add members. Result codes 1 to
     * 4 from the type screen are checked before any request code; RESULT_OK is -1, so the two
     * never overlap. The in-app selection branch runs for any result code not matched earlier, as
     * long as data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        scrollType = 0;
        if (resultCode == 1) {//1 施工单位 2 劳务 3 开发商 4 监理单位
            tv_type.setText("施工单位");
            typeCode = 1;
        } else if (resultCode == 2) {
            tv_type.setText("劳务");
            typeCode = 2;
        } else if (resultCode == 3) {
            tv_type.setText("开发商");
            typeCode = 3;
        } else if (resultCode == 4) {
            tv_type.setText("监理单位");
            typeCode = 4;
        } else if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CONTACT) {
                if (data != null) {
                    scrollType = 1;
                    Uri result = data.getData();
                    // The picked contact's id is the last segment of the returned URI. Both
                    // queries use the ContactsContract API with that id.
                    String contactId = result.getLastPathSegment();
                    String userName = "";
                    String phoneNum = "";
                    // Only the first matching row of each query is read; if none is found, the
                    // name or number stays an empty string.
                    String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
                    Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection, ContactsContract.Contacts._ID + " = ?", new String[]{contactId}, null);
                    if (cursor.moveToFirst()) {
                        int nameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                        userName = cursor.getString(nameColumn);
                    }
                    cursor.close();

                    String[] projection1 = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER};
                    cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection1, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    if (cursor.moveToFirst()) {
                        int phoneColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        phoneNum = cursor.getString(phoneColumn);
                    }
                    cursor.close();
                    WorkCreateProjectBean mCreateProject = new WorkCreateProjectBean();
                    mCreateProject.setUserName(userName);
                    mCreateProject.setPhoneNum(phoneNum);
                    // Same duplicate check as manual entry; the new member is drawn when onResume
                    // runs after this result.
                    if (!useNums.contains(phoneNum)) {
                        messageBeenList.add(mCreateProject);
                    } else {
                        ToastUtils.showShort("请勿重复输入!");
                    }
                }
            } else if (requestCode == 10002) {

                // Crops the first selected image; the cropped file returns under
                // Crop.REQUEST_CROP.
                final ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                File file = new File(resultList.get(0));
                new CropUtils().registerCrop(this).beginCrop(Uri.fromFile(file));
            }
            // 裁剪后的图片
            else if (requestCode == Crop.REQUEST_CROP) {
                //裁剪图片回调
                Uri uri = Crop.getOutput(data);
                // The path is stored for upload on submit and shown at once through a file URL.
                mAvatarPic = uri.getPath();
                ImageLoaderHelper.loadImage("file:///" + mAvatarPic, mCIvAvatar);
            }
            else if (requestCode == 10003) {
                // A picked city and district replace the located ones, and the detailed address is
                // cleared so it can be entered again. selectLocation then stops later location
                // results from overwriting them.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    city = bundle.getString("EXTRA_SELECT_CITY", "");
                    districts = bundle.getString("EXTRA_SELECT_COUNTY", "");
                    mTvAddress.setText(city + " " + districts);
                    mEditAddressDetail.setText("");
                    selectLocation = true;
                }
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == Crop.RESULT_ERROR) {
            //裁剪失败回调
            ToastUtils.showShort(Crop.getError(data).getMessage());
        } else if (requestCode == REQUEST_GROUP && data != null) {
            // Replaces the kept selection with the full returned list, but appends only contacts
            // whose ID is not in clientIds. With clientIds holding "5" and a selection of 5 and 8,
            // only 8 is appended, and onResume then adds "8" to clientIds.
            scrollType = 1;
            mCheckContactList.clear();
            ArrayList<ContacterListBean> checkContactList = (ArrayList<ContacterListBean>) data.getSerializableExtra("mCheckList");
            mCheckContactList.addAll(checkContactList);
            for (int i = 0; i < checkContactList.size(); i++) {
                String mClientId = String.valueOf(checkContactList.get(i).getClientId());
                if (!clientIds.contains(mClientId)) {
                    WorkCreateProjectBean workCreateProjectBean = new WorkCreateProjectBean();
                    workCreateProjectBean.setClientID(mClientId);
                    workCreateProjectBean.setUserName(checkContactList.get(i).getUserName());
                    workCreateProjectBean.setGroupImg(checkContactList.get(i).getImg());
                    messageBeenList.add(workCreateProjectBean);
                }
            }

        }
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    /**
     * The adapter hands back the list after a removal. Both duplicate sets are cleared and then
     * rebuilt from that list by onResume, so a removed member can be added again.
     */
    @Override
    public void teamDelete(List<WorkCreateProjectBean> dataList) {
        messageBeenList = dataList;
        clientIds.clear();
        useNums.clear();
        onResume();
    }


}
