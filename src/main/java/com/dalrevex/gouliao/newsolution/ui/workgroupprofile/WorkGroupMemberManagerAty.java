/*
 * Picks group members in a mode given by the EXTRA_TRANS_TYPE extra: adding members, adding
 * admins, choosing copy recipients, or removing members. initComponent reads the extras, sets the
 * prompt text and posts group/member/list. onResultSuccess routes each reply by the action tag
 * string passed to Rest.API.post, so each request and its handler must use the same tag. The
 * fetched lists are merged, filtered and shown through a ContactMemberAdapter. On submit, the
 * checked adapter positions become client id strings, which are posted to an add or remove
 * endpoint or, for copy mode, handed back to the caller; success closes the screen and failure
 * shows the server's message.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.AddRemoveGroupMember;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter.ContactMemberAdapter;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter.RemoveMemberAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 工作组添加成员界面
 *
 */

public class WorkGroupMemberManagerAty extends BaseExtActivity implements View.OnClickListener, HttpRequestCallback {
    /**
     * Mode key; onClick treats ADD_ITEM, ADD_ADMIN and ADD_COPY as add modes and any other value
     * as removal.
     */
    public static final String EXTRA_TRANS_TYPE = "EXTRA_TRANS_TYPE";
    private String mCurrentType;

    public static final String EXTRA_TRANS_MEMBER_LIST = "EXTRA_TRANS_MEMBER_LIST";
    private HttpRequestCallback mHttpRequestCallback;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the current user's id as an int, and the filters compare it to string client ids
     * through String.valueOf.
     */
    public static final String EXTRA_TRANS_USER_ID = "EXTRA_TRANS_USER_ID";
    private int mUserId;

    // 移除成员适配器
    private RemoveMemberAdapter mRemoveMemberAdapter;
    // 添加成员适配器
    private ContactMemberAdapter mContactMemberAdapter;

    // 联系人类
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contactBeanList = new ArrayList<>();
    // 项目部成员列表
    private List<GroupMemberBean> groupMemberList = new ArrayList<>();
    // 项目部成员列表
    private List<GroupMemberBean> memberList = new ArrayList<>();

    /**
     * Set only when no exclusion list was passed; it is the filtered member list, and its size
     * decides whether a removal is allowed.
     */
    private List<GroupMemberBean> mGroupMemberList;

    @BindView(R.id.llyt_has_menber)
    LinearLayout llyt_has_menber;
    @BindView(R.id.llyt_add_member)
    LinearLayout llyt_add_member;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.btn_add_member)
    Button btn_add_member;

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.lv_member)
    ListView mLvMember;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle bundle) {
        setContentView(R.layout.activity_member_select);
    }

    /**
     * With no extras at all, every field here keeps its default (null or 0); groupId, clientId and
     * clientIds are read under plain literal keys, not the EXTRA_ constants.
     */
    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCurrentType = bundle.getString(EXTRA_TRANS_TYPE);
            groupId = bundle.getString("groupId");
            mUserId = bundle.getInt(EXTRA_TRANS_USER_ID);
            clientId = bundle.getString("clientId");
            clientIds = bundle.getStringArrayList("clientIds");
           }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnSubmit.setOnClickListener(this);
    }

    /**
     * initBundle must run before mCurrentType is checked, and getMemberList runs last because it
     * needs groupId and the progress dialog.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        initBundle();

        mHttpRequestCallback = this;
        layoutManager = new LinearLayoutManager(this);
        mProgressDialog = new ProgressDialog(this);

        recycle_view.setLayoutManager(layoutManager);

        if (mCurrentType.equals("ADD_ITEM")) {
            mTvTip.setText("选择要添加的成员：");
        } else if ("ADD_ADMIN".equals(mCurrentType)) {
            mTvTip.setText("选择要添加的管理员：");
               // Admin mode hides the member area and the submit button until the fetched list
               // proves there are candidates.
               llyt_has_menber.setVisibility(View.GONE);
                 mBtnSubmit.setVisibility(View.GONE);
        } else if (mCurrentType.equals("ADD_COPY")) {
            mTvTip.setText("选择抄送成员：");
        }
        getMemberList();
    }

    /**
     * The reply is tagged "添加管理员", and onResultSuccess uses that tag to send it to list handling
     * in every mode, not only admin mode.
     */
    private void getMemberList() {
        mProgressDialog.show();
        GroupMemberBean mGroupMemberBean = new GroupMemberBean();
        mGroupMemberBean.setGroupID(groupId);
        mGroupMemberBean.setClientID(String.valueOf(getUser_2().getClientId()));
        Rest.API.post("group/member/list", mGroupMemberBean, GroupMemberBean.class, "添加管理员", this);
    }

    private String clientId;
    private ArrayList<String> clientIds;
    private String groupId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // All three add modes go through getSubmitMember, which branches on the mode again
                // to choose the endpoint.
                if (mCurrentType.equals("ADD_ITEM")) {
                    getSubmitMember(clientIDList());
                } else if (mCurrentType.equals("ADD_ADMIN")) {
                    getSubmitMember(clientIDList());
                } else if (mCurrentType.equals("ADD_COPY")) {
                    getSubmitMember(clientIDList());
                } else {

                    ArrayList<String> removeList = removeClientList();
                    if (removeList != null && removeList.size() > 0) {
                        // At least three members must remain: with 5 members and 3 selected, 5 - 3
                        // = 2 is refused; with 2 selected, 3 remain and the removal is sent.
                        if ((mGroupMemberList.size() - removeList.size()) > 2) {
                            getSubmitRemoveMember(removeList);
                        } else {
                            ToastUtils.showShort("项目部最少保留三位成员");
                        }

                    } else {
                        ToastUtils.showShort("请选择删除的成员");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 移除调用接口数组
     */
    private ArrayList<String> removeClientList() {
        // For each adapter position i, scans the check map for key i with a true value, so ids
        // come out in adapter order: {2:true, 0:true, 1:false} yields the ids at positions 0 then
        // 2; an empty list comes back when nothing is checked or there is no adapter.
        ArrayList<String> removeClientList = new ArrayList<String>();
        Map<Integer, Boolean> checkMap = mRemoveMemberAdapter != null ? mRemoveMemberAdapter.getCheckMap() : null;
        if (checkMap != null && checkMap.size() > 0) {
            List<GroupMemberBean> adapterList = mRemoveMemberAdapter.getAdapterList();
            for (int i = 0; i < adapterList.size(); i++) {
                for (Map.Entry<Integer, Boolean> entry : checkMap.entrySet()) {
                    Boolean mEntryValue = entry.getValue();
                    if (mEntryValue) {
                        int key = entry.getKey();
                        if (key == i) {
                            String clientId
                                    = String.valueOf(adapterList.get(i).getClientId());
                            removeClientList.add(clientId);
                        }
                    }
                }
            }
        }
        return removeClientList;

    }

    /**
     * 添加数组
     */
    private List<String> clientIDList() {
        // Same scan as removeClientList over the contact adapter; returns an empty list before the
        // adapter exists, which getSubmitMember answers with a toast.
        List<String> clientIDList = new ArrayList<>();
        Map<Integer, Boolean> checkMap = mContactMemberAdapter != null ? mContactMemberAdapter.getCheckMap() : null;
        if (checkMap != null && checkMap.size() > 0) {
            List<GroupMemberBean> adapterList = mContactMemberAdapter.getAdapterList();
            for (int i = 0; i < adapterList.size(); i++) {
                for (Map.Entry<Integer, Boolean> entry : checkMap.entrySet()) {
                    Boolean mEntryValue = entry.getValue();
                    if (mEntryValue) {
                        int key = entry.getKey();
                        if (key == i) {
                            String clientId
                                    = String.valueOf(adapterList.get(i).getClientId());
                            clientIDList.add(clientId);
                        }
                    }
                }
            }
        }
        return clientIDList;

    }

    /**
     * 移除调用的接口
     */
    private void getSubmitRemoveMember(List<String> removeList) {
        // Sends the group id, the current user as the remover and the chosen ids under the tag
        // "移除".
        mProgressDialog.show();
        AddRemoveGroupMember mAddRemove = new AddRemoveGroupMember();
        mAddRemove.setGroupID(groupId);
        mAddRemove.setRemoveID(String.valueOf(getUser_2().getClientId()));
        mAddRemove.setRemoveList(removeList);
        Rest.API.post("group/member/remove", mAddRemove, AddRemoveGroupMember.class, "移除", this);
    }

    /**
     * 提交选择的成员
     */
    private void getSubmitMember(List<String> addList) {
        // An empty selection only shows a toast and sends nothing.
        if (addList != null && addList.size() > 0) {
            AddRemoveGroupMember mAddRemoveGroupMember = new AddRemoveGroupMember();
            mAddRemoveGroupMember.setGroupID(groupId);
            if (mCurrentType.equals("ADD_ITEM")) {
                // Invite mode names the current user as the inviter.
                mAddRemoveGroupMember.setInviteID(String.valueOf(getUser_2().getClientId()));
                if (addList != null && addList.size() > 0) {
                    mAddRemoveGroupMember.setAddList(addList);
                    mProgressDialog.show();
                    Rest.API.post("group/member/invite", mAddRemoveGroupMember, AddRemoveGroupMember.class, "添加", this);
                }
            } else if (mCurrentType.equals("ADD_COPY")) {
                // Copy mode makes no request; it returns the ids to the caller under "addList"
                // with RESULT_OK, and the cast holds because clientIDList builds an ArrayList.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("addList", (ArrayList<String>) addList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Reached in admin mode, since onClick only calls this method for the three add
                // modes.
                mAddRemoveGroupMember.setClientID(String.valueOf(getUser_2().getClientId()));
                if (addList != null && addList.size() > 0) {
                    mAddRemoveGroupMember.setAddGroupAdminList(addList);
                    mProgressDialog.show();
                    Rest.API.post("group/adminlevel/add", mAddRemoveGroupMember, AddRemoveGroupMember.class, "添加", this);
                }
            }
        } else {
            ToastUtils.showShort("请选择添加的成员");
        }
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        // The dialog is dismissed first, whatever the action.
        mProgressDialog.dismiss();
        // Invite and admin-add share the tag "添加", so both end with the same toast and close the
        // screen.
        if ("添加".equals(action)) {
            AddRemoveGroupMember mAddRemoveMember = (AddRemoveGroupMember) obj;
            if (mAddRemoveMember != null && !"".equals(mAddRemoveMember)) {
                ToastUtils.showShort("添加成功");
                finish();
            }
        } else if ("移除".equals(action)) {
            AddRemoveGroupMember mAddRemoveMember = (AddRemoveGroupMember) obj;
            if (mAddRemoveMember != null && !"".equals(mAddRemoveMember)) {
                ToastUtils.showShort("移除成功");
                finish();
            }
        } else if ("添加管理员".equals(action)) {
            GroupMemberBean mGroupMemberBean = (GroupMemberBean) obj;
            // Merges top admins, admins and plain members into the groupMemberList field in that
            // order, skipping null or empty lists.
            List<GroupMemberBean> topAdminList = mGroupMemberBean.getResultObject().getTopAdminList();
            List<GroupMemberBean> adminList = mGroupMemberBean.getResultObject().getAdminList();
            List<GroupMemberBean> memberList = mGroupMemberBean.getResultObject().getMemberList();
            if (topAdminList != null && topAdminList.size() > 0) {
                groupMemberList.addAll(topAdminList);
            }
            if (adminList != null && adminList.size() > 0) {
                groupMemberList.addAll(adminList);
            }
            if (memberList != null && memberList.size() > 0) {
                groupMemberList.addAll(memberList);
            }
            if (groupMemberList != null && groupMemberList.size() > 0) {
                getGroupMemberList(groupMemberList);
            } else {
                ToastUtils.showShort("暂无项目部成员");
            }
        }
    }

    /**
     * 填充数据
     */
    private void getGroupMemberList(List<GroupMemberBean> groupMemberList) {

        // Copy mode with clientIds: skips the current user and anyone already in clientIds, then
        // drops the clientId extra; e.g. ids 1,2,3,4 with mUserId 1, clientIds [3] and clientId
        // "4" put 2 and 4 in memberList, and only 2 is shown.
        if (mCurrentType.equals("ADD_COPY")) {
            List<GroupMemberBean> members = new ArrayList<>();
            if (clientIds != null && clientIds.size() > 0) {
                for (GroupMemberBean mGroupMember : groupMemberList) {
                    boolean add = true;
                    if (!mGroupMember.getClientId().equals(String.valueOf(mUserId))) {
                        for (int i = 0; i < clientIds.size(); i++) {
                            if (mGroupMember.getClientId().equals(clientIds.get(i))) {
                                add = false;
                                break;
                            }
                        }
                        if (add) {
                            // This is the memberList field; the local of the same name in
                            // onResultSuccess only shadowed it there.
                            memberList.add(mGroupMember);
                        }
                    }
                }
                if (memberList != null && memberList.size() > 0) {
                    List<GroupMemberBean> mMemberList = new ArrayList<GroupMemberBean>();
                    for (GroupMemberBean mGroupMemberBean : memberList) {
                        String mClientId = mGroupMemberBean.getClientId();
                        if (!mClientId.equals(clientId)) {
                            mMemberList.add(mGroupMemberBean);
                        }
                    }
                    mContactMemberAdapter = new ContactMemberAdapter(this, mMemberList);
                    recycle_view.setAdapter(mContactMemberAdapter);
                    mContactMemberAdapter.notifyDataSetChanged();
                }

            } else {
                // Without an exclusion list, only the clientId extra is filtered out and the
                // current user stays; the result is kept in mGroupMemberList.
                if (groupMemberList != null && groupMemberList.size() > 0) {
                    mGroupMemberList = new ArrayList<GroupMemberBean>();
                    for (GroupMemberBean mGroupMemberBean : groupMemberList) {
                        String mClientId = mGroupMemberBean.getClientId();
                        if (!mClientId.equals(clientId)) {
                            mGroupMemberList.add(mGroupMemberBean);
                        }
                    }
                    mContactMemberAdapter = new ContactMemberAdapter(this, mGroupMemberList);
                    recycle_view.setAdapter(mContactMemberAdapter);
                    mContactMemberAdapter.notifyDataSetChanged();
                }
            }
        }else {
            // Other modes read their exclusion list from the "clients" intent extra here, not in
            // initBundle.
            ArrayList<String> clients = getIntent().getStringArrayListExtra("clients");
            if (clients != null && clients.size() > 0) {
                for (GroupMemberBean mGroupMember : groupMemberList) {
                    boolean add = true;
                    if (!mGroupMember.getClientId().equals(String.valueOf(mUserId))) {
                        for (int i = 0; i < clients.size(); i++) {
                            if (mGroupMember.getClientId().equals(clients.get(i))) {
                                add = false;
                                break;
                            }
                        }
                        if (add) {
                            memberList.add(mGroupMember);
                        }
                    }
                }

                if (memberList != null && memberList.size() > 0) {
                    // Candidates exist, so the member area and submit button come back and the
                    // empty-state panel is hidden, undoing what admin mode hid in initComponent.
                    llyt_has_menber.setVisibility(View.VISIBLE);
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    llyt_add_member.setVisibility(View.GONE);

                    if (memberList != null && memberList.size() > 0) {
                        List<GroupMemberBean> mMemberList = new ArrayList<GroupMemberBean>();
                        for (GroupMemberBean mGroupMemberBean : memberList) {
                            String mClientId = mGroupMemberBean.getClientId();
                            if (!mClientId.equals(clientId)) {
                                mMemberList.add(mGroupMemberBean);
                            }
                        }
                        mContactMemberAdapter = new ContactMemberAdapter(this, mMemberList);
                        recycle_view.setAdapter(mContactMemberAdapter);
                        mContactMemberAdapter.notifyDataSetChanged();
                    }
                } else {
                    // No candidate is left after exclusion: shows the empty-state message and
                    // hides the add and submit buttons.
                    llyt_has_menber.setVisibility(View.GONE);
                    llyt_add_member.setVisibility(View.VISIBLE);
                    btn_add_member.setVisibility(View.GONE);
                    mBtnSubmit.setVisibility(View.GONE);
                    tv_msg.setText("当前项目部没有可以授予权限的成员");
                }
            } else {
                // Without a "clients" list this behaves like copy mode without clientIds, again
                // filling mGroupMemberList.
                if (groupMemberList != null && groupMemberList.size() > 0) {
                    mGroupMemberList = new ArrayList<GroupMemberBean>();
                    for (GroupMemberBean mGroupMemberBean : groupMemberList) {
                        String mClientId = mGroupMemberBean.getClientId();
                        if (!mClientId.equals(clientId)) {
                            mGroupMemberList.add(mGroupMemberBean);
                        }
                    }
                    mContactMemberAdapter = new ContactMemberAdapter(this, mGroupMemberList);
                    recycle_view.setAdapter(mContactMemberAdapter);
                    mContactMemberAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onFailed(int errorCode, String errorMessage, String action) {
        // Dismisses the dialog for any action but shows the server message only for the three
        // known tags.
        mProgressDialog.dismiss();
        if ("添加".equals(action)) {

            ToastUtils.showShort(errorMessage);
        } else if ("添加管理员".equals(action)) {
            ToastUtils.showShort(errorMessage);
        } else if ("移除".equals(action)) {
            ToastUtils.showShort(errorMessage);
        }
    }
}
