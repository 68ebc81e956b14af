/*
 * Hosts the select-person chat in a SelectPersonFrt and keeps UnreadMsgManage supplied with the
 * chat's members, which its read receipts count. The extras that initBundle reads feed the title,
 * the fragment, the member cache key and the detail screen. Results from the detail screen either
 * close the chat or rename it. Two pieces of state are shared outside the class: the static
 * activityInstance, and ACKMSGManager's active conversation. Both are set when the screen is
 * created or resumed, and cleared when it is paused or destroyed.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.beans.WorkGroupProfileBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ACKManageDefine;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ChatAckHelper;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage.ACKMSGManager;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.unreadmanage.UnreadMsgManage;
import com.hyphenate.util.EasyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Select-person (temporary group) chat: hosts SelectPersonFrt (the template is GroupChatAty).
 * Extras, as SelectPersonChatListActivity and MessageJumpHelper pass them: "client_id" the chat's
 * group id (the conversation), "groupId" the work group it belongs to, "groupName", "chatType",
 * "manager", and optionally "datas" (members). The title bar's right text opens the chat's detail
 * (ChatSelectionDetailNewActivity), which can rename or quit it.
 */
public class SelectPersonAty extends BaseExtActivity {

    /**
     * onActivityResult handles results with this code itself and passes every other code on to the
     * fragment.
     */
    private static final int REQUEST_CHAT_DETAIL = 50;

    /**
     * Set in initComponent. onDestroy clears it only while it still points to this instance, so
     * destroying an older screen cannot clear a newer one.
     */
    public static SelectPersonAty activityInstance;

    private EaseChatFragment chatFragment;
    private TextView tvTitle;
    private String toChatUsername;
    private String groupId;
    private String groupName;
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> datas;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_host);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        toChatUsername = bundle.getString("client_id");
        groupId = bundle.getString("groupId");
        groupName = bundle.getString("groupName");
        // Optional: null when the extra is absent, and passed unchanged to the detail screen.
        datas = (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) bundle.getSerializable("datas");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        activityInstance = this;
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(groupName);
        chatFragment = SelectPersonFrt.getInstance(groupName);
        // The fragment receives the same extras this activity was started with.
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        // Members for the read receipts: what the chat list cached for this work group until the
        // chat's own member list arrives.
        GroupMemberListResultBean.ResultObjectBean.GroupListBean cached = (GroupMemberListResultBean.ResultObjectBean.GroupListBean)
                ACache.get(this).getAsObject("groupID_select_" + groupId);
        // A cache miss, or an entry without a member list, leaves UnreadMsgManage's members as
        // they were.
        if (cached != null && cached.getGroupMemList() != null) {
            setMembers(cached);
        }
        // Unregistered in onDestroy, and only by the instance that is still current.
        UnreadMsgManage.getInstance().setActivity(this);
        ChatAckHelper.onChatOpened(toChatUsername);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tv_chat_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectPersonAty.this, ChatSelectionDetailNewActivity.class);
                // The detail screen takes the chat's id under "chatgroupId", not "client_id".
                intent.putExtra("chatgroupId", toChatUsername);
                intent.putExtra("groupId", groupId);
                intent.putExtra("datas", datas);
                startActivityForResult(intent, REQUEST_CHAT_DETAIL);
            }
        });
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        // Asks for the chat's group info by conversation id and the current user's client id, with
        // no progress dialog.
        ProxyUtils.getHttpProxyNoDialog().viewGroupMsgInfo(this, toChatUsername, String.valueOf(getUser_2().getClientId()));
    }

    /**
     * The chat's members from the server: they become the recipients the read receipts count.
     */
    private void getWorkGroupProfile(WorkGroupProfileBean workGroupProfileBean) {
        // A non-zero status, or a missing result object or group message, keeps the current
        // members.
        if (workGroupProfileBean == null || workGroupProfileBean.getStatus() != 0
                || workGroupProfileBean.getResultObject() == null || workGroupProfileBean.getResultObject().getGroupMsg() == null) {
            return;
        }
        List<WorkGroupProfileBean.ResultObjectBean.GroupMsgBean.GroupMemberListBean> members =
                workGroupProfileBean.getResultObject().getGroupMsg().getGroupMemberList();
        if (members == null) {
            return;
        }
        GroupMemberListResultBean.ResultObjectBean.GroupListBean group = new GroupMemberListResultBean.ResultObjectBean.GroupListBean();
        List<GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean> memList = new ArrayList<>();
        // Members without a client are skipped; for example, three members with one null client
        // give a list of two. Each kept member gets an empty title.
        for (WorkGroupProfileBean.ResultObjectBean.GroupMsgBean.GroupMemberListBean member : members) {
            LoginUser.ResultObjectEntity.ClientEntity client = member.getClient();
            if (client == null) {
                continue;
            }
            GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean bean =
                    new GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean();
            bean.setClientId(client.getClientId());
            bean.setUserName(client.getUserName());
            bean.setImg(client.getImg());
            bean.setTitle("");
            memList.add(bean);
        }
        group.setGroupMemList(memList);
        setMembers(group);
    }

    private void setMembers(GroupMemberListResultBean.ResultObjectBean.GroupListBean group) {
        // Client ids become strings: ids 12 and 40 give ["12", "40"] for setMemberList, while
        // setAllMemberList receives the whole group as JSON.
        ArrayList<String> memberList = new ArrayList<>();
        for (GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean member : group.getGroupMemList()) {
            memberList.add(String.valueOf(member.getClientId()));
        }
        UnreadMsgManage.getInstance().setAllMemberList(GsonUtils.toJson(group));
        UnreadMsgManage.getInstance().setMemberList(memberList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the select-person screen, by its tag constant rather than the conversation id, as
        // the active conversation while in front; onPause resets it to an empty string.
        ACKMSGManager.getInstance().setNowActiveConversation(ACKManageDefine.SELECTACTIVITYTAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ACKMSGManager.getInstance().setNowActiveConversation("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
            UnreadMsgManage.getInstance().setActivity(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Same conversation: normal handling. A different or missing id, or no current id, closes
        // this screen and opens a fresh one for the new intent.
        if (toChatUsername != null && toChatUsername.equals(intent.getStringExtra("client_id"))) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first. When this is the task's only activity, the main screen
        // is started so back does not simply leave the app.
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHAT_DETAIL) {
            if (resultCode == RESULT_OK && data != null) {
                // A quit result closes the chat. Otherwise a non-empty new name updates the field,
                // the title and SelectPersonFrt's static mSelectorName. Cancelled or data-less
                // results change nothing.
                if (data.getIntExtra(ChatSelectionDetailNewActivity.EXTRA_OPERATE_TYPE, 0) == ChatSelectionDetailNewActivity.EXTRA_OPERATE_QUITE) {
                    finish();
                    return;
                }
                String title = data.getStringExtra(ChatSelectionDetailNewActivity.EXTRA_DATE);
                if (!TextUtils.isEmpty(title)) {
                    groupName = title;
                    tvTitle.setText(title);
                    SelectPersonFrt.mSelectorName = title;
                }
            }
            return;
        }
        // Only request codes other than REQUEST_CHAT_DETAIL reach the fragment.
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The chat's group id: the conversation id.
     */
    public String getToChatUsername() {
        return toChatUsername;
    }

    /**
     * The work group the chat belongs to.
     */
    public String getGroupId() {
        return groupId;
    }
}
