/*
 * Lists the friend-request messages of one conversation and lets the user accept or refuse each
 * one. asyncRetrive resolves the conversation id, from the extra or from the red-dot query,
 * fetches its messages, refills the list and toggles the empty view, then marks the conversation
 * read. The fetch writes conversation and setRead reads it, so marking read always uses the id
 * that was actually listed. Accepting calls the apply-agree API and updates the row in place,
 * while refusing is handed to NewContactsAty.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.NewContactRedPointResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;
import com.hyphenate.easeui.bean.BaseBean;
import com.hyphenate.easeui.bean.messagecontent.FriendVerifyMessage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 新的好友: the friend requests (and group-apply notices) of the new-friend conversation, with
 * accept and refuse. The conversation comes from the "conversationID" extra (a message-list row of sender
 * "9990") or, opened without one, from the new-friend red-dot query. The conversation is marked read
 * once listed.
 */
public class NewGoodFriendsActivity extends BaseExtActivity implements NewContactsAdapter.IAction {

    @Inject
    GouLiaoApi mGouLiaoApi;
    @Inject
    GouLiaoZuesApi mGouLiaoZuesApi;

    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private String conversation;
    /**
     * Filled only by asyncRetrive and given to the adapter at construction. On each load it is
     * cleared and refilled in place, and then the adapter is notified.
     */
    private final List<FriendVerifyMessage.ResultObjectBean> mRequests = new ArrayList<>();
    private NewContactsAdapter mAdapter;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_good_friends);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // NewContactsAty opens this screen with no extras at all
        conversation = bundle == null ? null : bundle.getString("conversationID");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        DaggerNewGoodFriendsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rlv_new_good_friends);
        mEmptyView = findViewById(R.id.tv_new_good_friends_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewContactsAdapter(this, mRequests);
        mAdapter.setIAction(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void asyncRetrive() {
        final String clientID = String.valueOf(getUser_2().getClientId());
        // An id from the extra is used directly. Otherwise the red-dot query supplies the id, or
        // null when its status is non-zero or it has no result object.
        Observable<String> conversationId = !TextUtils.isEmpty(conversation) ? Observable.just(conversation)
                : mGouLiaoZuesApi.newContactRedPoint(clientID).map(new Func1<NewContactRedPointResultBean, String>() {
                    @Override
                    public String call(NewContactRedPointResultBean bean) {
                        return bean.getStatus() == 0 && bean.getResultObject() != null
                                ? bean.getResultObject().getConversation() : null;
                    }
                });
        conversationId
                .flatMap(new Func1<String, Observable<FriendVerifyMessage>>() {
                    @Override
                    public Observable<FriendVerifyMessage> call(String id) {
                        // Stores the id actually used, so setRead marks the same conversation.
                        conversation = id;
                        if (TextUtils.isEmpty(id)) {
                            // With no conversation there is nothing to fetch. A null message flows
                            // on, and the subscriber shows an empty list with the empty view.
                            return Observable.just(null);
                        }
                        return mGouLiaoZuesApi.getFriendConversation(id, 0, 500, "");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FriendVerifyMessage>() {
                    @Override
                    public void call(FriendVerifyMessage message) {
                        // Cleared first, so each load replaces the list rather than appending to
                        // it. A refusal or a missing result leaves the list empty.
                        mRequests.clear();
                        if (message != null && message.getStatus() != 0) {
                            baseShowMessage(message.getInfo());
                        } else if (message != null && message.getResultObject() != null) {
                            mRequests.addAll(message.getResultObject());
                            // Only a successful listing marks the conversation read. A refused or
                            // empty fetch leaves it unread.
                            setRead();
                        }
                        // Zero requests shows the empty text, and one or more hides it.
                        mEmptyView.setVisibility(mRequests.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure leaves the list and the empty view as they were.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    private void setRead() {
        ArrayList<String> conversations = new ArrayList<>();
        conversations.add(conversation);
        // Both callbacks are empty, so neither the result nor a failure reaches the user or
        // changes the screen.
        mGouLiaoZuesApi.messageRead(getUser_2().getClientId(), null, conversations, "")
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean bean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void agree(String messageID, final FriendVerifyMessage.ResultObjectBean.ContentBean bean,
                      final NewContactsAdapter.NewContactsViewHolder holder) {
        // Passes the content bean's client, friend and request ids together with the message id.
        mGouLiaoApi.contacterApplyAgree(bean.getClientID(), bean.getFriendID(), bean.getRequestID(), messageID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        if (baseBean.getStatus() != 0) {
                            baseShowMessage(baseBean.getInfo());
                            return;
                        }
                        // Sets status 2 on the bean, so the data matches the views changed below.
                        bean.setStatus(2);
                        // LocalBroadcastManager delivers this only to receivers registered in this
                        // app process for this action.
                        LocalBroadcastManager.getInstance(NewGoodFriendsActivity.this)
                                .sendBroadcast(new Intent("com.dalrevex.refresh.contact.data"));
                        // Updates the tapped row's views directly instead of rebinding the list.
                        holder.llyt_accept_or_refuse.setVisibility(View.GONE);
                        holder.tv_new_complete.setVisibility(View.VISIBLE);
                        holder.tv_new_complete.setText("已添加");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    @Override
    public void refuse(String messageID, FriendVerifyMessage.ResultObjectBean.ContentBean bean,
                       NewContactsAdapter.NewContactsViewHolder holder) {
        // Uses the same refuse handling as NewContactsAty, reached through its static method with
        // this activity and API.
        NewContactsAty.refuse(this, mGouLiaoApi, messageID, bean, holder);
    }
}
