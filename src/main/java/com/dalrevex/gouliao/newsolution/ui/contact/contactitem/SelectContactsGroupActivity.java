/*
 * Lets the user pick contacts from a cached contact list, shown in an expandable list with groups
 * first and letter-sorted contacts after them, and passes the picks on in a way set by selectType.
 * The code relies on initBundle running before initComponent and initListener, because both switch
 * on selectType, and initComponent must also come before initListener because it creates the
 * mode-2 header. initComponent loads the cache, then initMemberData and settingData build the
 * sorted list, the adapter and the list listeners. The adapter calls back into clickOkBtn and
 * clickSelectBtn; the review screen answers through onActivityResult, which rebuilds the check
 * maps, and member invites go through Rest to onResultSuccess or onFailed.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.CharacterParser;
import com.dalrevex.gouliao.common.beans.AddRemoveGroupMember;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.common.ui.widget.ContactComparatorBean;
import com.dalrevex.gouliao.common.ui.widget.SideBar;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.dalrevex.gouliao.newsolution.ui.contact.selectchat.CreateSelectChatActivity;
import com.dalrevex.gouliao.newsolution.ui.searchcommon.SearchCommonActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * description: 项目部通讯录选择界面
 */

public class SelectContactsGroupActivity extends BaseExtActivity implements View.OnClickListener, SelectContactsGroupAdapter.IActionOnclick, HttpRequestCallback {
    @BindView(R.id.elv_project_contacts)
    ExpandableListView elv_project_contacts;

    @BindView(R.id.iv_data_empty)
    ImageView iv_data_empty;

    @BindView(R.id.tv_contact_letter)
    TextView tv_contact_letter;

    @BindView(R.id.sba_contacts_selector)
    SideBar sba_contacts_selector;

    @BindView(R.id.tv_select_num)
    TextView tv_select_num;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.llyt_select_btn)
    LinearLayout llyt_select_btn;

    @BindView(R.id.llyt_contacts_search)
    LinearLayout llyt_contacts_search;

    /**
     * Child count of the expanded group, found by the side-bar handler and added to the jump
     * position so it lands past that group's open rows.
     */
    private int memCount;

    /**
     * Inflated only when selectType is 2 and null otherwise, so initListener touches it only in
     * that mode.
     */
    private RelativeLayout rlyt_select_group_chat;

    private CharacterParser characterParser;

    /**
     * Mode from the bundle: 0 returns picks with result code 200, 1 invites them to groupId, 2
     * opens chat creation, 3 returns picks without the current user, 5 returns picks with
     * RESULT_OK.
     */
    private int selectType;
    private String groupId;
    private String mClientId;
    /**
     * Ids of contacts passed in as already chosen, as strings; they are left out of invites and of
     * the review list, and are not counted in the shown total.
     */
    private ArrayList<String> clientIDList = new ArrayList<>();

    private ContactComparatorBean mContactComparatorBean;
    private SelectContactsGroupAdapter mSelectContactsGroupAdapter;
    private ProgressDialog mProgressDialog;
    private GroupMemberListResultBean mGroupMemberListBean;

    /**
     * Ids checked after the last review result, plus clientIDList except in mode 3; null until a
     * first result arrives.
     */
    private ArrayList<String> mSelectClientList;
    private ContacterListResultBean mResultBean;
    private List<GroupMemberListResultBean.ResultObjectBean.GroupListBean> groupMemberList;
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterList;
    private List<ContacterListResultBean.ResultObjectBean.GroupListBean> groupList;
    /**
     * Contacts in letter order; its indexes are the keys of the contact check map given to the
     * adapter.
     */
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterListSort = new ArrayList<>();

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contacts_group);
    }

    /**
     * Search is wired in every mode, while the existing-group-chat header is wired only in mode 2,
     * where initComponent inflated it.
     */
    @Override
    public void initListener() {
        super.initListener();
        llyt_contacts_search.setOnClickListener(this);
        switch (selectType) {
            case 2:
                //选人创建群聊
                rlyt_select_group_chat.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llyt_contacts_search:
                //搜索
                bundle.putInt("searchType", 1);
                IntentUtils.showActivity(this, SearchCommonActivity.class, bundle);
                break;
            case R.id.rlyt_select_group_chat:
                //选择已有群聊
                IntentUtils.showActivity(this, SelectHasGroupActivity.class);
                break;
        }
    }

    @Override
    public void clickOkBtn() {
        // The adapter's current checked contacts; every mode below works from this list.
        ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> checkContactList = mSelectContactsGroupAdapter.getCheckList();
        Intent intent = new Intent();
        switch (selectType) {
            case 0:
                //选人聊天
                intent.putExtra("mCheckList", checkContactList);
                // Mode 0 returns result code 200, not RESULT_OK, so the caller has to test for
                // 200.
                setResult(200, intent);
                finish();
                break;
            case 2:
                //选人创建群聊||选人创建部落聊天
                Bundle bundle = new Bundle();
                bundle.putSerializable("mCheckList", checkContactList);
                // Mode 2 hands the picks to the chat creation screen and closes this one instead
                // of returning a result.
                IntentUtils.showActivity(this, CreateSelectChatActivity.class, bundle);
                finish();
                break;
            case 1:
                //群成员选择
                ArrayList<String> submitList = new ArrayList<>();
                String mSelectID;
                for (ContacterListResultBean.ResultObjectBean.ContacterListBean mContacterListBean : checkContactList) {
                    mSelectID = String.valueOf(mContacterListBean.getClientId());
                    if (!clientIDList.contains(mSelectID)) {
                        submitList.add(mSelectID);
                    }
                }
                if (submitList != null && submitList.size() > 0) {
                    mProgressDialog.show();
                    AddRemoveGroupMember mAddRemoveGroupMember = new AddRemoveGroupMember();
                    mAddRemoveGroupMember.setGroupID(groupId);
                    mAddRemoveGroupMember.setInviteID(String.valueOf(getUser_2().getClientId()));
                    mAddRemoveGroupMember.setAddList(submitList);
                    // The tag string is how onResultSuccess and onFailed tell this response apart;
                    // they also dismiss the progress dialog shown above.
                    Rest.API.post("group/member/invite", mAddRemoveGroupMember, AddRemoveGroupMember.class, "项目部添加成员", this);
                }
                break;
            case 3:
                //选择发起群聊人员
                ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> mContacterList = new ArrayList<>();
                // The logged-in user's id comes from the user storage here, and each checked
                // contact with the same id is dropped before returning.
                String mClientId = String.valueOf(InstanceManager.getInstance().getUserStorage().getUser().getClientId());
                for (ContacterListResultBean.ResultObjectBean.ContacterListBean mContacterListBean : checkContactList) {
                    String mClientID = String.valueOf(mContacterListBean.getClientId());
                    //只选中除去自己之外的人
                    if (!mClientId.equals(mClientID)) {
                        mContacterList.add(mContacterListBean);
                    }
                }
                intent.putExtra("mCheckList", mContacterList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 5:
                //选择要创建的人
                intent.putExtra("mCheckList", checkContactList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void clickSelectBtn() {
        // Opens the review screen with request code 10044, which onActivityResult waits for. In
        // every mode but 3, contacts from clientIDList are removed from the list sent, so only new
        // picks can be reviewed.
        Bundle bundle = new Bundle();
        ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> checkContactList = mSelectContactsGroupAdapter.getCheckList();
        switch (selectType) {
            case 0:
            case 2:
            case 1:
            case 5:
                if (clientIDList != null && clientIDList.size() > 0) {
                    ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> mContacterList = new ArrayList<>();
                    for (ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean : checkContactList) {
                        String mSelectID = String.valueOf(contacterListBean.getClientId());
                        //排除传入的已选成员
                        if (!clientIDList.contains(mSelectID)) {
                            mContacterList.add(contacterListBean);
                        }
                    }
                    bundle.putSerializable("mAllCheckList", mContacterList);
                } else {
                    bundle.putSerializable("mAllCheckList", checkContactList);
                }
                IntentUtils.showActivityForResult(this, AlreadySelectContactActivity.class, 10044, bundle);
                break;
            case 3:
                bundle.putSerializable("mAllCheckList", checkContactList);
                IntentUtils.showActivityForResult(this, AlreadySelectContactActivity.class, 10044, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //页面回显选中联系人
        if (resultCode == RESULT_OK && requestCode == 10044) {
            ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> mSelectList = (ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean>) data.getSerializableExtra("mSelectList");
            int mCheckSize = 0;
            // Rebuilt on each result, so ids unchecked on the review screen drop out of the
            // selection.
            mSelectClientList = new ArrayList<>();
            //当前框选中联系人ID集合
            switch (selectType) {
                case 0:
                case 2:
                case 1:
                case 5:
                    if (mSelectList != null && mSelectList.size() > 0) {
                        for (int i = 0; i < mSelectList.size(); i++) {
                            mSelectClientList.add(String.valueOf(mSelectList.get(i).getClientId()));
                        }
                    }
                    if (clientIDList != null && clientIDList.size() > 0) {
                        mSelectClientList.addAll(clientIDList);
                    }
                    // Passed-in ids are kept so they stay checked, but are not counted: 2 reviewed
                    // ids plus 3 passed in give 5 ids and a shown count of 2.
                    if (clientIDList != null && clientIDList.size() > 0) {
                        mCheckSize = mSelectClientList.size() - clientIDList.size();
                    } else {
                        mCheckSize = mSelectClientList.size();
                    }
                    break;
                case 3:
                    if (mSelectList != null && mSelectList.size() > 0) {
                        for (int i = 0; i < mSelectList.size(); i++) {
                            mSelectClientList.add(String.valueOf(mSelectList.get(i).getClientId()));
                        }
                    }
                    // Mode 3 sent its whole checked list to review, so every returned id counts.
                    mCheckSize = mSelectClientList.size();
                    break;
            }
            // Maps each sorted contact's index to whether its id is in the selection, for the
            // adapter to draw its check state.
            if (contacterListSort != null && contacterListSort.size() > 0) {
                String mChildClientId;
                HashMap<Integer, Boolean> mGroupHashMap = new HashMap<>();
                for (int i = 0; i < contacterListSort.size(); i++) {
                    mChildClientId = String.valueOf(contacterListSort.get(i).getClientId());
                    if (mSelectClientList.contains(mChildClientId)) {
                        mGroupHashMap.put(i, true);
                    } else {
                        mGroupHashMap.put(i, false);
                    }
                }
                mSelectContactsGroupAdapter.setmGroupHashMap(mGroupHashMap);
            }
            // The same for group members: one map per group, keyed by member position within that
            // group, kept in group order.
            if (groupMemberList != null && groupMemberList.size() > 0) {
                String mChildClientId;
                List<HashMap<Integer, Boolean>> mCheckGroupList = new ArrayList<>();
                HashMap<Integer, Boolean> mChildHashMap;
                for (int i = 0; i < groupMemberList.size(); i++) {
                    mChildHashMap = new HashMap<>();
                    for (int j = 0; j < groupMemberList.get(i).getGroupMemList().size(); j++) {
                        mChildClientId = String.valueOf(groupMemberList.get(i).getGroupMemList().get(j).getClientId());
                        if (mSelectClientList.contains(mChildClientId)) {
                            mChildHashMap.put(j, true);
                        } else {
                            mChildHashMap.put(j, false);
                        }
                    }
                    mCheckGroupList.add(mChildHashMap);
                }
                mSelectContactsGroupAdapter.setCheckGroupList(mCheckGroupList);
            }
            // A count of zero clears the label and makes both buttons unclickable and grey; any
            // other count shows the number with a suffix and turns them on and green.
            if (mCheckSize == 0) {
                tv_select_num.setText("");
                llyt_select_btn.setClickable(false);
                tv_ok.setClickable(false);
                tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_bg_button_gray));
            } else {
                tv_select_num.setText(String.valueOf(mCheckSize) + "人");
                llyt_select_btn.setClickable(true);
                tv_ok.setClickable(true);
                tv_ok.setBackground(getResources().getDrawable(R.drawable.select_shape_button_bg_green));
            }
            mSelectContactsGroupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Client ids are kept as strings so they can be compared with String.valueOf of other
        // contacts' ids.
        mClientId = String.valueOf(getUser_2().getClientId());
        selectType = bundle.getInt("selectType");
        groupId = bundle.getString("groupId");
        // The optional list of contacts already chosen by the caller; a null or empty list leaves
        // clientIDList empty.
        ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> selectList = (ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean>) bundle.getSerializable("selectList");
        if (selectList != null && selectList.size() > 0) {
            String mClientId;
            for (ContacterListResultBean.ResultObjectBean.ContacterListBean mContacterListBean : selectList) {
                mClientId = String.valueOf(mContacterListBean.getClientId());
                clientIDList.add(mClientId);
            }
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        characterParser = CharacterParser.getInstance();
        mContactComparatorBean = new ContactComparatorBean();
        mProgressDialog = new ProgressDialog(this);
        // The side bar shows the touched letter in tv_contact_letter.
        sba_contacts_selector.setTextView(tv_contact_letter);
        switch (selectType) {
            case 2:
                //选人创建群聊||选人创建部落聊天
                View headerView = View.inflate(this, R.layout.activity_contacts_group_head_item, null);
                rlyt_select_group_chat = (RelativeLayout) headerView.findViewById(R.id.rlyt_select_group_chat);
                elv_project_contacts.addHeaderView(headerView);
                break;
        }
        ACache mACache = ACache.get(SelectContactsGroupActivity.this);
        // Contacts come only from the cache under GroupContactsCache; when it holds nothing, the
        // empty image replaces the list and no adapter is created.
        mResultBean = (ContacterListResultBean) mACache.getAsObject("GroupContactsCache");
        if (mResultBean == null || mResultBean.getResultObject() == null) {
            elv_project_contacts.setVisibility(View.GONE);
            iv_data_empty.setVisibility(View.VISIBLE);
            return;
        }

        initMemberData();
    }

    /**
     * 联系人组织数据
     */
    private void initMemberData() {
        // The empty image shows only when there are no contacts and no groups. Member lists are
        // read from GroupMemberListCache only when at least one group exists; otherwise
        // groupMemberList stays null.
        contacterList = mResultBean.getResultObject().getContacterList();
        groupList = mResultBean.getResultObject().getGroupList();
        if (contacterList.size() == 0 && groupList.size() == 0) {
            elv_project_contacts.setVisibility(View.GONE);
            iv_data_empty.setVisibility(View.VISIBLE);
        } else {
            elv_project_contacts.setVisibility(View.VISIBLE);
            iv_data_empty.setVisibility(View.GONE);
            if (groupList.size() > 0) {
                ACache mACache = ACache.get(this);
                mGroupMemberListBean = (GroupMemberListResultBean) mACache.getAsObject("GroupMemberListCache");
                groupMemberList = mGroupMemberListBean.getResultObject().getGroupList();
                settingData();
            } else {
                settingData();
            }
        }
    }

    /**
     * 数据绑定
     */
    private void settingData() {
        String mSortStr = "";
        contacterListSort.clear();
        for (int i = 0; i < contacterList.size(); i++) {
            // The sort letter is the first character of the string CharacterParser.getSelling
            // returns for the name, upper-cased; anything outside A to Z goes under "#", as a
            // string starting with a digit would.
            mSortStr = characterParser.getSelling(contacterList.get(i).getUserName()).substring(0, 1).toUpperCase();
            if (mSortStr.matches("[A-Z]")) {
                contacterList.get(i).setSortLetters(mSortStr.toUpperCase());

            } else {
                contacterList.get(i).setSortLetters("#");
            }
            contacterListSort.add(contacterList.get(i));
        }
        // The adapter's getPositionForSection looks up positions in this order, so sorting has to
        // happen before the adapter is built.
        Collections.sort(contacterListSort, mContactComparatorBean);
        // mSelectClientList is still null here on the first build, since no review result has come
        // back yet.
        mSelectContactsGroupAdapter = new SelectContactsGroupAdapter(this, selectType,
                groupList, contacterListSort, groupMemberList, clientIDList, mSelectClientList,
                tv_select_num, llyt_select_btn, tv_ok);
        mSelectContactsGroupAdapter.setIAction(this);
        elv_project_contacts.setAdapter(mSelectContactsGroupAdapter);
        mSelectContactsGroupAdapter.notifyDataSetChanged();

        // A null indicator hides the list's default expand arrow.
        elv_project_contacts.setGroupIndicator(null);
        //设置二级树形列表选中 单组
        elv_project_contacts.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Group rows come first at positions 0 to count-1 and contact rows follow.
                // Expanding a contact row collapses it at once, and expanding a group collapses
                // the other groups, which keeps at most one group open. With 3 groups, position 5
                // is a contact and is collapsed; with no groups, every row is a contact.
                if (groupList != null && groupList.size() > 0) {
                    int count = groupList.size();
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        if (groupPosition >= count) {
                            int mContacterPosition = groupPosition - count;
                            elv_project_contacts.collapseGroup(groupPosition);
                        } else {
                            for (int i = 0; i < count; i++) {
                                if (groupPosition != i) {
                                    elv_project_contacts.collapseGroup(i);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < count; i++) {
                            if (groupPosition != i) {
                                elv_project_contacts.collapseGroup(i);
                            }
                        }
                    }
                } else {
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        elv_project_contacts.collapseGroup(groupPosition);
                    }
                }
            }
        });
        //子项点击直接消费，不做处理
        elv_project_contacts.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });

        //设置右侧触摸监听
        sba_contacts_selector.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (contacterListSort != null) {
                    //该字母首次出现的位置
                    int position = mSelectContactsGroupAdapter.getPositionForSection(s.charAt(0));
                    if (groupList != null && groupList.size() > 0) {
                        int mGroupSize = groupList.size();
                        // Reset on each touch, then set to the size of the expanded group; with at
                        // most one group open, that size is the only one found.
                        memCount = 0;
                        for (int i = 0; i < mGroupSize; i++) {
                            boolean isExpanded = elv_project_contacts.isGroupExpanded(i);
                            if (isExpanded) {
                                memCount = groupMemberList.get(i).getGroupMemList().size();
                            }
                        }
                        if (position != -1) {
                            switch (selectType) {
                                case 0:
                                case 3:
                                case 1:
                                case 5:
                                    // Flat row = group rows + the letter's contact index + rows of
                                    // the open group: 2 groups, letter index 4 and an open group
                                    // of 3 give 9. Mode 2 adds 1 for the header row.
                                    elv_project_contacts.setSelection(groupList.size() + position + memCount);
                                    break;
                                case 2:
                                    elv_project_contacts.setSelection(groupList.size() + position + memCount + 1);
                                    break;
                            }
                        } else if (s.equals("↑")) {
                            elv_project_contacts.setSelection(0);
                        }
                    } else if (position != -1) {
                        // With no groups the letter position is used as the list row as it is.
                        elv_project_contacts.setSelection(position);
                    } else if (s.equals("↑")) {
                        elv_project_contacts.setSelection(0);
                    }
                }
            }
        });
    }

    @Override
    public void onResultSuccess(Object obj, String tag) {
        // The dialog is dismissed for every tag; only the invite tag with a non-null reply shows a
        // toast, sends the broadcast and closes.
        mProgressDialog.dismiss();
        if ("项目部添加成员".equals(tag)) {
            AddRemoveGroupMember mAddRemoveMember = (AddRemoveGroupMember) obj;
            if (mAddRemoveMember != null && !"".equals(mAddRemoveMember)) {
                ToastUtils.showShort("添加成功");
                // Sends the local broadcast "com.dalrevex.refresh.contact.data" before closing, so
                // contact screens listening for that action can reload.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.dalrevex.refresh.contact.data"));
                finish();
            }
        }
    }

    @Override
    public void onFailed(int code, String msg, String tag) {
        // On failure the dialog is dismissed and, for the invite, the server message is shown; the
        // screen stays open with its selection.
        mProgressDialog.dismiss();
        if ("项目部添加成员".equals(tag)) {
            ToastUtils.showShort(msg);
        }
    }
}
