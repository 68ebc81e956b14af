package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.hyphenate.easeui.bean.messagecontent.FriendVerifyMessage;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.DeleteMessageResultBean;
import com.dalrevex.gouliao.common.beans.MessageResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;
import com.dalrevex.gouliao.newsolution.ui.message.DaggerFriendApplyComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 新的联系人
 */
public class NewContactsAty extends BaseExtActivity implements View.OnClickListener, NewContactsAdapter.IAction {
    /**
     * Both APIs are injected in initComponent and must be set before getMessageList and setRead
     * run.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;
    @Inject
    GouLiaoZuesApi mGouLiaoZuesApi;
    @BindView(R.id.btn_add_contacts)
    Button addContacts;
    @BindView(R.id.rlv_new_contacts)
    RecyclerView rlvNewContacts;
    @BindView(R.id.llyt_has_contacts)
    LinearLayout llytHasContacts;
    @BindView(R.id.llyt_no_contacts)
    LinearLayout llytNoContacts;
    @BindView(R.id.llyt_new_good_friend)
    RelativeLayout llyt_new_good_friend;
    private NewContactsAdapter newContactsAdapter;
    private String conversation;
    private Subscription mSubscription;
    private String clientID;
    private List<String> mDatas;
    /**
     * This list is reused for every delete. It is cleared and given one ID each time, so each
     * delete request carries exactly one message ID.
     */
    private List<String> messageIDs = new ArrayList<>();//需要删除的消息的编号

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_new_contacts);
    }

    @Override
    public void initListener() {
        super.initListener();
        addContacts.setOnClickListener(this);
        llyt_new_good_friend.setOnClickListener(this);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The "CONVERSATION" extra is used by both the list request and the read-marking request.
        conversation = bundle.getString("CONVERSATION");
    }

    private void getMessageList() {

        // A single request with fixed arguments 0 and 500. Results are observed on the main thread
        // because the subscriber changes views.
        mSubscription = mGouLiaoZuesApi.getFriendConversation(conversation, 0, 500, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FriendVerifyMessage, Boolean>() {
                    @Override
                    public Boolean call(FriendVerifyMessage messageConversationBean) {
                        // A null response, or any status other than 0, is dropped before the
                        // subscriber runs. A non-zero status shows the server's info text.
                        if (messageConversationBean == null) {
                            return false;
                        }
                        boolean isSuccess = messageConversationBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(messageConversationBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<FriendVerifyMessage>() {
                    @Override
                    public void call(FriendVerifyMessage messageConversationBean) {

                        final List<FriendVerifyMessage.ResultObjectBean> messageList = messageConversationBean.getResultObject();
                        // A null or empty list shows the empty layout. The adapter is created only
                        // when there are items, so newContactsAdapter stays null otherwise.
                        if (messageList != null && messageList.size() != 0) {
                            llytNoContacts.setVisibility(View.GONE);
                            llytHasContacts.setVisibility(View.VISIBLE);
                            // A fresh adapter is built on each load, bound to this same list.
                            // Deletes later remove entries from this list directly.
                            newContactsAdapter = new NewContactsAdapter(NewContactsAty.this, messageList);
                            newContactsAdapter.setIAction(NewContactsAty.this);
                            rlvNewContacts.setAdapter(newContactsAdapter);
                            newContactsAdapter.notifyDataSetChanged();
                            newContactsAdapter.setOnItemLongClickListener(new NewContactsAdapter.RecyclerViewOnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClickListener(View view, final int position) {
                                    final InputDialog inputDialog = new InputDialog(NewContactsAty.this, R.layout.dialog_delete_item);
                                    inputDialog.show();
                                    TextView deleteItem = (TextView) inputDialog.findViewById(R.id.tv_delete_item);
                                    deleteItem.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            inputDialog.dismiss();
                                            // position is the one captured when the long press
                                            // happened.
                                            String messageID = messageList.get(position).getMessageID();
                                            messageIDs.clear();
                                            messageIDs.add(messageID);
                                            // clientID is assigned in initComponent before the
                                            // list is requested.
                                            deleteOneMessage(clientID, messageIDs, messageList, position);
                                        }
                                    });
                                    return true;
                                }
                            });
                        } else {
                            llytNoContacts.setVisibility(View.VISIBLE);
                            llytHasContacts.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    private void deleteOneMessage(String clientId, List<String> messageIds, final List<FriendVerifyMessage.ResultObjectBean> messageList, final int position) {
        // The entry is removed from the list only after the server reports status 0. It is taken
        // now, as an earlier delete's removal may have moved it to another position by then.
        final FriendVerifyMessage.ResultObjectBean entry = messageList.get(position);
        mGouLiaoZuesApi.deleteMessage(clientId, "", messageIds, null).observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<DeleteMessageResultBean, Boolean>() {
                    @Override
                    public Boolean call(DeleteMessageResultBean mDeleteMessageResultBean) {
                        if (mDeleteMessageResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = mDeleteMessageResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(mDeleteMessageResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<DeleteMessageResultBean>() {
                    @Override
                    public void call(DeleteMessageResultBean mDeleteMessageResultBean) {
                        // The adapter holds this same list, so after removal notifyDataSetChanged
                        // redraws only the remaining rows. Removing the last row switches to the
                        // empty layout.
                        messageList.remove(entry);
                        if (messageList != null && messageList.size() != 0) {
                            llytNoContacts.setVisibility(View.GONE);
                            llytHasContacts.setVisibility(View.VISIBLE);
                        } else {
                            llytNoContacts.setVisibility(View.VISIBLE);
                            llytHasContacts.setVisibility(View.GONE);
                        }
                        newContactsAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });

    }

    @Override
    public void initComponent() {
        super.initComponent();
        DaggerFriendApplyComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // The order matters. Injection must come first because the next two calls use the APIs.
        // clientID must be set before any delete can be triggered.
        clientID = String.valueOf(getUser_2().getClientId());
        initRVAdapter();
        getMessageList();
        setRead();

    }

    private void setRead() {
        ArrayList<String> conversationIds = new ArrayList<>();
        conversationIds.add(conversation);
        mSubscription =  mGouLiaoZuesApi.messageRead(getUser_2().getClientId(), null, conversationIds, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<MessageResultBean, Boolean>() {
                    @Override
                    public Boolean call(MessageResultBean messageResultBean) {
                        if (messageResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = messageResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(messageResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<MessageResultBean>() {
                    // A success needs no UI change. Failures surface through the filter message or
                    // the error handler.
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

    private void initRVAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvNewContacts.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adding or removing items does not change the RecyclerView's own size.
        rlvNewContacts.setHasFixedSize(true);
        rlvNewContacts.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_contacts:
                IntentUtils.showActivity(this, AddFriendsAty.class);
                break;
            case R.id.llyt_new_good_friend:
                IntentUtils.showActivity(this, NewGoodFriendsActivity.class);
                break;
        }
    }

    @Override
    public void agree(String messageID, final FriendVerifyMessage.ResultObjectBean.ContentBean bean, final NewContactsAdapter.NewContactsViewHolder holder) {
        String clientId = bean.getClientID();
        String friendId = bean.getFriendID();
        String requestId = bean.getRequestID();
        mGouLiaoApi.contacterApplyAgree(clientId, friendId, requestId, messageID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        if (baseBean == null) {
                            return false;
                        }
                        boolean isSuccess = baseBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(baseBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        bean.setStatus(2);
                        // A local broadcast with this action lets listening screens in the app
                        // reload contact data.
                        LocalBroadcastManager.getInstance(NewContactsAty.this).sendBroadcast(new Intent("com.dalrevex.refresh.contact.data"));
                        // These are the same view changes as status 2 in onBindViewHolder, so the
                        // row looks the same as it would after a rebind.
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
    public void refuse(String messageID, FriendVerifyMessage.ResultObjectBean.ContentBean bean, NewContactsAdapter.NewContactsViewHolder holder) {
        refuse(this, mGouLiaoApi, messageID, bean, holder);
    }

    /**
     * Refuses a friend request of a row (this screen's and NewGoodFriendsActivity's): on success the
     * request takes status 3 and the row reads 已拒绝, as a rebind shows it.
     */
    static void refuse(final BaseExtActivity host, GouLiaoApi api, String messageID,
                       final FriendVerifyMessage.ResultObjectBean.ContentBean bean,
                       final NewContactsAdapter.NewContactsViewHolder holder) {
        api.contacterApplyReject(bean.getClientID(), bean.getFriendID(), bean.getRequestID(), messageID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        if (baseBean.getStatus() != 0) {
                            host.baseShowMessage(baseBean.getInfo());
                            return;
                        }
                        bean.setStatus(3);
                        holder.llyt_accept_or_refuse.setVisibility(View.GONE);
                        holder.tv_new_complete.setVisibility(View.VISIBLE);
                        holder.tv_new_complete.setText("已拒绝");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        host.baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }
}
