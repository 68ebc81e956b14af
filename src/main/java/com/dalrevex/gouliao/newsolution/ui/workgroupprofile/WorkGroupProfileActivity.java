/*
 * Work-group profile screen: loads one group's record and its member list from the server, then
 * shapes the page by the user's admin level and starts other group screens. Each onResume clears
 * the member lists and starts a two-step chain: "group/one" is posted first, its success stores
 * the record and posts "group/member/list", and only that second success runs initLayout and fills
 * the member grid. Every request passes this activity as the callback with a Chinese action tag,
 * and onResultSuccess and onFailed pick their branch by that tag. Toggle rows post setting updates
 * and remember the requested value in a field so the success toast and cache entry can use it.
 * Click handlers do nothing until the first group record has arrived.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.AdminBean;
import com.dalrevex.gouliao.common.beans.FreeVerifiBean;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.common.beans.LimitsListBean;
import com.dalrevex.gouliao.common.beans.WorkGroupOneBean;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic.CompleteBasicActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupcreate.WorkGroupCreateActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter.WorkGroupProfileAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HttpRequestCallback so it can pass itself to Rest.API.post; the action string given
 * with each post is the only thing that tells the responses apart.
 */
public class WorkGroupProfileActivity extends BaseExtActivity implements View.OnClickListener, HttpRequestCallback {
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_administrator)
    TextView tv_administrator;
    @BindView(R.id.tv_hint_admin)
    TextView tv_hint_admin;
    @BindView(R.id.btn_quit_work_group)
    Button mBtnQuitWorkGroup;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_line_one)
    View view_line_one;
    @BindView(R.id.view_line_two)
    View view_line_two;
    @BindView(R.id.view_line_three)
    View view_line_three;
    @BindView(R.id.linear_work)
    LinearLayout linear_work;
    @BindView(R.id.relative_creat_work)
    RelativeLayout relativeCreatWork;
    @BindView(R.id.relative_set_administrator)
    RelativeLayout setAdministrator;
    @BindView(R.id.relative_share)
    RelativeLayout relativeShare;
    @BindView(R.id.relative_limits)
    RelativeLayout relativeLimits;
    @BindView(R.id.relative_administrator)
    RelativeLayout relativeAdministrator;
    @BindView(R.id.relative_job_title)
    RelativeLayout relativeJobTitle;
    @BindView(R.id.tv_job_title)
    TextView tv_job_title;
    @BindView(R.id.tv_job_des)
    TextView tv_job_des;
    @BindView(R.id.tv_project_team)
    TextView tvProjectTeam;
    @BindView(R.id.tv_approval)
    TextView tvApproval;
    @BindView(R.id.relative_p_approve)
    RelativeLayout relative_p_approve;
    @BindView(R.id.llyt_work_group_verification)
    LinearLayout llytWorkGroupVerification;
    @BindView(R.id.item_work_group_verification)
    CommonItem mItemWorkGroupVerification;
    @BindView(R.id.item_work_group_top)
    CommonItem mItemWorkGroupTop;
    @BindView(R.id.item_messages_do_dot_disturb)
    CommonItem mItemMessagesDoDotDisturb;
    @BindView(R.id.civ_avatar)
    ImageView mCivAvatar;
    @BindView(R.id.gv_work_group_member)
    MyGridView memberGridView;
    @BindView(R.id.tv_work_group_introduction)
    TextView mTvWorkGroupIntroduction;
    @BindView(R.id.tv_contact_title)
    TextView mTvContactTitle;
    @BindView(R.id.im_v)
    ImageView im_v;
    @BindView(R.id.im_bt)
    ImageButton im_bt;
    @BindView(R.id.tv_contact_summary)
    TextView mTvContactSummary;
    @BindView(R.id.tv_our_slogan)
    TextView tvOurSlogan;
    @BindView(R.id.btn_disband_work_group)
    Button mBtnDisbandWorkGroup;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.tv_limits)
    TextView tv_limits;
    @BindView(R.id.tv_member_limits)
    TextView tv_member_limits;
    private HttpRequestCallback mHttpRequestCallback;
    private String projectName = "";
    /**
     * Holds the last do-not-disturb toggle state as the text "true" or "false", written by the
     * toggle listener.
     */
    private String isChange = "false";
    /**
     * Taken from the "groupId" extra in initBundle and sent as groupID with every request this
     * screen makes.
     */
    private String mGroupId;
    /**
     * Copied from the loaded record in initLayout; 0, 10 and 20 are the only levels that get their
     * own layout, and 20 is also what the exit dialog and the member-grid size check test.
     */
    private int adminLevel;
    private int mClientId;
    /**
     * Decides whether the quit button is shown and which path the disband success takes.
     */
    private int groupMemNum;
    /**
     * Null until the first "单个项目" success; onClick returns early while it is null, so no click
     * handler can dereference it.
     */
    private WorkGroupOneBean mGroupListBean;
    private Context mContext;
    private WorkGroupProfileAdapter mWorkGroupProfileAdapter;
    /**
     * Passed as the request code when starting CompleteBasicActivity, but onActivityResult matches
     * it against the result code.
     */
    private static final int APPROVE = 100;
    /**
     * Request code for the transfer screen, also compared against the result code in
     * onActivityResult.
     */
    private static final int EXITPROJECT = 300;
    /**
     * Kept as a field so the disband success and failure branches can dismiss the dialog opened by
     * getDisBandDialog.
     */
    private InputDialog dialog;
    /**
     * Stores the pin state last requested by getGroupTop; the success branch reads it for the
     * toast, the cache and the broadcast.
     */
    private int type;//1---置顶  0--取消置顶
    /**
     * Do-not-disturb value last requested by setMsgDistrub, read back in the "消息" success branch.
     */
    private int typeInt;
    /**
     * Join-verification value last requested by getFreeVerifi, read back for the success toast.
     */
    private int typeVerifi;
    /**
     * Top admins, then admins, then members, appended by the member-list success; onResume clears
     * it first so a reload does not duplicate entries.
     */
    private List<GroupMemberBean> groupAllList = new ArrayList<>();
    /**
     * Client ids of every member in groupAllList, even when the grid shows only the first few;
     * passed whole to the adapter.
     */
    private ArrayList<String> clientIdList = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private String time= "1402733340";

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_group_profile);
    }

    /**
     * Needs mGroupListBean to be set and is called only from the member-list success branch. For
     * example, adminLevel 10 shows linear_work but hides the set-administrator and approval rows
     * and the disband button. A level other than 0, 10 or 20 skips all three branches, leaving
     * those views as the layout defines them.
     */
    private void initLayout() {
        adminLevel = mGroupListBean.getResultObject().getAdminLevel();
        groupMemNum = mGroupListBean.getResultObject().getGroupMemNum();
        // A group with a single member, the current user, offers no quit button.
        if (groupMemNum == 1) {
            mBtnQuitWorkGroup.setVisibility(View.GONE);
        } else {
            mBtnQuitWorkGroup.setVisibility(View.VISIBLE);
        }
        // Shows the group's message ID, not its group ID, with an "XM" prefix.
        mTvContactSummary.setText("项目部ID: XM" + mGroupListBean.getResultObject().getGroupMsgID());
        mTvContactTitle.setText(mGroupListBean.getResultObject().getGroupName());
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(mGroupListBean.getResultObject().getGroupImg()), mCivAvatar,ImageLoaderHelper.getRoundImage(R.drawable.work_group_default_avatar,R.drawable.bg_image_loading),null);
        tvProjectTeam.setText("本项目部所有成员（" + groupMemNum + "人）");
        int isTop = mGroupListBean.getResultObject().getIsTop();
        int isMute = mGroupListBean.getResultObject().getIsMute();
        Integer certLevel = mGroupListBean.getResultObject().getCertLevel();
        tvOurSlogan.setText(mGroupListBean.getResultObject().getSlogan());
        mTvWorkGroupIntroduction.setText(mGroupListBean.getResultObject().getNotice());
        // Any nonzero isTop or isMute counts as on.
        if (isTop == 0) {
            mItemWorkGroupTop.setCheck(false);
        } else {
            mItemWorkGroupTop.setCheck(true);
        }
        if (isMute == 0) {
            mItemMessagesDoDotDisturb.setCheck(false);
        } else {
            mItemMessagesDoDotDisturb.setCheck(true);
        }
        // Level 0 hides the management section and offers applying for administrator; it alone
        // shows the im_bt share button and the "my position" row.
        if (adminLevel == 0) {
            view_line.setVisibility(View.GONE);
            linear_work.setVisibility(View.GONE);
            view_line_one.setVisibility(View.GONE);
            setAdministrator.setVisibility(View.GONE);
            view_line_two.setVisibility(View.GONE);
            relative_p_approve.setVisibility(View.GONE);
            view_line_three.setVisibility(View.VISIBLE);
            relativeAdministrator.setVisibility(View.VISIBLE);
            tv_administrator.setText("申请成为管理员");
            tv_hint_admin.setText("申请成为本项目部的管理员");
            mBtnDisbandWorkGroup.setVisibility(View.GONE);
            tvPosition.setText(mGroupListBean.getResultObject().getPosition());
            tv_limits.setText("申请权限");
            tv_member_limits.setText("申请相关功能权限");
            tv_job_title.setText("我的职位");
            im_bt.setVisibility(View.VISIBLE);
            llytWorkGroupVerification.setVisibility(View.GONE);
        } else if (adminLevel == 10) {
            view_line.setVisibility(View.VISIBLE);
            linear_work.setVisibility(View.VISIBLE);
            view_line_one.setVisibility(View.GONE);
            setAdministrator.setVisibility(View.GONE);
            view_line_two.setVisibility(View.GONE);
            relative_p_approve.setVisibility(View.GONE);
            view_line_three.setVisibility(View.VISIBLE);
            relativeAdministrator.setVisibility(View.VISIBLE);
            tv_administrator.setText("申请成为总管理员");
            tv_hint_admin.setText("转让或申请成总管理员");
            mBtnDisbandWorkGroup.setVisibility(View.GONE);
            tvPosition.setText(mGroupListBean.getResultObject().getPosition());
            tv_limits.setText("权限管理");
            tv_member_limits.setText("给团队成员分配权限管理");
            tv_job_title.setText("职位管理");
            im_bt.setVisibility(View.GONE);
            llytWorkGroupVerification.setVisibility(View.GONE);
        } else if (adminLevel == 20) {
            view_line.setVisibility(View.VISIBLE);
            linear_work.setVisibility(View.VISIBLE);
            view_line_one.setVisibility(View.VISIBLE);
            setAdministrator.setVisibility(View.VISIBLE);
            view_line_two.setVisibility(View.VISIBLE);
            relative_p_approve.setVisibility(View.VISIBLE);
            tv_job_title.setText("职位管理");
            im_bt.setVisibility(View.GONE);
            llytWorkGroupVerification.setVisibility(View.VISIBLE);
            int isFreeVerifi = mGroupListBean.getResultObject().getAddIsFreeVerifi();
            if (isFreeVerifi == 0) {
                mItemWorkGroupVerification.setCheck(false);
            } else {
                mItemWorkGroupVerification.setCheck(true);
            }
            // certLevel is boxed and may be null; then the approval text and badge keep whatever
            // they showed before. A certLevel of 0 shows "未认证" and hides the badge; any other
            // value shows "金牌" with the badge.
            if (certLevel != null) {
                if (certLevel == 0) {
                    tvApproval.setText("未认证");
                    im_v.setVisibility(View.GONE);
                } else {
                    tvApproval.setText("金牌");
                    im_v.setVisibility(View.VISIBLE);
                }
            }
            view_line_three.setVisibility(View.GONE);
            relativeAdministrator.setVisibility(View.GONE);
            mBtnDisbandWorkGroup.setVisibility(View.VISIBLE);
            tvPosition.setText(mGroupListBean.getResultObject().getPosition());
            tv_limits.setText("权限管理");
            tv_member_limits.setText("给团队成员分配权限管理");
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // getString returns null for a missing key, so without a "groupId" extra every request is
        // sent with a null group id.
        mGroupId = bundle.getString("groupId");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mHttpRequestCallback = this;
        mContext = this;
        // The client id is read once here; requests use this cached value, though the two load
        // requests read getUser_2() again.
        mClientId = getUser_2().getClientId();
        mProgressDialog = new ProgressDialog(this);
    }

    /**
     * Restarting the load on every resume refreshes the page after returning from the edit, admin,
     * position or member screens, which change server data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        groupAllList.clear();
        clientIdList.clear();
        getOneWorkGroup();
    }

    /**
     * Second step of the load chain, started only from the "单个项目" success branch; the "成员" tag
     * routes its response.
     */
    private void getProjectMember() {
        mProgressDialog.show();
        // Setting the message after show() still updates the dialog that is already displayed.
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        GroupMemberBean mGroupMemberBean = new GroupMemberBean();
        mGroupMemberBean.setGroupID(mGroupId);
        mGroupMemberBean.setClientID(String.valueOf(getUser_2().getClientId()));
        Rest.API.post("group/member/list", mGroupMemberBean, GroupMemberBean.class, "成员", this);

    }

    /**
     * First step of the load chain; its "单个项目" tag leads to getProjectMember on success or to a
     * fixed failure toast.
     */
    private void getOneWorkGroup() {
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        WorkGroupOneBean mWorkGroupOneBean = new WorkGroupOneBean();
        mWorkGroupOneBean.setClientID(String.valueOf(getUser_2().getClientId()));
        mWorkGroupOneBean.setGroupID(mGroupId);
        Rest.API.post("group/one", mWorkGroupOneBean, WorkGroupOneBean.class, "单个项目", this);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnQuitWorkGroup.setOnClickListener(this);
        relativeAdministrator.setOnClickListener(this);
        relativeJobTitle.setOnClickListener(this);
        relativeShare.setOnClickListener(this);
        relativeLimits.setOnClickListener(this);
        setAdministrator.setOnClickListener(this);
        mBtnDisbandWorkGroup.setOnClickListener(this);
        tvProjectTeam.setOnClickListener(this);
        relative_p_approve.setOnClickListener(this);
        relativeCreatWork.setOnClickListener(this);
        mCivAvatar.setOnClickListener(this);
        im_bt.setOnClickListener(this);
        mCivAvatar.setOnClickListener(this);
        // Each toggle maps its checked state to 1 or 0 and posts it right away; no request is sent
        // until the user changes a toggle.
        mItemWorkGroupVerification.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isChanged) {
                if (isChanged) {
                    getFreeVerifi(1);
                } else {
                    getFreeVerifi(0);
                }
            }
        });
        mItemWorkGroupTop.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isChanged) {
                if (isChanged) {
                    getGroupTop(1);
                } else {
                    getGroupTop(0);
                }
            }
        });
        mItemMessagesDoDotDisturb.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isChanged) {
                // Recorded before the request, so it reflects the user's choice whether or not the
                // server accepts it.
                isChange = "" + isChanged;
                if (isChanged) {
                    setMsgDistrub(1);
                } else {
                    setMsgDistrub(0);
                }
            }
        });
    }

    /**
     * Stores the value in typeVerifi before posting so the success toast can tell setting from
     * clearing. The listener passes only 0 or 1; the response is parsed as BaseBean because only
     * success or failure matters.
     */
    private void getFreeVerifi(int verifi) {
        typeVerifi = verifi;
        FreeVerifiBean mFreeVerifiBean = new FreeVerifiBean();
        mFreeVerifiBean.setGroupID(mGroupId);
        mFreeVerifiBean.setClientID(String.valueOf(mClientId));
        if (typeVerifi == 0) {
            mFreeVerifiBean.setAddIsFreeVerifi(0);
        } else if (typeVerifi == 1) {
            mFreeVerifiBean.setAddIsFreeVerifi(1);
        }
        Rest.API.post("group/update/addIsFreeVerifi", mFreeVerifiBean, BaseBean.class, "进项目验证", this);
    }

    /**
     * Shares the "group/setting/update" endpoint with setMsgDistrub; the different action tags
     * keep their results apart.
     */
    private void getGroupTop(int top) {
        type = top;
        LimitsListBean mLimitsListBean = new LimitsListBean();
        mLimitsListBean.setGroupID(mGroupId);
        mLimitsListBean.setClientID(String.valueOf(mClientId));
        if (type == 0) {
            mLimitsListBean.setIsTop(0);
        } else if (type == 1) {
            mLimitsListBean.setIsTop(1);
        }
        Rest.API.post("group/setting/update", mLimitsListBean, LimitsListBean.class, "是否置顶", this);
    }

    /**
     * The parameter named type shadows the pin-state field of the same name, so this method
     * changes only typeInt and leaves the pin value alone.
     */
    public void setMsgDistrub(int type) {
        typeInt = type;
        LimitsListBean mLimitsListBean = new LimitsListBean();
        mLimitsListBean.setGroupID(mGroupId);
        mLimitsListBean.setClientID(String.valueOf(mClientId));
        if (typeInt == 0) {
            mLimitsListBean.setIsMute(0);
        } else if (typeInt == 1) {
            mLimitsListBean.setIsMute(1);
        }
        Rest.API.post("group/setting/update", mLimitsListBean, LimitsListBean.class, "消息", this);
    }

    @Override
    public void onClick(View v) {
        // Clicks before the group record arrives, or after it failed to load, are ignored, since
        // every branch reads the record.
        if (mGroupListBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.civ_avatar:
                ArrayList<String> imgs = new ArrayList<>();
                String groupImg = mGroupListBean.getResultObject().getGroupImg();
                // An empty group image is replaced by a fixed placeholder image so the photo
                // viewer always gets one entry, opened at position 0.
                if (!StringUtils.checkEmpty(groupImg)) {
                    imgs.add(groupImg);
                }else {
                    imgs.add("http://images.example/image/4d2faa377a44eb17be9734e0e970d9af.jpg");
                }
                Intent intent = new Intent();
                intent.putExtra("list", imgs);
                intent.putExtra("pos", 0);
                intent.setClass(this, PhotoActivity.class);
                startActivity(intent);
                break;
            // Same share launch as relative_share below. The "groupId" extra carries the group's
            // message ID, not getGroupID, and certLevel may be put as null.
            case R.id.im_bt:
                intent = new Intent(this, ShareWorkActivity.class);
                intent.putExtra("groupName", mGroupListBean.getResultObject().getGroupName());
                intent.putExtra("groupId", mGroupListBean.getResultObject().getGroupMsgID());
                intent.putExtra("mGroupAvatar", mGroupListBean.getResultObject().getGroupImg());
                intent.putExtra("certLevel", mGroupListBean.getResultObject().getCertLevel());
                startActivity(intent);
                break;
            case R.id.relative_creat_work://编辑
                Bundle bundle = new Bundle();
                // Type "1" is the edit mode for the create screen. certLevel is put only when
                // non-null, so the receiver sees the key absent rather than a default.
                bundle.putString("type", "1");
                bundle.putString("img", mGroupListBean.getResultObject().getGroupImg());
                bundle.putInt("groupType", mGroupListBean.getResultObject().getGroupType());
                bundle.putString("city", mGroupListBean.getResultObject().getCity());
                bundle.putString("district", mGroupListBean.getResultObject().getDistrict());
                bundle.putString("address", mGroupListBean.getResultObject().getAddress());
                bundle.putInt("groupMemNum", mGroupListBean.getResultObject().getGroupMemNum());
                bundle.putString("slogan", mGroupListBean.getResultObject().getSlogan());
                bundle.putString("notice", mGroupListBean.getResultObject().getNotice());
                bundle.putString("workName", mGroupListBean.getResultObject().getGroupName());
                if (mGroupListBean.getResultObject().getCertLevel() != null) {
                    bundle.putInt("certLevel", mGroupListBean.getResultObject().getCertLevel());
                }
                bundle.putString("groupId", mGroupListBean.getResultObject().getGroupID());
                bundle.putInt("adminLevel", mGroupListBean.getResultObject().getAdminLevel());
                IntentUtils.showActivity(this, WorkGroupCreateActivity.class, bundle);
                break;
            case R.id.relative_share:
                intent = new Intent(this, ShareWorkActivity.class);
                intent.putExtra("groupName", mGroupListBean.getResultObject().getGroupName());
                intent.putExtra("groupId", mGroupListBean.getResultObject().getGroupMsgID());
                intent.putExtra("mGroupAvatar", mGroupListBean.getResultObject().getGroupImg());
                intent.putExtra("certLevel", mGroupListBean.getResultObject().getCertLevel());
                startActivity(intent);
                break;
            // Opens the full member list with this user's id and the level set by initLayout, so
            // the member screen can apply the same rights.
            case R.id.tv_project_team:
                Bundle bundle1 = new Bundle();
                bundle1.putString("mGroupId", mGroupListBean.getResultObject().getGroupID());
                bundle1.putInt("mClientId", mClientId);
                bundle1.putInt("adminLevel", adminLevel);
                IntentUtils.showActivity(this, WorkGroupMemberActivity.class, bundle1);
                break;
            case R.id.relative_limits:
                bundle = new Bundle();
                bundle.putString("groupId", mGroupId);
                bundle.putInt("adminLevel", mGroupListBean.getResultObject().getAdminLevel());
                // Passes the user's current quality, progress and notice permission levels from
                // the record's permission object.
                bundle.putInt("quality", mGroupListBean.getResultObject().getPermission().getQuality());
                bundle.putInt("progress", mGroupListBean.getResultObject().getPermission().getProgress());
                bundle.putInt("notice", mGroupListBean.getResultObject().getPermission().getNoticeLevel());
                IntentUtils.showActivity(this, WorkGroupManagActivity.class, bundle);
                break;
            case R.id.relative_set_administrator:
                bundle = new Bundle();
                // Same target screen as the relative_administrator row, but this path adds type
                // "0" and takes the level from the record rather than the field.
                bundle.putString("type", "0");
                bundle.putString("groupId", mGroupId);
                bundle.putInt("mClientId", mClientId);
                bundle.putInt("adminLevel", mGroupListBean.getResultObject().getAdminLevel());
                IntentUtils.showActivity(this, AdminSetActivity.class, bundle);
                break;
            case R.id.relative_p_approve:
                bundle = new Bundle();
                bundle.putString("projectName", projectName);
                bundle.putString("groupId", mGroupId);
                // Opened for a result; onActivityResult switches the approval text to "金牌" when
                // the screen returns the APPROVE code.
                IntentUtils.showActivityForResult(this, CompleteBasicActivity.class, APPROVE, bundle);
                break;
            case R.id.relative_administrator:
                bundle = new Bundle();
                bundle.putString("groupId", mGroupListBean.getResultObject().getGroupID());
                bundle.putInt("mClientId", mClientId);
                bundle.putInt("adminLevel", adminLevel);
                IntentUtils.showActivity(this, AdminSetActivity.class, bundle);
                break;
            case R.id.relative_job_title:
                // A plain member edits their own position, prefilled from the shown text; any
                // higher level opens position management for the whole group.
                if (adminLevel == 0) {
                    intent = new Intent(this, InputPositionActivity.class);
                    intent.putExtra("mPosition", tvPosition.getText().toString());
                    intent.putExtra("clientId", String.valueOf(mClientId));
                    intent.putExtra("groupId", mGroupId);
                    startActivity(intent);
                } else {
                    bundle = new Bundle();
                    bundle.putString("groupId", mGroupId);
                    IntentUtils.showActivity(this, PositionManagementActivity.class, bundle);
                }
                break;
            case R.id.btn_quit_work_group:
                getExitProjectDialog();
                break;
            case R.id.btn_disband_work_group:
                getDisBandDialog();
                break;
            default:
                break;
        }
    }

    /**
     * A level-20 user must first hand the top administrator role to someone else: OK starts the
     * transfer screen, and the quit happens in onActivityResult when it returns EXITPROJECT. Any
     * other level quits directly after confirming.
     */
    private void getExitProjectDialog() {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
        tvOk.setText("确定");
        if (mGroupListBean.getResultObject().getAdminLevel() == 20) {
            tvPromptContext.setText("转让管理员后才能退出项目部，确认转让");
        } else {
            tvPromptContext.setText("确定退出项目部?");
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGroupListBean.getResultObject().getAdminLevel() == 20) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", mGroupId);
                    bundle.putString("mClientId", String.valueOf(getUser_2().getClientId()));
                    IntentUtils.showActivityForResult(WorkGroupProfileActivity.this, TransferTotalAdminActivity.class, EXITPROJECT, bundle);
                    inputDialog.dismiss();
                } else {
                    inputDialog.dismiss();
                    getExitProject();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
    }

    /**
     * Builds a new disband dialog on each click and stores it in the field, so the result
     * callbacks dismiss the most recent one.
     */
    private void getDisBandDialog() {
        dialog = new InputDialog(this, R.layout.dialog_dissolve);
        dialog.show();
        ImageView deleteDissolve = (ImageView) dialog.findViewById(R.id.im_delete_dissolve);
        EditText editLiyou = (EditText) dialog.findViewById(R.id.edit_liyou);
        TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit);
        deleteDissolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is trimmed, so whitespace-only input is rejected with a toast and no
                // request is sent.
                String dissolveReason = editLiyou.getText().toString().trim();
                if (dissolveReason != null && !"".equals(dissolveReason)) {
                    getGroupDismiss(dissolveReason);
                } else {
                    ToastUtils.showShort("请填写解散内容");
                }

            }
        });
    }

    /**
     * The dialog stays open during this request; both result branches for "解散" close it.
     */
    private void getGroupDismiss(String dissolveReason) {
        AdminBean mAdminBean = new AdminBean();
        mAdminBean.setClientID(String.valueOf(mClientId));
        mAdminBean.setGroupID(mGroupId);
        mAdminBean.setDismissMsg(dissolveReason);
        Rest.API.post("group/dismiss", mAdminBean, AdminBean.class, "解散", this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            String name = data.getStringExtra("myCardName");
            tvPosition.setText(name);
        } else if (resultCode == APPROVE) {
            tvApproval.setText("金牌");
        } else if (resultCode == EXITPROJECT) {
            getExitProject();
        }
    }

    /**
     * Used both after the plain confirm and after a successful top-administrator transfer; its
     * success clears the selected group and closes the screen.
     */
    private void getExitProject() {
        mProgressDialog.show();
        AdminBean mAdminBean = new AdminBean();
        mAdminBean.setClientID(String.valueOf(mClientId));
        mAdminBean.setGroupID(mGroupId);
        Rest.API.post("group/quit", mAdminBean, AdminBean.class, "退出", this);
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        if ("解散".equals(action)) {
            dialog.dismiss();
            // With more than two members, disbanding waits for a vote (the toast says over half
            // must agree within 24 hours), so the selected group is kept. For example, 5 members
            // takes the vote path and 2 members disbands at once. The contacts refresh broadcast
            // and finish() run either way.
            if(groupMemNum > 2){
                ToastUtils.showShort("24小时内超过1/2成员同意，项目部将成功解散!");
            }else {
                SettingPrefUtil.setWorkGroupSelected("");
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.dalrevex.refresh.workgroup.data"));
                ToastUtils.showShort("项目部成功解散!");
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.dalrevex.refresh.contact.data"));
            finish();
        } else if ("进项目验证".equals(action)) {
            if (typeVerifi == 0) {
                ToastUtils.showShort("取消验证");
            } else {
                ToastUtils.showShort("设置验证");
            }
        } else if ("是否置顶".equals(action)) {
            if (type == 0) {
                ToastUtils.showShort("取消置顶");
            } else {
                ToastUtils.showShort("置顶成功");
            }
            // Caches the pin flag and the time it was set under keys built from the group id, then
            // broadcasts the same three values so listening screens can reorder.
            ACache.get(WorkGroupProfileActivity.this).put("is_top_groupID_" + mGroupId, type);
            // This local time shadows the String field of the same name; the cache and broadcast
            // get the current milliseconds.
            long time = System.currentTimeMillis();
            ACache.get(WorkGroupProfileActivity.this).put("set_top_time_groupID_" + mGroupId, time);
            Intent intent = new Intent("com.dalrevex.refresh.notify.set.top");
            intent.putExtra("biz_id", mGroupId);
            intent.putExtra("is_top", type);
            intent.putExtra("set_top_time", time);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if ("消息".equals(action)) {
            if (typeInt == 0) {
                ToastUtils.showShort("取消免打扰");
            } else {
                ToastUtils.showShort("设置免打扰");
            }
            // Only the mute flag is cached; no broadcast is sent for it.
            ACache.get(this).put("is_mute_groupID_" + mGroupId, typeInt);
        } else if ("单个项目".equals(action)) {
            mProgressDialog.dismiss();
            // The progress dialog is closed here and shown again at once by getProjectMember for
            // the second request.
            mGroupListBean = (WorkGroupOneBean) obj;
            getProjectMember();
        } else if ("退出".equals(action)) {
            SettingPrefUtil.setWorkGroupSelected("");
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.dalrevex.refresh.workgroup.data"));
            mProgressDialog.dismiss();
            ToastUtils.showShort("操作成功");
            finish();
        } else if ("成员".equals(action)) {
            mProgressDialog.dismiss();
            // initLayout runs before the grid is built because it refreshes adminLevel, which
            // decides how many members the grid shows.
            initLayout();
            GroupMemberBean mGroupMemberBean = (GroupMemberBean) obj;
            GroupMemberBean mResultObject = mGroupMemberBean.getResultObject();
            List<GroupMemberBean> topAdminList = mResultObject.getTopAdminList();
            List<GroupMemberBean> adminList = mResultObject.getAdminList();
            List<GroupMemberBean> memberList = mResultObject.getMemberList();
            // Order matters: top admins come first, then admins, then members, so the grid
            // previews the most senior people.
            groupAllList.addAll(topAdminList);
            if (adminList != null && adminList.size() > 0) {
                groupAllList.addAll(adminList);
            }
            if (memberList != null && memberList.size() > 0) {
                groupAllList.addAll(memberList);
            }
            for (GroupMemberBean groupMember : groupAllList) {
                clientIdList.add(groupMember.getClientId());
            }
            if (groupAllList != null && groupAllList.size() > 0) {
                memberGridView.setVisibility(View.VISIBLE);
                List<GroupMemberBean> groupList = null;
                // A level-20 user's grid shows at most 3 members, others at most 4. With 6
                // members, level 20 gets entries 0 to 2 and level 10 gets 0 to 3, while
                // clientIdList still holds all 6.
                if (adminLevel == 20) {
                    if (groupAllList.size() > 3) {
                        groupList = groupAllList.subList(0, 3);
                        mWorkGroupProfileAdapter = new WorkGroupProfileAdapter(mContext, groupList, mClientId, clientIdList, mGroupId, adminLevel);
                    } else {
                        mWorkGroupProfileAdapter = new WorkGroupProfileAdapter(mContext, groupAllList, mClientId, clientIdList, mGroupId, adminLevel);
                    }
                } else if (groupAllList.size() > 4) {
                    groupList = groupAllList.subList(0, 4);
                    mWorkGroupProfileAdapter = new WorkGroupProfileAdapter(mContext, groupList, mClientId, clientIdList, mGroupId, adminLevel);
                } else {
                    mWorkGroupProfileAdapter = new WorkGroupProfileAdapter(mContext, groupAllList, mClientId, clientIdList, mGroupId, adminLevel);
                }
                memberGridView.setAdapter(mWorkGroupProfileAdapter);
            } else {
                memberGridView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        if ("解散".equals(action)) {
            dialog.dismiss();
            ToastUtils.showShort(message);
        } else if ("进项目验证".equals(action)) {
            ToastUtils.showShort(message);
        } else if ("是否置顶".equals(action)) {
            ToastUtils.showShort(message);
        } else if ("消息".equals(action)) {
            ToastUtils.showShort(message);
        } else if ("单个项目".equals(action)) {
            // If the group record fails, the member request is never sent and initLayout never
            // runs, so the page keeps its earlier state, or the layout defaults on first load.
            mProgressDialog.dismiss();
            ToastUtils.showShort("加载数据失败");
        } else if ("退出".equals(action)) {
            mProgressDialog.dismiss();
            ToastUtils.showShort(message);
        } else if ("成员".equals(action)) {
            // The group record is already stored at this point, so clicks work even though the
            // layout and grid were not refreshed.
            mProgressDialog.dismiss();
            ToastUtils.showShort("获取成员信息失败");
        }
    }
}
