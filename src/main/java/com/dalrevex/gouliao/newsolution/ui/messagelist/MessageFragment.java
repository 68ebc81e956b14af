/*
 * Shows the conversation list and turns user actions and connection events into presenter calls.
 * onCreate registers a receiver for the set-top broadcast. initComponent injects members,
 * configures the RecyclerView and asks mPresenter to load, and the lists then arrive through
 * initMessageList, which builds the adapter, and refreshMessageList. A long press either toggles
 * the 置顶必达 flag or, after confirmation, deletes the conversation from the presenter, the chat SDK
 * and the local ack and unread caches. A connection listener posts to a handler that shows or
 * hides the status bar, and that same handler coalesces list reloads.
 */
package com.dalrevex.gouliao.newsolution.ui.messagelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.hyphenate.easeui.unreadmanage.UnreadEntity;
import com.hyphenate.easeui.unreadmanage.UnreadMsgManage;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.dialog.ContactDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.utils.BroadcastUtil;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
import com.dalrevex.gouliao.newsolution.ui.dialog.CommonDialog;
import com.dalrevex.gouliao.newsolution.ui.main.MainComponent;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage.ACKModule;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage.DbCache;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage.MemoryCache;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 消息列表界面
 */

public class MessageFragment extends BaseExtFragment implements MessageContract.View {

    /**
     * This is the handler code for a list reload, kept apart from 0 and 1, which mean disconnected
     * and connected.
     */
    private static final int MSG_REFRESH = 2;

    /**
     * This field is injected. In this class only the set-top receiver reads it; loading, clicks,
     * deletion and disposal go through mPresenter.
     */
    @Inject
    MessagePresenter mMessagePresenter;
    @BindView(R.id.rv_message_list)
    RecyclerView mMessageListView;
    private MessageQuickAdapter mMessageQuickAdapter;
    @BindView(R.id.state_prompt_bar)
    RelativeLayout mStateNotifyBar;

    /**
     * This is set through setPresenter. initComponent calls loadMessageList on it, so it has to be
     * set before initComponent runs.
     */
    private MessageContract.Presenter mPresenter;

    /**
     * This is set when the connection drops because the user was removed or logged in on another
     * device. While it is true, onHiddenChanged skips refreshing, and onSaveInstanceState stores
     * it.
     */
    protected boolean isConflict;

    protected boolean hidden;

    /**
     * A long press sets this so that the click that may follow is swallowed; the click handler and
     * the dialog buttons clear it again.
     */
    private boolean mIsLongClick = false;

    private BroadcastReceiver mRefreshReceiver;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered in onCreate and unregistered in onDestroy, so set-top updates
        // are handled even while the fragment's view does not exist.
        refreshRegisterReceiver();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_list, container, false);
    }

    @Override
    public void initComponent() {
        // Injection comes first so that mMessagePresenter is set before any later step.
        getComponent(MainComponent.class).inject(this);
        super.initComponent();

        /*RecyclerView 设置*/
        mMessageListView.setHasFixedSize(true);
        mMessageListView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is attached later, in initMessageList, not here.
        mPresenter.loadMessageList();

    }

    private void refreshRegisterReceiver() {
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the conversation id, the flag and the time, whether sent by setLocalTop or
                // by any other sender of this action. Missing extras default to 0 and are passed
                // to updateTopAttr as they are.
                if (intent.getAction().equals("com.dalrevex.refresh.notify.set.top")) {
                    String convs = intent.getStringExtra("biz_id");
                    int topFlag = intent.getIntExtra("is_top", 0);
                    long topTimestamp = intent.getLongExtra("set_top_time", 0);
                    mMessagePresenter.updateTopAttr(convs, topFlag, topTimestamp);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.refresh.notify.set.top");
        BroadcastUtil.registerReceiver(mRefreshReceiver, filter);
    }

    @Override
    public void initListener() {
        // mMessageQuickAdapter is created only in initMessageList, so that must have run before
        // this method.
        mMessageQuickAdapter.setOnItemClickListener(new MessageQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                // The long-press handler sets the flag first, so the following click only resets
                // it and does not open the item.
                if (mIsLongClick) {
                    mIsLongClick = false;
                } else {
                    mPresenter.messageItemClick(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
                mIsLongClick = true;
                final MessageData messageData = (MessageData) mMessageQuickAdapter.getItem(position);
                final int messageType = messageData.getMessageType();
                // Types 9300, 9301 and 9302 open the top-flag dialog with the row's current state.
                // Every other type asks to confirm deletion.
                switch (messageType) {
                    // 必达类消息：弹出置顶设置
                    case 9300:
                    case 9301:
                    case 9302:
                        initMustDialog(messageData.isTop());
                        break;
                    default:
                        new ContactDialog(getActivity(), "提示", "是否删除此消息？", "取消", "确认", new ContactDialog.Listener() {
                            @Override
                            public void onRightClick() {

                                if (messageData != null) {
                                    mPresenter.deleteMessage(messageData);
                                    String convsation =  messageData.getConversation();
                                    // The order is presenter row first, then the SDK conversation,
                                    // then the cached ack and unread data.
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    EMClient. getInstance().chatManager(). getAllConversations();
                                    EMClient.getInstance().chatManager().deleteConversation(convsation,true);
                                    // After the presenter deletes the row, ack records for this
                                    // conversation are dropped from both DB caches, and then from
                                    // the in-memory unread and ack maps; other conversations keep
                                    // theirs.
                                    DbCache.deleteconversationAck(convsation);
                                    com.hyphenate.easeui.unreadmanage.DbCache.deleteconversationAck(convsation);
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    Map<String, EMConversation> all= EMClient. getInstance().chatManager(). getAllConversations();
                                    // Prints the reloaded map and each of its entries, and logs
                                    // the deleted id; these lines only produce output.
                                    System.out.println(all);
                                    System.out.println("通过Map.entrySet使用iterator遍历key和value：");
                                    for (Map.Entry<String, EMConversation> entry : all.entrySet()){
                                        System.out.println("key= "+entry.getKey()+" and value= "+entry.getValue());
                                    }
                                    Log.e(" ","会话conversation是 "+convsation);
                                    // unreadMap is keyed by local id, not by conversation, so
                                    // every value is scanned and the matches are removed under
                                    // their localID.
                                    for (UnreadEntity entity : UnreadMsgManage.getInstance().unreadMap.values()) {
                                        if (convsation.equals(entity.conversation)) {
                                            UnreadMsgManage.getInstance().unreadMap.remove(entity.localID);
                                        }
                                    }

                                    // Each matching module is removed from both the ack map and
                                    // the msg-key map under the same localId.
                                    for (ACKModule module : MemoryCache.getACKMap().values()) {
                                        if (convsation.equals(module.conversation)) {
                                            MemoryCache.getACKMap().remove(module.localId);
                                            MemoryCache.getACKMsgkeyMap().remove(module.localId);
                                        }
                                    }
                                    mIsLongClick = false;
                                }
                            }

                            @Override
                            public void onLeftClick() {
                                mIsLongClick = false;
                            }
                        }).show();

                        break;
                }
                return true;
            }
        });
        //监听连接
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * isTop is the row's current state. When it is true the dialog offers to cancel and confirms
     * with flag 0; when it is false it offers to set and confirms with flag 1.
     */
    private void initMustDialog(final boolean isTop) {
        String msg = "";
        if(isTop) {
            msg = "是否取消置顶必达?";
        }else {
            msg = "是否置顶必达?";
        }
        new CommonDialog(getActivity(), "提示", msg, "取消", "确认", new CommonDialog.Listener() {
            @Override
            public void onLeftClick() {
                mIsLongClick = false;
            }

            @Override
            public void onRightClick() {
                setLocalTop(isTop?0:1);
                mIsLongClick = false;
            }
        }).show();
    }

    /**
     * Stores the flag and time in ACache under keys ending in the client id; client 42 gives
     * "is_mute_must_42" and "set_top_time_must_42". It then broadcasts the action, with the extra
     * keys, that the receiver from refreshRegisterReceiver reads, using the client id as biz_id.
     */
    private void setLocalTop(int topFlag) {
        ACache.get(getActivity()).put("is_mute_must_"+getUser_2().getClientId(), topFlag);
        // A single reading of the clock makes the cached time equal to the broadcast time.
        long ts = System.currentTimeMillis();
        ACache.get(getActivity()).put("set_top_time_must_"+getUser_2().getClientId(), ts);
        Intent intent = new Intent("com.dalrevex.refresh.notify.set.top");
        intent.putExtra("biz_id", String.valueOf(getUser_2().getClientId()));
        intent.putExtra("is_top", topFlag);
        intent.putExtra("set_top_time", ts);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        //当前显示的是消息列表时刷新
        if (MessageFragment.class.getSimpleName().equals(SettingPrefUtil.getCurrentFragment())) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.dispose();
        super.onDestroy();
        // Removes what initListener and onCreate registered: the connection listener and the
        // set-top receiver.
        EMClient.getInstance().removeConnectionListener(connectionListener);
        if (mRefreshReceiver != null) {
            BroadcastUtil.unregisterReceiver(mRefreshReceiver);
        }
    }

    @Override
    public void setRequestError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void refreshMessageList(List<MessageData> messageDataList) {
        // Sorts the given list in place by MessageData's natural order, then redraws every row.
        Collections.sort(messageDataList);
        mMessageQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void initMessageList(List<MessageData> messageDataList) {
        mMessageQuickAdapter = new MessageQuickAdapter(getContext(), messageDataList);
        mMessageQuickAdapter.openLoadAnimation();

        // The adapter is built even for a null list, but it is attached only when both the list
        // and the bound RecyclerView exist.
        if (messageDataList != null && mMessageListView != null)
            mMessageListView.setAdapter(mMessageQuickAdapter);
    }

    @Override
    public void setPresenter(@NonNull MessageContract.Presenter presenter) {
        this.mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        baseShowProgress(message, cancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The framework demands the super call, so it runs first, also when the state was saved
        // after a conflict; that case then returns early.
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
    }

    protected void onConnectionConnected() {
        mStateNotifyBar.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        mStateNotifyBar.setVisibility(View.VISIBLE);
    }

    /**
     * The callbacks never touch views directly. They post code 0 or 1 to the handler, which runs
     * on the looper of the thread that constructed the fragment.
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int error) {
            // A removed user or a login on another device only records the conflict and leaves the
            // status bar as it is; any other error code shows the bar.
            if (error == EMError.USER_REMOVED || error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                isConflict = true;
            } else {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Sends codes 0 and 1 to the status-bar methods, and MSG_REFRESH to a reload followed by a
     * full adapter redraw, which needs the adapter from initMessageList.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;
                case MSG_REFRESH:
                    mPresenter.loadMessageList();
                    mMessageQuickAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    };

    public void refresh() {
        // Coalesces requests: while a MSG_REFRESH is still queued, further calls add nothing.
        // onResume and onHiddenChanged arriving together therefore cause one reload.
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    public void deleteMessage(MessageData messageData) {
        mPresenter.deleteMessage(messageData);
    }

    public void deleteConvs(String groupID) {
        // The group id is first turned into its conversation string by the presenter, and that
        // conversation is then deleted.
        String convs = mPresenter.getConvsByGroupID(groupID);
        mPresenter.deleteConvs(convs);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible triggers a refresh unless a login conflict has been recorded.
        if (!hidden && !isConflict) {
            refresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a conflict is saved, under the "isConflict" key that onActivityCreated checks.
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    /**
     * Runs from the debounced listener that the view binder puts on state_prompt_bar.
     */
    @OnClick(R.id.state_prompt_bar)
    public void onStateBarClick() {
        IntentUtils.startNetworkSettings(getActivity());
    }

}
