/*
 * Shows the message list of one assistant conversation, whose id is read from the bundle under
 * "conversation_id". initComponent injects the two API fields, builds the list, requests page 0
 * and marks the conversation read, so injection has to come before both requests. Pages of
 * PER_COUNT items come from mGouLiaoZuesApi.getConversation and are appended to the adapter on the
 * main thread. Pull-to-refresh asks for the page in mCurPage, but only while isLoading and
 * haveMoreData allow it. Tapping an item of type 8008 opens HelpFeedBackAty, and onDestroy cancels
 * the pending requests.
 */
package com.dalrevex.gouliao.newsolution.ui.message.assistmsg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.MessageResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.SystemAssistantAty;
import com.dalrevex.gouliao.newsolution.ui.feedback.HelpFeedBackAty;
import com.dalrevex.gouliao.newsolution.ui.message.assistmsg.adapter.AssistMsgAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AssistMessageAty extends BaseExtActivity implements View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.rv_assist_msg)
    RecyclerView mRecycView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Inject
    GouLiaoApi mGouLiaoApi;
    @Inject
    GouLiaoZuesApi mGouLiaoZuesApi;
    private AssistMsgAdapter mMsgAdapter;
    private Subscription mSubscription;
    private Subscription mReadSubscription;
    private String mConversationId;
    private Context mContext;
    /**
     * Becomes false once a page returns fewer than PER_COUNT items or none at all. Nothing here
     * sets it back to true, so after that a refresh only shows the no-more-messages toast.
     */
    private boolean haveMoreData = true;
    /**
     * True while a getConversation request is in flight. It blocks a refresh from starting a
     * second request until the success or error callback clears it.
     */
    private boolean isLoading;
    /**
     * Index of the next page to request. It starts at 0 and goes up by one after each successful
     * response, including an empty one.
     */
    private int mCurPage = 0;
    /**
     * Page size sent to the server. A response with exactly this many items is taken to mean that
     * more pages may exist.
     */
    private static final int PER_COUNT = 12;


    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so mContext is already non-null if the base call leads to
        // initRecyclerView, which passes it to the adapter.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_systemmessage);
    }

    @Override
    public void initComponent() {
        //通过dagger注解,注入网络请求类
        DaggerAssistMessageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        // The adapter and the recycler view must exist before getMessageList, because its success
        // callback appends to mMsgAdapter and scrolls mRecycView.
        initRecyclerView();
        getMessageList(mCurPage);
        read();
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        setRefreshLayoutListener();
        mRecycView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; each loaded page is appended through addDatas.
        mMsgAdapter = new AssistMsgAdapter(mContext, new ArrayList<>());
        mMsgAdapter.setOnItemClickListener(this);
        mRecycView.setAdapter(mMsgAdapter);
    }

    /**
     * 下拉刷新
     */
    protected void setRefreshLayoutListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull requests the page in mCurPage, not page 0, and only when no request is
                // running and the last page was full.
                if (!isLoading && haveMoreData) {
                    try {
                        getMessageList(mCurPage);
                    } catch (Exception e) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                } else {
                    ToastUtils.showShort("没有更多消息了");
                }
                // The spinner is stopped as soon as the request has been started, not when the
                // response arrives.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @OnClick(R.id.system_setting_btn)
    void goSysSettingPage() {
        IntentUtils.showActivity(this, SystemAssistantAty.class);
    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing or empty id makes getMessageList show a toast and return without sending a
        // request.
        mConversationId = bundle.getString("conversation_id");
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the requests held in mSubscription and mReadSubscription so their callbacks
        // do not run after the activity is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
        if (mReadSubscription != null && !mReadSubscription.isUnsubscribed())
            mReadSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * 获取对话内容
     */
    private void getMessageList(int page) {
        // With no id, no request is made and isLoading stays false, so a later refresh takes this
        // same path again.
        if (TextUtils.isEmpty(mConversationId)) {
            ToastUtils.showShort("暂无系统小筑手消息");
            return;
        }
        isLoading = true;
        // Each call overwrites mSubscription, so onDestroy cancels only the latest page request.
        // observeOn moves the callbacks to the main thread, where they update the adapter and the
        // views.
        mSubscription = mGouLiaoZuesApi.getConversation(mConversationId, page, PER_COUNT, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageConversationTempBean>() {
                    @Override
                    public void call(MessageConversationTempBean messageConversationBean) {
                        List<MessageConversationTempBean.ResultObjectBean> messageList = messageConversationBean.getResultObject();
                        if (messageList != null && messageList.size() > 0) {
                            mMsgAdapter.addDatas(messageList);
                            if (mCurPage == 0) {
                                // mCurPage has not been advanced yet here, so only the first page
                                // scrolls. For example, a first page of 12 items scrolls to
                                // position 11.
                                mRecycView.scrollToPosition(messageList.size() - 1);
                            }
                            // A short page, for example 7 items out of 12, is treated as the last
                            // one, and later refreshes stop requesting.
                            if (messageList.size() != PER_COUNT) {
                                haveMoreData = false;
                            }
                        } else {
                            haveMoreData = false;
                        }
                        mCurPage = mCurPage + 1;
                        isLoading = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error mCurPage is not advanced, so the next refresh asks for the same
                        // page again.
                        isLoading = false;
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 标记为已读
     */
    private void read() {
        // messageRead takes a list of conversation ids. Only this conversation is sent, and the
        // success result is ignored.
        ArrayList<String> conversationIds = new ArrayList<>();
        conversationIds.add(mConversationId);
        mReadSubscription = mGouLiaoZuesApi.messageRead(getUser_2().getClientId(), null, conversationIds, "")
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

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes the adapter's data, which holds every page loaded so far in the order
        // the pages arrived.
        MessageConversationTempBean.ResultObjectBean item = mMsgAdapter.getDatas().get(position);
        if (item.getMessageType() == 8008) {//帮助反馈
            IntentUtils.showActivity(this, HelpFeedBackAty.class, "WebViewCommonActivity", "question");
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
