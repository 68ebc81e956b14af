/*
 * Lets the user choose group members to receive one permission (progress, quality or notice admin)
 * and submits the choice. The bundle supplies the group id, the permission key and a list of
 * client ids to exclude. initComponent sets the tip text and requests the group member list. The
 * activity is its own HTTP callback and tells its two requests apart by action string: "设置权限" for
 * the member list, "权限" for the grant. Members are merged, filtered and shown through
 * LimitsMemberAdapter; save turns the checked rows back into client ids and posts them, and the
 * screen finishes on success.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.common.beans.LimitsAddRemoveBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter.LimitsMemberAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设置权限
 */

public class InvateManagerAty extends BaseExtActivity implements HttpRequestCallback {
    @BindView(R.id.llyt_show_recycleView)
    LinearLayout llyt_show_recycleView;
    @BindView(R.id.tv_no_member)
    TextView tv_no_member;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvView)
    TextView tv_approver_tip;//审批人
    @BindView(R.id.recycleView_limits)
    RecyclerView recycleViewLimits;
    @BindView(R.id.tv_save)
    TextView mSave;

    private LimitsMemberAdapter mLimitsMemberAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Client ids that must not be offered; this is null when the extra is absent, which
     * getGroupMemberList treats the same as an empty list.
     */
    private ArrayList<String> clientIDList;//排除成员
    private HttpRequestCallback mHttpRequestCallback;
    private List<String> mOperateList = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private String groupId;
    /**
     * The current user's id, cached in initComponent; rows with this id are never shown.
     */
    private int clientId;
    /**
     * Must be present in the bundle, because initComponent and getLimitsData call equals on it.
     */
    private String permission;//权限
    private Context mContext;
    /**
     * Collects top admins, admins and plain members, in that order, from the member-list response.
     */
    private List<GroupMemberBean> groupMemberList = new ArrayList<>();
    /**
     * Receives members that survive the exclusion filter; the local memberList in onResultSuccess
     * shadows this field.
     */
    private List<GroupMemberBean> memberList = new ArrayList<>();

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invate_manager_aty);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // initComponent reads these values, so the bundle must be read before it runs.
        clientIDList = bundle.getStringArrayList("clientIDList");
        groupId = bundle.getString("groupId");
        permission = bundle.getString("permission");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mHttpRequestCallback = this;
        mContext = this;
        clientId = getUser_2().getClientId();
        mProgressDialog = new ProgressDialog(this);
        layoutManager = new LinearLayoutManager(this);
        recycleViewLimits.setLayoutManager(layoutManager);
        tvTitle.setText("设置权限");
        // Any other permission value leaves the tip text as the layout sets it.
        if (permission.equals("project_progress")) {
            tv_approver_tip.setText("请选择新的工程进度管理员");
        } else if (permission.equals("project_quality")) {
            tv_approver_tip.setText("请选择新的质量与安全管理员");
        } else if (permission.equals("project_notice")) {
            tv_approver_tip.setText("请选择新的公告管理员");
        }
        getMemberList();
    }

    //群成员列表
    private void getMemberList() {
        // The dialog is dismissed in onResultSuccess or onFailed, whichever answers this request.
        mProgressDialog.show();
        GroupMemberBean mGroupMemberBean = new GroupMemberBean();
        mGroupMemberBean.setGroupID(groupId);
        mGroupMemberBean.setClientID(String.valueOf(getUser_2().getClientId()));
        // The action string "设置权限" routes the reply to the member-list branches of the callbacks.
        Rest.API.post("group/member/list", mGroupMemberBean, GroupMemberBean.class, "设置权限", this);
    }

    @Override
    public void initListener() {
        //保存
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> addList = addList();
                // An empty selection shows a toast and sends no request.
                if (addList != null && addList.size() > 0) {
                    getLimitsData(addList);
                } else {
                    ToastUtils.showShort("请选择添加的成员");
                }
            }
        });
    }

    //选择的成员ID
    private List<String> addList() {
        List<String> addList = new ArrayList<>();
        // checkMap maps adapter positions to checked flags; the ids come out in adapter row order,
        // not map order.
        Map<Integer, Boolean> checkMap = mLimitsMemberAdapter.getCheckMap();
        //遍历选中的
        if (checkMap != null && checkMap.size() > 0) {
            //添加成员集合
            List<GroupMemberBean> adapterList = mLimitsMemberAdapter.getAdapterList();
            // For each row i, any true map entry with key i adds that row's client id; e.g. rows
            // 0..3 with map {3:false, 1:true, 0:true} yield the ids of rows 0 and 1.
            for (int i = 0; i < adapterList.size(); i++) {
                for (Map.Entry<Integer, Boolean> entry : checkMap.entrySet()) {
                    if (entry.getValue()) {
                        int key = entry.getKey();
                        if (key == i) {
                            String clientId = String.valueOf(adapterList.get(i).getClientId());
                            addList.add(clientId);
                        }
                    }
                }
            }
        }
        return addList;
    }

    //添加成员接口
    private void getLimitsData(List<String> addList) {
        LimitsAddRemoveBean mLimitsAddBean = new LimitsAddRemoveBean();
        mLimitsAddBean.setGroupID(groupId);
        mLimitsAddBean.setClientID(String.valueOf(getUser_2().getClientId()));
        // Only the add list that matches the permission is set; the other lists keep the bean's
        // defaults.
        if (permission.equals("project_progress")) {
            if (addList.size() > 0 && addList != null) {//工程进度管理员
                mLimitsAddBean.setProgressAddList(addList);
            }
        } else if (permission.equals("project_quality")) {
            if (addList.size() > 0 && addList != null) {//质量管理员
                mLimitsAddBean.setQualityAddList(addList);
            }
        } else if (permission.equals("project_notice")) {
            if (addList.size() > 0 && addList != null) {//公告管理员
                mLimitsAddBean.setNoticeAddList(addList);
            }
        }
        mProgressDialog.show();
        // Tagged "权限" so that the success branch shows "添加成功" and closes the screen.
        Rest.API.post("group/permission/add", mLimitsAddBean, LimitsAddRemoveBean.class, "权限", this);
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        // Dismissed before branching, so either action's reply clears the loading dialog.
        mProgressDialog.dismiss();
        if ("权限".equals(action)) {
            LimitsAddRemoveBean bean = (LimitsAddRemoveBean) obj;
            ToastUtils.showShort("添加成功");
            finish();
        } else if ("设置权限".equals(action)) {
            GroupMemberBean mGroupMemberBean = (GroupMemberBean) obj;
            List<GroupMemberBean> topAdminList = mGroupMemberBean.getResultObject().getTopAdminList();
            List<GroupMemberBean> adminList = mGroupMemberBean.getResultObject().getAdminList();
            List<GroupMemberBean> memberList = mGroupMemberBean.getResultObject().getMemberList();
            // Null or empty role lists are skipped, so a missing section does not stop the others
            // from being shown.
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
                // When every list is empty, only a toast is shown and the adapter is never
                // created.
                ToastUtils.showShort("暂无项目部成员");
            }
        }
    }

    //除去排除的，返回集合
    private void getGroupMemberList(List<GroupMemberBean> groupMemberList) {
        // With exclusions, a member is kept only if it is not the current user and its id is not
        // in clientIDList; without exclusions, only the current user is removed.
        if (clientIDList != null && clientIDList.size() > 0) {
            for (GroupMemberBean memberBean : groupMemberList) {
                boolean add = true;
                if (!memberBean.getClientId().equals(String.valueOf(getUser_2().getClientId()))) {//不包含自己
                    for (int i = 0; i < clientIDList.size(); i++) {
                        if (memberBean.getClientId().equals(clientIDList.get(i))) {
                            add = false;
                            break;
                        }
                    }
                    if (add) {
                        memberList.add(memberBean);
                    }
                }
            }
            // Shows the list and save button, or else the empty-state text, depending on whether
            // anyone remains.
            if (memberList != null && memberList.size() > 0) {//排除之后还有集合
                llyt_show_recycleView.setVisibility(View.VISIBLE);
                mSave.setVisibility(View.VISIBLE);
                tv_no_member.setVisibility(View.GONE);
                List<GroupMemberBean> mMemberList = new ArrayList<>();//不包含自己
                for (GroupMemberBean mGroupMemberBean : memberList) {
                    if (!mGroupMemberBean.getClientId().equals(String.valueOf(clientId))) {
                        mMemberList.add(mGroupMemberBean);
                    }
                }
                // The adapter's positions index this filtered list, which is what addList reads
                // back through getAdapterList.
                mLimitsMemberAdapter = new LimitsMemberAdapter(mContext, mMemberList);
                recycleViewLimits.setAdapter(mLimitsMemberAdapter);
                mLimitsMemberAdapter.notifyDataSetChanged();
            } else {//排除之后没有成员
                mSave.setVisibility(View.GONE);
                llyt_show_recycleView.setVisibility(View.GONE);
                tv_no_member.setVisibility(View.VISIBLE);
            }
        } else {//无排除成员
            // groupMemberList is non-empty whenever this is reached from onResultSuccess, so this
            // branch always shows the list.
            if (groupMemberList != null && groupMemberList.size() > 0) {
                llyt_show_recycleView.setVisibility(View.VISIBLE);
                mSave.setVisibility(View.VISIBLE);
                tv_no_member.setVisibility(View.GONE);
                List<GroupMemberBean> mGroupMemberList = new ArrayList<>();//不包含自己
                for (GroupMemberBean mGroupMemberBean : groupMemberList) {
                    if (!mGroupMemberBean.getClientId().equals(String.valueOf(clientId))) {
                        mGroupMemberList.add(mGroupMemberBean);
                    }
                }
                mLimitsMemberAdapter = new LimitsMemberAdapter(mContext, mGroupMemberList);
                recycleViewLimits.setAdapter(mLimitsMemberAdapter);
                mLimitsMemberAdapter.notifyDataSetChanged();
            } else {
                mSave.setVisibility(View.GONE);
                llyt_show_recycleView.setVisibility(View.GONE);
                tv_no_member.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        // On failure the server message is shown for either action, and the screen stays open.
        mProgressDialog.dismiss();
        if ("权限".equals(action)) {
            ToastUtils.showShort(message);
        } else if ("设置权限".equals(action)) {
            ToastUtils.showShort(message);
        }
    }
}
