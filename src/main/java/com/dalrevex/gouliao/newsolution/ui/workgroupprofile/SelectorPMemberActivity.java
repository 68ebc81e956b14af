/*
 * Lets the user pick contacts to add to a group as members or admins, or pick group members to
 * remove, depending on the type extra. initComponent reads the extras and loads a cached contact
 * list. It then either fills a selection list from that cache or requests the group member list.
 * onClick collects checked positions from whichever adapter is active and posts the matching
 * request. Every request carries an action string, and onResultSuccess and onFailed route replies
 * by that string, so the tags in the posting methods and in the handlers must match exactly. A
 * successful add or remove broadcasts a contact refresh and closes the screen.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.AddRemoveGroupMember;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.AddFriendsAty;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter.RemoveMemberAdapter;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter.SelectMemberAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectorPMemberActivity extends BaseExtActivity implements View.OnClickListener, HttpRequestCallback {
    /**
     * Extras key for the mode: "ADD_ITEM" adds members, "ADD_ADMIN" adds admins, and any other
     * value, including a missing one, opens removal.
     */
    public static final String EXTRA_TRANS_TYPE = "EXTRA_TRANS_TYPE";
    public static final String EXTRA_TRANS_MEMBER_LIST = "EXTRA_TRANS_MEMBER_LIST";
    /**
     * Client ID of the current user, left out of both the filtered contact selection and the
     * removal list.
     */
    public static final String EXTRA_TRANS_USER_ID = "EXTRA_TRANS_USER_ID";

    @BindView(R.id.llyt_has_menber)
    LinearLayout llyt_has_menber;
    @BindView(R.id.llyt_add_member)
    LinearLayout llyt_add_member;
    @BindView(R.id.btn_add_member)
    Button btn_add_member;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.lv_member)
    ListView mLvMember;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    private String groupId;
    private int mUserId;
    private HttpRequestCallback mHttpRequestCallback;
    private Context mContext;
    private String mCurrentType;
    private ProgressDialog mProgressDialog;
    private SelectMemberAdapter mSelectMemberAdapter;
    private RemoveMemberAdapter mRemoveMemberAdapter;
    /**
     * Holds the contacts that survive filtering in getContactData; it is created once and only
     * appended to.
     */
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contactBeanList = new ArrayList<>();
    /**
     * Group members offered for removal, excluding the current user; stays null until the member
     * list reply arrives.
     */
    private List<GroupMemberBean> mGroupMemberList;
    private LinearLayoutManager layoutManager;
    private ArrayList<String> clientList;
    /**
     * Last selection made by clientIDList(); the member-add path submits it, and the add success
     * handler caches it under "clientIDList".
     */
    private ArrayList<String> clientIDList;
    private long currentTime;
    private long diffTime;
    private int adminLevel;


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_select);
    }

    private void initBundle() {

        // Missing extras leave the mode null, which falls through to removal, and leave mUserId
        // and adminLevel at 0.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mCurrentType = bundle.getString(EXTRA_TRANS_TYPE);
            groupId = bundle.getString("groupId");
            mUserId = bundle.getInt(EXTRA_TRANS_USER_ID);
            adminLevel = bundle.getInt("adminLevel");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnSubmit.setOnClickListener(this);
        btn_add_member.setOnClickListener(this);

    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Extras must be read before mCurrentType is tested below, and the layout manager must be
        // set before any adapter is attached.
        initBundle();
        mHttpRequestCallback = this;
        mContext = this;
        mProgressDialog = new ProgressDialog(this);
        layoutManager = new LinearLayoutManager(this);
        recycle_view.setLayoutManager(layoutManager);
        clientList = (ArrayList<String>) ACache.get(mContext).getAsObject("clientIDList");
        // Contacts come from the local cache rather than the network; both add modes build their
        // selection from this list.
        ContacterListResultBean groupContactsCache = (ContacterListResultBean) ACache.get(this).getAsObject("GroupContactsCache");
        List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterList = groupContactsCache.getResultObject().getContacterList();
        // Both add modes share the same contact selection; only the prompt text differs.
        if ("ADD_ITEM".equals(mCurrentType)) {
            mTvTip.setText("选择要添加的成员：");
            getContactData(contacterList);
        } else if ("ADD_ADMIN".equals(mCurrentType)) {
            mTvTip.setText("选择要添加的管理员：");
            getContactData(contacterList);
        } else {
            mTvTip.setText("选择要移除的成员：");
            getRemoveMember();
        }
    }

    /**
     * Asks the server for the group's members under the tag "移除列表"; the reply handler builds the
     * removal adapter, so nothing can be chosen until it returns.
     */
    private void getRemoveMember() {
        mProgressDialog.show();
        GroupMemberBean mGroupMemberBean = new GroupMemberBean();
        mGroupMemberBean.setGroupID(groupId);
        mGroupMemberBean.setClientID(String.valueOf(getUser_2().getClientId()));
        Rest.API.post("group/member/list/disorder", mGroupMemberBean, GroupMemberBean.class, "移除列表", this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if ("ADD_ITEM".equals(mCurrentType)) {
                    // Called for its side effect of refilling the clientIDList field, which is
                    // then submitted.
                    clientIDList();
                    getSubmitAddMember(clientIDList);
                } else if ("ADD_ADMIN".equals(mCurrentType)) {
                    getSubmitMember(clientIDList());
                } else {
                    ArrayList<String> removeList = removeClientList();
                    if (removeList != null && removeList.size() > 0) {
                        // The count excludes the current user. With 5 listed members, removing 2
                        // leaves 3 and the request is sent; removing 3 leaves 2 and only the toast
                        // is shown. removeList can be non-empty only after the member reply has
                        // set both the adapter and mGroupMemberList.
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
            case R.id.btn_add_member:
                IntentUtils.showActivity(SelectorPMemberActivity.this, AddFriendsAty.class);
                break;
        }
    }

    /**
     * Maps checked positions of the removal adapter to client IDs, in adapter order. Only entries
     * marked true whose key is a valid position count, and because map keys are unique each member
     * appears at most once. A null adapter or an empty map gives an empty list, never null.
     */
    private ArrayList<String> removeClientList() {
        ArrayList<String> removeClientList = new ArrayList<>();
        Map<Integer, Boolean> checkMap = mRemoveMemberAdapter == null ? null : mRemoveMemberAdapter.getCheckMap();
        if (null != checkMap && checkMap.size() > 0) {
            List<GroupMemberBean> adapterList = mRemoveMemberAdapter.getAdapterList();
            for (int i = 0; i < adapterList.size(); i++) {
                for (Map.Entry<Integer, Boolean> entry : checkMap.entrySet()) {
                    if (entry.getValue()) {
                        int key = entry.getKey();
                        if (key == i) {
                            String clientId = String.valueOf(adapterList.get(i).getClientId());
                            removeClientList.add(clientId);
                        }
                    }
                }
            }
        }
        return removeClientList;
    }

    /**
     * Builds the cache key for one invitee from the group and client IDs; group "g7" and client
     * "42" give "g7_42_1".
     */
    private String getInviteClientIDName(String clientIDTmp) {
        String cacheNameTmp = groupId + "_" + clientIDTmp + "_1";
        return cacheNameTmp;
    }

    private void saveInviteCacheName(String cacheKey) {
        long nowTime = System.currentTimeMillis();
        String cacheNameTmp = getInviteClientIDName(cacheKey);
        ACache.get(mContext).put(cacheNameTmp, String.valueOf(nowTime));
    }

    /**
     * Returns the stored timestamp, or 0 when the key is absent or empty; a stored value that is
     * not a number makes Long.valueOf throw NumberFormatException.
     */
    private long getInviteCahceTime(String cacheKey) {
        ACache aCache = ACache.get(mContext);
        String chaTmp = aCache.getAsString(cacheKey);
        long timeStamp = 0;
        if (chaTmp != null && !"".equals(chaTmp)) {
            timeStamp = Long.valueOf(chaTmp);
        }
        return timeStamp;
    }

    private void saveCacheName(ArrayList<String> cacheNameList) {
        for (String idTmp : cacheNameList) {
            saveInviteCacheName(idTmp);
        }
    }

    /**
     * Keeps IDs with no cached invite time, or whose cached time passes the comparison below
     * against one day (1 * 24 * 60 * 60 * 1000 = 86,400,000 ms). It then stores the current time
     * for each kept ID, so an immediate second call drops them, since their difference is near 0.
     */
    private ArrayList<String> filteInviteList(ArrayList<String> oriList) {
        ArrayList<String> finalList = new ArrayList<>();
        long nowTime = System.currentTimeMillis();
        for (String oriIDTmp : oriList) {
            String cacheNameTmp = getInviteClientIDName(oriIDTmp);
            long timeStampTmp = getInviteCahceTime(cacheNameTmp);
            if (timeStampTmp == 0) {
                finalList.add(oriIDTmp);
            } else {
                if ((timeStampTmp - nowTime) > (1 * 24 * 60 * 60 * 1000)) {
                    finalList.add(oriIDTmp);
                }
            }
        }
        saveCacheName(finalList);
        return finalList;
    }

    /**
     * Sends the checked contacts as invitations from the current user under the tag "添加"; a null
     * or empty list only shows a toast.
     */
    private void getSubmitAddMember(ArrayList<String> submitList) {
        if (submitList != null && submitList.size() > 0) {
            mProgressDialog.show();
            AddRemoveGroupMember mAddRemoveGroupMember = new AddRemoveGroupMember();
            mAddRemoveGroupMember.setGroupID(groupId);
            mAddRemoveGroupMember.setInviteID(String.valueOf(getUser_2().getClientId()));
            mAddRemoveGroupMember.setAddList(submitList);
            Rest.API.post("group/member/invite", mAddRemoveGroupMember, AddRemoveGroupMember.class, "添加", this);
        } else {
            ToastUtils.showShort("请选择添加的成员");
        }
    }

    /**
     * Same position-to-ID walk as removeClientList, over the selection adapter; it replaces the
     * clientIDList field on each call. It uses mSelectMemberAdapter directly, which getContactData
     * leaves unset when no contact is listed, but in that case the submit button is hidden.
     */
    private ArrayList<String> clientIDList() {
        clientIDList = new ArrayList<>();
        Map<Integer, Boolean> checkMap = mSelectMemberAdapter.getCheckMap();
        if (null != checkMap && checkMap.size() > 0) {
            List<ContacterListResultBean.ResultObjectBean.ContacterListBean> adapterList = mSelectMemberAdapter.getAdapterList();
            for (int i = 0; i < adapterList.size(); i++) {
                for (Map.Entry<Integer, Boolean> entry : checkMap.entrySet()) {
                    if (entry.getValue()) {
                        int key = entry.getKey();
                        if (key == i) {
                            String clientId = String.valueOf(adapterList.get(i).getClientId());
                            clientIDList.add(clientId);
                        }
                    }
                }
            }
        }
        return clientIDList;
    }

    /**
     * Posts the removal with the current user as remover under the tag "移除"; onClick has already
     * checked that the list is non-empty and that the size rule holds.
     */
    private void getSubmitRemoveMember(List<String> removeList) {
        mProgressDialog.show();
        AddRemoveGroupMember mAddRemove = new AddRemoveGroupMember();
        mAddRemove.setGroupID(groupId);
        mAddRemove.setRemoveID(String.valueOf(getUser_2().getClientId()));
        mAddRemove.setRemoveList(removeList);
        Rest.API.post("group/member/remove", mAddRemove, AddRemoveGroupMember.class, "移除", this);
    }

    /**
     * Admin promotion shares the "添加" tag with member invites, so its reply follows the same
     * success path: toast, refresh broadcast, cache write and finish.
     */
    private void getSubmitMember(List<String> addList) {
        if (addList != null && addList.size() > 0) {
            mProgressDialog.show();
            AddRemoveGroupMember mAddRemoveGroupMember = new AddRemoveGroupMember();
            mAddRemoveGroupMember.setGroupID(groupId);
            mAddRemoveGroupMember.setClientID(String.valueOf(getUser_2().getClientId()));
            mAddRemoveGroupMember.setAddGroupAdminList(addList);
            Rest.API.post("group/adminlevel/add", mAddRemoveGroupMember, AddRemoveGroupMember.class, "添加", this);
        } else {
            ToastUtils.showShort("请选择添加的成员");
        }
    }

    /**
     * When a "clients" extra is given, contacts whose ID appears in it are skipped, as is the
     * current user; IDs are compared as strings. Example: clients ["12","15"], contacts 12, 15 and
     * 20, user 20: nothing survives, so the add-member panel replaces the list and the submit
     * button is hidden. Without that extra the whole cached list is shown, current user included.
     */
    private void getContactData(List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterList) {
        List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contactList = contacterList;
        ArrayList<String> clients = getIntent().getStringArrayListExtra("clients");
        if (null != clients && clients.size() > 0) {
            for (ContacterListResultBean.ResultObjectBean.ContacterListBean pageBean : contactList) {
                boolean add = true;
                if (pageBean.getClientId() != mUserId) {
                    for (int i = 0; i < clients.size(); i++) {
                        if (String.valueOf(pageBean.getClientId()).equals(clients.get(i))) {
                            add = false;
                            break;
                        }
                    }
                    if (add) {
                        contactBeanList.add(pageBean);
                    }
                }
            }
            if (contactBeanList != null && contactBeanList.size() > 0) {
                llyt_has_menber.setVisibility(View.VISIBLE);
                mBtnSubmit.setVisibility(View.VISIBLE);
                llyt_add_member.setVisibility(View.GONE);
                mSelectMemberAdapter = new SelectMemberAdapter(this, contactBeanList);
                recycle_view.setAdapter(mSelectMemberAdapter);
                mSelectMemberAdapter.notifyDataSetChanged();
            } else {
                llyt_has_menber.setVisibility(View.GONE);
                mBtnSubmit.setVisibility(View.GONE);
                llyt_add_member.setVisibility(View.VISIBLE);
            }
        } else {
            if (contactList != null && contactList.size() > 0) {
                llyt_has_menber.setVisibility(View.VISIBLE);
                mBtnSubmit.setVisibility(View.VISIBLE);
                llyt_add_member.setVisibility(View.GONE);
                mSelectMemberAdapter = new SelectMemberAdapter(this, contactList);
                recycle_view.setAdapter(mSelectMemberAdapter);
                mSelectMemberAdapter.notifyDataSetChanged();
            } else {
                llyt_has_menber.setVisibility(View.GONE);
                mBtnSubmit.setVisibility(View.GONE);
                llyt_add_member.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        // The progress dialog is dismissed for every reply before dispatching on the tag.
        mProgressDialog.dismiss();
        if ("添加".equals(action)) {
            AddRemoveGroupMember mAddRemoveMember = (AddRemoveGroupMember) obj;
            if (mAddRemoveMember != null && !"".equals(mAddRemoveMember)) {
                ToastUtils.showShort("添加成功");
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.dalrevex.refresh.contact.data"));
                // Caches the last selection and records the add time; the admin path also filled
                // this field through clientIDList(), so both add paths write it.
                ACache.get(mContext).put("clientIDList", clientIDList);
                currentTime = System.currentTimeMillis();
                Remember.putLong("Add_Friend", currentTime);
                finish();
            }
        } else if ("移除列表".equals(action)) {
            // Rebuilt on each reply, so the minimum-member check in onClick counts only the latest
            // list.
            mGroupMemberList = new ArrayList<>();
            GroupMemberBean mGroupMemberBean = (GroupMemberBean) obj;
            if (mGroupMemberBean != null && !"".equals(mGroupMemberBean)) {
                List<GroupMemberBean> memberList = mGroupMemberBean.getResultObject().getMemberList();
                if (memberList != null && memberList.size() > 0) {
                    for (GroupMemberBean mGroupMember : memberList) {
                        // The current user is filtered out here, so they never appear as
                        // removable.
                        if (Integer.valueOf(mGroupMember.getClientId()) != mUserId) {
                            mGroupMemberList.add(mGroupMember);
                        }
                    }
                    // An empty member list leaves mRemoveMemberAdapter null, so pressing submit
                    // then reports that nothing was selected.
                    mRemoveMemberAdapter = new RemoveMemberAdapter(this, mGroupMemberList);
                    recycle_view.setAdapter(mRemoveMemberAdapter);
                }
            }
        } else if ("移除".equals(action)) {
            AddRemoveGroupMember mAddRemoveMember = (AddRemoveGroupMember) obj;
            if (mAddRemoveMember != null && !"".equals(mAddRemoveMember)) {
                ToastUtils.showShort("移除成功");
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.dalrevex.refresh.contact.data"));
                finish();
            }
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        // For the three known tags a failure shows the server's message; any other tag only closes
        // the progress dialog.
        mProgressDialog.dismiss();
        if ("添加".equals(action)) {
            ToastUtils.showShort(message);
        } else if ("移除列表".equals(action)) {
            ToastUtils.showShort(message);
        } else if ("移除".equals(action)) {
            ToastUtils.showShort(message);
        }
    }
}
