/*
 * Hosts a group chat screen. The chat itself is a GroupChatFrt fragment added into the container;
 * a header shows how many approvals wait for the user and how many requests the user started, and
 * a button opens the group's profile. initBundle reads the group id and name, initComponent shows
 * the title and adds the fragment, and initListener wires the three clickable views. Each onResume
 * either finishes the screen, when the static delete flag is set, or refreshes the counts through
 * loadData.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.unreadmanage.UnreadEntity;
import com.hyphenate.easeui.unreadmanage.UnreadMsgManage;
import com.hyphenate.util.EasyUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.common.receiver.GroupMemberReceiver;
import com.dalrevex.gouliao.common.service.entity.MessageInfoBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.list.MyRequestActivity;
import com.dalrevex.gouliao.newsolution.ui.approval.list.WaitApprovalMainActivity;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.WorkGroupProfileActivity;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ChatAckHelper;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage.ACKMSGManager;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatAty extends BaseExtActivity {

    private EaseChatFragment chatFragment;
    private String toChatUsername;
    /**
     * Holds the client ids of the cached group's members as strings; onCreate fills it and hands
     * it to UnreadMsgManage.
     */
    public ArrayList<String> memberList = new ArrayList<>();
    /**
     * 为true时页面恢复后直接退出
     */
    public static boolean delete = false;
    /**
     * Set in initComponent and cleared in onDestroy, so other code can reach the open group chat
     * through it.
     */
    public static GroupChatAty activityInstance;
    private String title;
    private String mGroupId;
    /**
     * 我审批和我发起的申请
     */
    @BindView(R.id.approval_by_me_area)
    RelativeLayout mApprovalArea;
    @BindView(R.id.approval_by_me_tv)
    TextView mApprovalTV;//待我审批
    /**
     * 我发起的
     */
    @BindView(R.id.start_by_me_area)
    RelativeLayout mStartArea;
    @BindView(R.id.start_by_me_tv)
    TextView mStartTV;//我发起的
    /**
     * 工作群的信息
     */
    @BindView(R.id.ivGroup)
    ImageButton ivGroup;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_chat_aty);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read receipts for the messages that arrived while the chat was closed.
        ChatAckHelper.onChatOpened(mGroupId);

        /**
         * 从缓存获取群组成员信息
         */
        GroupMemberListResultBean.ResultObjectBean.GroupListBean mGroupBean = (GroupMemberListResultBean.ResultObjectBean.GroupListBean) ACache.get(this).
                getAsObject("groupID_" + mGroupId);
        // The group bean is cached under "groupID_" plus the group id. When it is absent, the
        // method returns early, leaving memberList empty and UnreadMsgManage unchanged.
        if (mGroupBean == null) {
            Log.e("GroupChatAty", "mGroupBean==null" );
            return;
        }

        // Each member's client id becomes one string entry; for example, ids 12 and 40 become "12"
        // and "40".
        for (int i = 0; i < mGroupBean.getGroupMemList().size(); i++) {
            memberList.add(String.valueOf(mGroupBean.getGroupMemList().get(i).getClientId()));
        }
        // The manager receives the whole group bean as JSON, the plain id list, and this activity;
        // onDestroy later clears the activity again.
        UnreadMsgManage.getInstance().setAllMemberList(GsonUtils.toJson(mGroupBean));
        UnreadMsgManage.getInstance().setMemberList(memberList);
        UnreadMsgManage.getInstance().setActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConcurrentHashMap<String, UnreadEntity> unreadMap) {
    }

    @Override
    public void initListener() {
        super.initListener();
        // One listener instance serves all three views, and onClick tells them apart by view id.
        OnMyClickListener mOnMyClickListener = new OnMyClickListener();
        mApprovalArea.setOnClickListener(mOnMyClickListener);
        mStartArea.setOnClickListener(mOnMyClickListener);
        ivGroup.setOnClickListener(mOnMyClickListener);
    }

    private class OnMyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Bundle b = null;
            switch (v.getId()) {
                case R.id.ivGroup:
                    IntentUtils.showActivity(GroupChatAty.this, WorkGroupProfileActivity.class, "groupId", mGroupId);
                    break;
                case R.id.approval_by_me_area:
                    b = new Bundle();
                    b.putString("groupId", mGroupId);
                    showActivity(GroupChatAty.this, WaitApprovalMainActivity.class, b);
                    break;
                case R.id.start_by_me_area:
                    // Unlike the approval branch, this intent also carries EXTRA_TRANS_TYPE set to
                    // 0 next to the group id.
                    Intent intent = new Intent();
                    intent.setClass(GroupChatAty.this, MyRequestActivity.class);
                    b = new Bundle();
                    b.putString("groupId", mGroupId);
                    b.putInt("EXTRA_TRANS_TYPE", 0);
                    intent.putExtras(b);
                    startActivity(intent);
                    break;

            }
        }
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen as the active conversation while it is visible. onPause resets the
        // value to an empty string, so the two calls must stay paired.
        ACKMSGManager.getInstance().setNowActiveConversation("GroupChatAty");
        // initComponent resets the static flag to false, so the flag only affects an instance that
        // was created before it was set.
        if (delete) {
            GroupChatAty.this.finish();
        } else {
            loadData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ACKMSGManager.getInstance().setNowActiveConversation("");
    }

    /**
     * 得到待审批和我发起申请
     */
    public void loadData() {
        // Runs two refreshes: a broadcast to GroupMemberReceiver carrying the group id and the
        // current user's client id, and a request for the approval counts that shows no dialog.
        Intent intent = new Intent();
        intent.putExtra("client_id", mGroupId);
        intent.putExtra("current_id", getUser_2().getClientId());
        intent.setClass(this, GroupMemberReceiver.class);
        sendBroadcast(intent);
        ProxyUtils.getHttpProxyNoDialog().getAuditCount(this, mGroupId, getUser_2().getClientId() + "");
    }

    protected void getResult(final MessageInfoBean messageInfoBean) {
        // Only status 0 updates the labels; any other status leaves the previous counts showing.
        // For example, an audit count of "3" and an aCount of "5" display 待我审批(3) and 我发起的(5).
        if (messageInfoBean.getStatus() == 0) {
            final String waitApproval = messageInfoBean.getResultObject().getAuditCount();//待我审批次数
            final String mSubmitCount = messageInfoBean.getResultObject().getMCount();//我提交的次数
            final String mStepIn = messageInfoBean.getResultObject().getaCount();//我发起的次数
            mApprovalTV.setText("待我审批(" + waitApproval + ")");
            mStartTV.setText("我发起的(" + mStepIn + ")");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Each new instance clears the static delete flag and registers itself as activityInstance
        // before it builds the UI.
        delete = false;
        activityInstance = this;

        // title holds the "groupName" value read in initBundle; it is null here unless initBundle
        // has already run.
        tv_title.setText(title);
        chatFragment = new GroupChatFrt();
        // The fragment gets the same extras this screen was started with, including "client_id".
        chatFragment.setArguments(getIntent().getExtras());
        //noinspection ConstantConditions
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The chat's "client_id" extra (the group id); if it is absent, this becomes "".
        toChatUsername = bundle.getString("client_id", "");
        title = bundle.getString("groupName");
        // mGroupId stays null when the extra is missing, unlike toChatUsername above; the group id
        // sent in clicks, loadData and getToChatUsername comes from this field.
        mGroupId = bundle.getString("client_id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both references keeps neither the static field nor the unread manager pointing
        // at this destroyed activity.
        activityInstance = null;
        UnreadMsgManage.getInstance().setActivity(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // enter the new chat activity
        String username = intent.getStringExtra("client_id");
        // Compares the stored group id with the new "client_id" extra. A missing extra never
        // matches, so the screen is recreated from the new intent.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment's own back handling always runs. MainActivity is then started only when
        // EasyUtils reports this activity as the only one in the task.
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Returns mGroupId, not the toChatUsername field that setToChatUsername changes.
     */
    public String getToChatUsername() {
        return mGroupId;
    }

    public void showActivity(Activity mActivity, Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(mActivity, mClass);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the chat fragment after the base handling.
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackClick(View view) {
        // The header's back action only finishes the screen, skipping both the fragment's back
        // handling and the MainActivity step of onBackPressed.
        finish();
    }

    public void setToChatUsername(String toChatUsername) {
        this.toChatUsername = toChatUsername;
    }
}
