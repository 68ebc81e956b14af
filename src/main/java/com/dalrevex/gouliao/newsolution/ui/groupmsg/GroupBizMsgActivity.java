/*
 * Shows a group's business messages in a paged list that can be filtered by message type. Bundle
 * extras supply the conversation and group ids, and Dagger injection supplies the APIs.
 * initComponent then sets up the list, requests the first page and marks the conversation read.
 * getGroupMessageList is the only loader: pull-to-refresh asks for the next page under the current
 * filter, while a filter choice, the close button or a matching new-message broadcast clears the
 * adapter and restarts at page 0. The fields mCurPage, isLoading and haveMoreData carry paging
 * state between these callers and the request callbacks.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.DeleteMessageResultBean;
import com.dalrevex.gouliao.common.beans.MessageResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.utils.BroadcastUtil;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;
import com.dalrevex.gouliao.newsolution.ui.chat.MessageJumpHelper;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.adapter.GroupBizMsgAdapter;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.WorkGroupProfileActivity;
import com.dalrevex.gouliao.newsolution.widget.MDLoadingView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The activity is the item listener for the adapter and the click listener for the close button
 * and every filter menu entry, all handled in onClick.
 */
public class GroupBizMsgActivity extends BaseExtActivity implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "GroupBizMsgActivity";
    @Inject
    GouLiaoApi mGouLiaoApi;
    @Inject
    GouLiaoZuesApi mGouLiaoZuesApi;
    @BindView(R.id.rv_groupbiz_msg)
    RecyclerView mRecycView;//消息列表
    private GroupBizMsgAdapter mMsgAdapter;
    private String mConvs;//会话id
    @BindView(R.id.groupbiz_setting_btn)
    ImageButton mSettingBtn;
    @BindView(R.id.groupbiz_filter_btn)
    ImageButton mFilterBtn;
    @BindView(R.id.group_name_tv)
    TextView mGroupNameTV;
    private String mGroupName;//群聊名称
    private String mGroupID;//群聊id
    private String mGroupIcon;
    @BindView(R.id.filter_tip_area)
    RelativeLayout mFilterTipArea;
    @BindView(R.id.current_filter_tv)
    TextView mCurFilterTV;
    @BindView(R.id.del_btn)
    ImageView mCloseBtn;
    /**
     * Zero-based page sent with the next list request; it goes up by one after each successful
     * response and is reset to 0 whenever the list is rebuilt.
     */
    private int mCurPage = 0;//消息分页查询的当前分页索引

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;//一个用于实现下拉刷新的组件
    @BindView(R.id.loadingView)
    MDLoadingView mdLoadingView;
    private boolean isLoading;//查询消息请求发起标识
    /**
     * Page size: a response whose item count is not exactly 12 is treated as the last page.
     */
    private static final int PER_COUNT = 12;
    private int type;//当前要查询的消息类型
    private Context mContext;
    private boolean haveMoreData = true;//是否有更多数据的标识
    private BroadcastReceiver mReceiver;
    /**
     * Holds the in-flight list request so that a newer request or onDestroy can cancel it.
     */
    private Subscription mListSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        registerReceiver();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The conversation id drives the list and read requests; the group id filters broadcasts
        // and is passed to the profile page.
        mConvs = bundle.getString("conversation_id");
        mGroupID = bundle.getString("group_id");
        mGroupIcon = bundle.getString("group_icon");
        mGroupName = bundle.getString("group_name");
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the close button is wired here; the setting and filter buttons get their clicks
        // through @OnClick.
        mCloseBtn.setOnClickListener(this);
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.dalrevex.newgroupmsg")) {
                    String groupID = intent.getStringExtra("group_id");
                    // Reloads only when the broadcast is for this group and the All filter is
                    // active, so a filtered view is left as it is.
                    if (groupID.equals(mGroupID) && type == GroupMsgType.ALL.getValue()) {
                        if (mMsgAdapter != null) {
                            mMsgAdapter.clear();
                        }
                        // mCurPage is reset inside the argument, before the call runs, so
                        // showLoading and the response callback both treat this as the first page.
                        getGroupMessageList(0, mCurPage = 0);
                        // The conversation is marked read again, since the new messages are now on
                        // screen.
                        setRead();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.newgroupmsg");
        // Only the "com.dalrevex.newgroupmsg" action reaches this receiver.
        BroadcastUtil.registerReceiver(mReceiver, filter);
    }

    @Override
    public void initComponent() {
        // Injection must come first, because getGroupMessageList and setRead below use the
        // injected mGouLiaoZuesApi.
        DaggerGroupBizMsgComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        super.initComponent();
        mGroupNameTV.setText(mGroupName);
        initRecyclerView();
        // The first load uses type 0 and the current page, which is 0 on a fresh start.
        getGroupMessageList(0, this.mCurPage);
        setRead();
    }

    private void initRecyclerView() {
        //设置下拉刷新组件颜色效果
        mSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        //设置组件监听事件回调
        setRefreshLayoutListener();
        mRecycView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; each loaded page is appended to it through addDatas.
        mMsgAdapter = new GroupBizMsgAdapter(mContext, new ArrayList<MessageConversationTempBean.ResultObjectBean>());
        mMsgAdapter.setOnItemClickListener(this);
        mRecycView.setAdapter(mMsgAdapter);
    }

    /**
     * 注册下拉刷新事件监听回到
     */
    protected void setRefreshLayoutListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //避免加载中重复请求消息列表
                if (!isLoading && haveMoreData) {
                    try {
                        getGroupMessageList(type, mCurPage);
                    } catch (Exception e) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                } else {
                    //当没有更多数据可以加载时，在这里提示用户
                    ToastUtils.showShort("没有更多消息了");
                }
                // The refresh spinner is stopped at once, because progress is shown by
                // mdLoadingView instead.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Requests page curPage of up to PER_COUNT messages of the given type for mConvs and appends
     * the result on the main thread. Callers that restart at page 0 clear the adapter themselves
     * first.
     */
    private void getGroupMessageList(int type, final int curPage) {
        showLoading();
        isLoading = true;
        // Restarting at page 0 turns paging back on after an earlier short page had switched it
        // off.
        if (curPage == 0) {
            haveMoreData = true;
        }
        // Cancelling the earlier request keeps its late result from being appended after the list
        // was cleared for a new filter.
        if (mListSubscription != null) {
            mListSubscription.unsubscribe();
        }
        mListSubscription = mGouLiaoZuesApi.getGroupMsgByType(mConvs,
                curPage, PER_COUNT, "", type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageConversationTempBean>() {
                    @Override
                    public void call(MessageConversationTempBean messageConversationBean) {
                        dismissLoading();
                        List<MessageConversationTempBean.ResultObjectBean> messageList = messageConversationBean.getResultObject();
                        if (messageList != null && messageList.size() > 0) {
                            mMsgAdapter.addDatas(messageList);
                            //第一页加载时直接滚动到最底部
                            if (mCurPage == 0) {
                                mRecycView.scrollToPosition(messageList.size() - 1);
                            }
                            // Example: 12 items keeps haveMoreData true for the next pull, while 7
                            // items mark this as the last page.
                            if (messageList.size() != PER_COUNT) {
                                haveMoreData = false;
                            }
                        } else {
                            // A null or empty result also ends paging.
                            haveMoreData = false;
                        }
                        // The page advances even on an empty result. On failure it does not, so
                        // the next pull asks for the same page.
                        ++mCurPage;
                        isLoading = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoading();
                        isLoading = false;
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 显示加载
     */
    private void showLoading() {
        mdLoadingView.setVisibility(View.VISIBLE);
        // This checks the field, not the requested page. Restarting callers set mCurPage to 0
        // first, so only a first-page load hides the list behind the loader.
        if (mCurPage == 0) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 取消加载
     */
    private void dismissLoading() {
        mdLoadingView.clearAnimation();
        mdLoadingView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 群业务消息设为已读
     */
    private void setRead() {
        // Marks just this conversation read for the current user. Success needs no UI change, and
        // failure only shows a message.
        ArrayList<String> conversationIds = new ArrayList<>();
        conversationIds.add(mConvs);
        mGouLiaoZuesApi.messageRead(getUser_2().getClientId(),
                null, conversationIds, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageResultBean>() {
                    @Override
                    public void call(MessageResultBean messageResultBean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    @OnClick(R.id.groupbiz_setting_btn)
    void goGroupDetailPage() {
        Bundle bundle = new Bundle();
        // These are the keys that WorkGroupProfileActivity is handed for the group id, icon and
        // name.
        bundle.putString("groupId", mGroupID);
        bundle.putString("mGroupIcon", mGroupIcon);
        bundle.putString("mGroupName", mGroupName);
        IntentUtils.showActivity(mContext, WorkGroupProfileActivity.class, bundle);
    }

    @OnClick(R.id.groupbiz_filter_btn)
    void showFilterMenu() {
        showFilterGroupMsgMenu(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the receiver and cancelling the pending list request stop those callbacks
        // from touching this activity after it is destroyed.
        if (mReceiver != null) {
            BroadcastUtil.unregisterReceiver(mReceiver);
        }
        if (mListSubscription != null) {
            mListSubscription.unsubscribe();
        }
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.groupbiz_layout);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes the adapter's data list directly, so it must match the order of the
        // rows on screen.
        MessageConversationTempBean.ResultObjectBean item =
                mMsgAdapter.getDatas().get(position);
        MessageJumpHelper.getInstance(this).jumpTo(item);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
        final MessageConversationTempBean.ResultObjectBean item =
                mMsgAdapter.getDatas().get(position);
        // A one-item dialog whose only action deletes this message on the server.
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_delete_item);
        inputDialog.show();
        TextView deleteItem = (TextView) inputDialog.findViewById(R.id.tv_delete_item);
        deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                List<String> messageIDs = new ArrayList<String>();
                messageIDs.add(item.getMessageID());
                // The row with this message id is removed only after the server answers.
                deleteOneMessage(String.valueOf(getUser_2().getClientId()), messageIDs, position);
            }
        });
        // Returning true consumes the long press, so a normal item click is not also delivered.
        return true;
    }

    /**
     * 删除多条个人消息
     */
    private void deleteOneMessage(String clientID, final List<String> msgConversationIDs, final int position) {
        // Sends a delete for the given message ids. On status 0 it removes the first adapter row
        // whose message id is in the list; any other status or an error only shows a failure
        // message.
        mGouLiaoZuesApi.deleteMessage(clientID, "", msgConversationIDs, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteMessageResultBean>() {
                    @Override
                    public void call(DeleteMessageResultBean mDeleteMessageResultBean) {
                        if (mDeleteMessageResultBean.getStatus() == 0) {
                            List<MessageConversationTempBean.ResultObjectBean> datas = mMsgAdapter.getDatas();
                            for (int i = 0; i < datas.size(); i++) {
                                if (msgConversationIDs.contains(datas.get(i).getMessageID())) {
                                    mMsgAdapter.deleteItem(i);
                                    // Stops after the first match, so each response removes at
                                    // most one row.
                                    break;
                                }
                            }
                        } else {
                            baseShowMessage("请求失败,请稍后再试");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * The most recently shown filter menu; onClick dismisses it after a menu entry or the close
     * button is tapped.
     */
    private AlertDialog dialog;

    /**
     * 显示群业务消息过滤菜单
     */
    public void showFilterGroupMsgMenu(Context context) {
        if (context == null) {
            Log.e(TAG, "showFilterGroupMsgMenu-> execute error, param of context is null!");
            return;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogViewStyle);
            dialog = builder.create();
            dialog.show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            //这个属性就是背景灰度
            lp.dimAmount = 0.4f;
            dialog.getWindow().setAttributes(lp);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each menu entry is routed to onClick, which maps its id to a message type.
            View menuView = inflater.inflate(R.layout.em_context_menu_for_filter, null);
            menuView.findViewById(R.id.all).setOnClickListener(this);
            menuView.findViewById(R.id.progress).setOnClickListener(this);
            menuView.findViewById(R.id.quality).setOnClickListener(this);
            menuView.findViewById(R.id.construction).setOnClickListener(this);
            menuView.findViewById(R.id.workreport).setOnClickListener(this);
            menuView.findViewById(R.id.approval).setOnClickListener(this);
            menuView.findViewById(R.id.notice).setOnClickListener(this);
            menuView.findViewById(R.id.assist).setOnClickListener(this);
            menuView.findViewById(R.id.dismiss).setOnClickListener(this);
            int width = ScreenUtils.getScreenWidth(context);
            // Example: on a screen 1080 pixels wide the menu is 864 pixels wide, and its height
            // wraps the content.
            dialog.getWindow().setLayout((int) (width * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(menuView);
            dialog.setCancelable(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch sets the type sent with later requests and updates the filter tip. The close
        // button shares the All branch, which clears the filter and hides the tip.
        switch (v.getId()) {
            case R.id.all:
            case R.id.del_btn:
                type = GroupMsgType.ALL.getValue();
                mFilterTipArea.setVisibility(View.GONE);
                break;
            case R.id.progress:
                type = GroupMsgType.PROGRESS.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                // The label fills the filter_text format string shown in the tip area.
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "工程进度"));
                break;
            case R.id.quality:
                type = GroupMsgType.QULITY.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "质量/安全"));
                break;
            case R.id.construction:
                type = GroupMsgType.CONSTRUCTION.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "施工日志"));
                break;
            case R.id.workreport:
                type = GroupMsgType.DAILYRECORD.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "工作汇报"));
                break;
            case R.id.approval:
                type = GroupMsgType.APPLY.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "申请/审批"));
                break;
            case R.id.notice:
                type = GroupMsgType.NOTICE.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "公告"));
                break;
            case R.id.assist:
                type = GroupMsgType.SYS.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "平台小筑手"));
                break;
            case R.id.dismiss:
                type = GroupMsgType.DISOLVE.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "投票"));
                break;
            // An unknown id keeps the current type but still reloads below.
            default:
                break;
        }
        // Whatever was chosen, the list is cleared and reloaded from page 0 under the new type.
        dialog.dismiss();
        if (mMsgAdapter != null) {
            mMsgAdapter.clear();
        }
        getGroupMessageList(type, mCurPage = 0);
    }
}
