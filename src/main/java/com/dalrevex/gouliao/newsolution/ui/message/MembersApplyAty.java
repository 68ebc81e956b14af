/*
 * Shows the verification messages of one conversation as a list and lets the user agree to or
 * refuse each pending one. Setup first injects the two API clients, then requests the message list
 * and a read receipt, registers a local broadcast receiver and builds the adapter. The receiver
 * repeats the read-and-reload pair when it is asked to refresh. Each row's content map is
 * converted to a ContentBean through Gson, and its status (1 pending, 2 agreed, 3 refused) picks
 * which controls show. An agree or refuse tap sends the request chosen by the message type, marks
 * the row at once, and reloads the list after a successful reply; every request stores its
 * Subscription in one shared field.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.hyphenate.easeui.bean.MessageConversationBean;
import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.MessageResultBean;
import com.dalrevex.gouliao.common.receiver.ContactManager;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.ContactDetailActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.ContactDetailsAty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/** 好友验证通知、入群验证通知等
 */

public class MembersApplyAty extends BaseExtActivity {
    /**
     * Holds only the most recent request's subscription: every request method assigns to it, so
     * onDestroy can cancel only the request started last.
     */
    private Subscription mSubscription;
    /**
     * Filled by the Dagger injection at the start of initComponent; getMessageList and read both
     * call through it, so they must not run before injection.
     */
    @Inject
    GouLiaoZuesApi mGouLiaoZuesApi;
    /**
     * Filled by the same injection; the three agree and three refuse request methods send their
     * calls through this client.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;
    /**
     * Bound from the layout; it receives the adapter created at the end of initComponent.
     */
    @BindView(R.id.xlv_listView)
    ListView mListView;

    //操作类型的键
    public static final String EXTRA_OPERATE_TYPE = "operate_type";
    //申请好友
    public static final int TRANS_APPLY_FRIEND_VALUE = 1;
    /**
     * With this value, or any value other than 1, convert adds no avatar click handler. It is also
     * what mOperateType holds when the launching bundle has no operate-type entry, because getInt
     * then returns 0.
     */
    public static final int TRANS_DISBAND_VALUE = 0;

    /**
     * Given the fixed title text in initBundle.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Backing list for the adapter. getMessageList replaces its contents after each successful
     * non-empty load, and read builds its message ID list from whatever this list holds at the
     * moment it is called.
     */
    private List<MessageConversationTempBean.ResultObjectBean> mMessageInfoList = new ArrayList<>();

    //会话id
    private String mConversationId;
    //操作类型
    public static int mOperateType;
    /**
     * Raw-typed adapter created once in initComponent; getMessageList hands it the loaded rows
     * through setDatas, which makes it rebind them.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Kept so onDestroy can unregister this same instance; onDestroy then sets it to null so
     * unregistering happens once.
     */
    private MainReceiver mMainReceiver;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_membersapply);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getString returns null when the conversation_id key is absent, and that null
        // would then be sent by both the list request and the read receipt.
        mConversationId = bundle.getString("conversation_id");
        // Stored in a static field, so the value is shared by every instance of this screen and is
        // read again each time a row is bound.
        mOperateType = bundle.getInt(EXTRA_OPERATE_TYPE);
        tvTitle.setText("验证消息");
    }

    @Override
    public void initComponent() {
        // Injection runs first because getMessageList and read, called a few lines below,
        // dereference the injected API fields.
        DaggerMembersApplyComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        // These requests start before the adapter exists. Their results are delivered through the
        // main-thread scheduler, so they are handled only after this method returns and
        // baseQuickAdapter has been assigned. At this point mMessageInfoList is still empty, so
        // this first read receipt carries only the conversation ID.
        getMessageList();
        read();
        initRegisterMainBroadcast();
        // convert binds one row: the sender name, the content text, a fixed verification icon,
        // then an avatar handler chosen by the operate type, then the controls chosen by the
        // content status.
        baseQuickAdapter = new BaseQuickAdapter<MessageConversationTempBean.ResultObjectBean>(this, R.layout.item_invite) {
            @Override
            public void convert(BaseViewHolder helper, final MessageConversationTempBean.ResultObjectBean item) {
                helper.setText(R.id.tv_name, item.getFromName());
                // The content is converted again on every bind; the final local is captured by the
                // click listeners below, so each listener uses the content of the row it was bound
                // for.
                final MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
                helper.setText(R.id.tvContent, contentBean.getContent());
                ((CircleImageView) helper.getView(R.id.civ_avatar)).setImageResource(R.drawable.ic_verify_msg);
                // mOperateType is one value for the whole screen, so every row gets the same
                // avatar behaviour.
                switch (mOperateType) {
                    case TRANS_APPLY_FRIEND_VALUE:
                        //申请加好友
                        helper.getView(R.id.civ_avatar).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // getFromID is text, so Integer.valueOf throws
                                // NumberFormatException when it is not numeric. A contact found in
                                // storage opens ContactDetailActivity with the stored contact and
                                // client IDs and is_friend set to true; otherwise
                                // ContactDetailsAty opens with the sender's ID, name and icon plus
                                // empty sex and client code.
                                ContactData contactData = getContactStorage().getContact(Integer.valueOf(item.getFromID()));
                                Bundle bundle = new Bundle();
                                if (contactData != null) {
                                    bundle.putString("contactd", contactData.getContactId());
                                    bundle.putInt("clientId", contactData.getClientId());
                                    bundle.putBoolean("is_friend", true);
                                    IntentUtils.showActivity(MembersApplyAty.this, ContactDetailActivity.class, bundle);
                                } else {
                                    bundle.putString("userId", item.getFromID());
                                    bundle.putString("userName", item.getFromName());
                                    bundle.putString("sex", "");
                                    bundle.putString("clientCode", "");
                                    bundle.putString("img", item.getIconImg());
                                    IntentUtils.showActivity(MembersApplyAty.this, ContactDetailsAty.class, bundle);
                                }


                            }
                        });
                        break;
                    case TRANS_DISBAND_VALUE:
                        //解散群（群消息）
                        break;
                }
                // Status 1 shows the agree and refuse bar and attaches its listeners; statuses 2
                // and 3 hide that bar and show a fixed result text instead.
                switch (contentBean.getStatus()) {
                    case 1:
                        //消息未处理
                        helper.getView(R.id.lv_consent).setVisibility(View.VISIBLE);
                        helper.getView(R.id.lv_state).setVisibility(View.GONE);
                        View view = helper.getView(R.id.tv_consent);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The message type selects the request: 2006 calls
                                // groupDissolveAgree, 2007 groupAgree, 4004 groupAdminAgree with
                                // the content's type, and 9003 to 9005 contactAgree. Any other
                                // type sends no request, yet the row is still marked agreed below.
                                switch (item.getMessageType()) {
                                    case 2006:
                                        groupDissolveAgree(item);
                                        break;
                                    case 2007:
                                        groupAgree(item);
                                        break;
                                    case 4004:
                                        // The type goes through Double, so a decimal value such as
                                        // 2.0 becomes the int 2, and a value such as 2.7 is
                                        // truncated to 2.
                                        int type = Double.valueOf(contentBean.getType()).intValue();
                                        groupAdminAgree(item, type);
                                        break;
                                    case 9003:
                                    case 9004:
                                    case 9005:
                                        contactAgree(item);
                                        break;

                                }
                                // The row shows the agreed state at once, without waiting for the
                                // reply; a successful request then reloads the list, and the
                                // rebind shows the status the server returns.
                                setOperateStatus(2, helper);
                            }
                        });
                        helper.getView(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Mirrors the agree dispatch with the matching refuse requests; an
                                // unlisted type again sends nothing but still marks the row
                                // refused.
                                switch (item.getMessageType()) {
                                    case 2006:
                                        groupDissolveReject(item);
                                        break;
                                    case 2007:
                                        groupReject(item);
                                        break;
                                    case 4004:
                                        // Same Double conversion as on the agree side, so the
                                        // refuse request gets the same int type for the same
                                        // content.
                                        int type = Double.valueOf(contentBean.getType()).intValue();
                                        groupAdminReject(item, type);
                                        break;
                                    case 9003:
                                    case 9004:
                                    case 9005:
                                        contactReject(item);
                                        break;
                                }
                                // Shows the refused state at once, before the refuse request
                                // replies.
                                setOperateStatus(3, helper);
                            }
                        });
                        break;
                    case 2:
                        //已同意
                        helper.getView(R.id.lv_consent).setVisibility(View.GONE);
                        helper.getView(R.id.lv_state).setVisibility(View.VISIBLE);
                        // This ContactManager broadcast is sent every time an agreed row is bound,
                        // which includes each reload and each rebind while scrolling.
                        IntentUtils.startSendBroadCast(MembersApplyAty.this, ContactManager.class);
                        helper.setText(R.id.tv_state, "已同意申请");
                        break;
                    case 3:
                        //已拒绝
                        helper.getView(R.id.lv_consent).setVisibility(View.GONE);
                        helper.getView(R.id.lv_state).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_state, "已拒绝申请");
                        break;

                }

            }
        };

        // The list view only sees rows after getMessageList calls setDatas on this adapter.
        mListView.setAdapter(baseQuickAdapter);
    }

    /**
     * Applies the agreed look (2) or refused look (3) to one row. The parameter carries the
     * content status code rather than a message type, and its two branches repeat convert's cases
     * 2 and 3, broadcast included; any other value changes nothing.
     */
    private void setOperateStatus(int messageType, BaseViewHolder helper) {
        switch (messageType) {
            case 2:
                //已同意
                helper.getView(R.id.lv_consent).setVisibility(View.GONE);
                helper.getView(R.id.lv_state).setVisibility(View.VISIBLE);
                IntentUtils.startSendBroadCast(MembersApplyAty.this, ContactManager.class);
                helper.setText(R.id.tv_state, "已同意申请");
                break;
            case 3:
                //已拒绝
                helper.getView(R.id.lv_consent).setVisibility(View.GONE);
                helper.getView(R.id.lv_state).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_state, "已拒绝申请");
                break;
        }
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this app process, and only those
     * with the verify action reach this receiver.
     */
    private void initRegisterMainBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECEIVER_BROADCAST_VERIFY);
        mMainReceiver = new MainReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMainReceiver, intentFilter);
    }

    /**
     * Refreshes the screen when told to; it is registered in initComponent and unregistered in
     * onDestroy.
     */
    public class MainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            // Uses the same key that the launching bundle uses for an int, but here reads it as a
            // string extra. Only the value refresh_verify_tip triggers work; null, empty or other
            // values are ignored.
            String getValue = intent.getStringExtra(EXTRA_OPERATE_TYPE);
            if (!StringUtils.checkEmpty(getValue)) {
                switch (getValue) {
                    case "refresh_verify_tip":

                        // read runs first, while the list still holds the previous load, so the
                        // receipt covers those message IDs; getMessageList then fetches again.
                        // Both replies arrive asynchronously and in no fixed order.
                        read();
                        getMessageList();
                        break;

                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels the request stored last, if it is still running, so its callbacks do not reach a
        // destroyed screen.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        //解除下广播监听
        if (mMainReceiver != null) {
            // The unregister call is wrapped so that any exception it throws is printed and
            // super.onDestroy still runs.
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mMainReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMainReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected View getHeaderView() {
        // Hands the base class the header container from this screen's layout.
        return findViewById(R.id.rlyt_header);
    }

    /**
     * 同意联系人申请
     *
     * @param item
     */
    private void contactAgree(final MessageConversationTempBean.ResultObjectBean item) {
        // Reads the client and friend IDs, request ID and message ID that the agree call sends;
        // the first three come from the row's content and the message ID from the row itself.
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int clientId = Integer.valueOf(contentBean.getClientID());
        int friendId = Integer.valueOf(contentBean.getFriendID());
        String messageId = item.getMessageID();
        String requestId = contentBean.getRequestID();
        mSubscription = mGouLiaoApi.contactAgree(clientId, friendId, messageId, requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        Boolean isSuccess = false;
                        if (baseBean == null) {
                            isSuccess = false;
                        } else {
                            if (baseBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                //请求失败
                                baseShowMessage(baseBean.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        // On success the server's info text is shown and the list reloads, so the
                        // row is rebound with its new status.
                        baseShowMessage(baseBean.getInfo());
                        getMessageList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request and pipeline errors end here with a fixed retry message; the
                        // list is not reloaded, so the row keeps the state set by the tap.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 拒绝联系人申请
     *
     * @param item
     */
    private void contactReject(MessageConversationTempBean.ResultObjectBean item) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int clientId = Integer.valueOf(contentBean.getClientID());
        int friendId = Integer.valueOf(contentBean.getFriendID());
        String messageId = item.getMessageID();
        String requestId = contentBean.getRequestID();
        // Sends the same four values as contactAgree to the refuse call, with the same status-0
        // filter and reload on success.
        mSubscription = mGouLiaoApi.contactReject(clientId, friendId, messageId, requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        Boolean isSuccess = false;
                        if (baseBean == null) {
                            isSuccess = false;
                        } else {
                            if (baseBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                //请求失败
                                baseShowMessage(baseBean.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        baseShowMessage(baseBean.getInfo());
                        getMessageList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 不同意群申请
     *
     * @param item
     */
    private void groupReject(MessageConversationTempBean.ResultObjectBean item) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int clientId = Integer.valueOf(contentBean.getClientID());
        String groupId = contentBean.getGroupID();
        String messageId = item.getMessageID();
        String requestId = contentBean.getRequestID();
        // The group variants send the group ID from the content where the contact variants send a
        // friend ID.
        mSubscription = mGouLiaoApi.groupApplyReject(clientId, groupId, messageId, requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        Boolean isSuccess = false;
                        if (baseBean == null) {
                            isSuccess = false;
                        } else {
                            if (baseBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                //请求失败
                                baseShowMessage(baseBean.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        baseShowMessage(baseBean.getInfo());
                        getMessageList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 同意群申请
     *
     * @param item
     */
    private void groupAgree(MessageConversationTempBean.ResultObjectBean item) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int clientId = Integer.valueOf(contentBean.getClientID());
        String groupId = contentBean.getGroupID();
        String messageId = item.getMessageID();
        String requestId = contentBean.getRequestID();
        // Same values and same reply handling as groupReject, sent to the group apply agree call.
        mSubscription = mGouLiaoApi.groupApplyAgree(clientId, groupId, messageId, requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        Boolean isSuccess = false;
                        if (baseBean == null) {
                            isSuccess = false;
                        } else {
                            if (baseBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                //请求失败
                                baseShowMessage(baseBean.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        baseShowMessage(baseBean.getInfo());
                        getMessageList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 不同意群解散
     *
     * @param item
     */
    private void groupDissolveReject(MessageConversationTempBean.ResultObjectBean item) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int clientId = Integer.valueOf(contentBean.getClientID());
        String groupId = contentBean.getGroupID();
        String messageId = item.getMessageID();
        String requestId = contentBean.getRequestID();
        // Refuse call for type 2006 rows, built from the same four values as the other group
        // requests.
        mSubscription = mGouLiaoApi.groupDissolveReject(clientId, groupId, messageId, requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        Boolean isSuccess = false;
                        if (baseBean == null) {
                            isSuccess = false;
                        } else {
                            if (baseBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                //请求失败
                                baseShowMessage(baseBean.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        baseShowMessage(baseBean.getInfo());
                        getMessageList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }


    /**
     * 同意群解散
     *
     * @param item
     */
    private void groupDissolveAgree(MessageConversationTempBean.ResultObjectBean item) {
        // Performs inline the same Map to JSON to ContentBean round trip as getContentBean, so
        // both paths produce the same bean for the same row.
        Map mapContent = (Map) item.getContent();
        String contentJson = GsonUtils.toJson(mapContent);
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = GsonUtils.parseJson(contentJson, MessageConversationBean.ResultObjectBean.ContentBean.class);
        int clientId = Integer.valueOf(contentBean.getClientID());
        String groupId = contentBean.getGroupID();
        String messageId = item.getMessageID();
        String requestId = contentBean.getRequestID();
        mSubscription = mGouLiaoApi.groupDissolveAgree(clientId, groupId, messageId, requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        Boolean isSuccess = false;
                        if (baseBean == null) {
                            isSuccess = false;
                        } else {
                            if (baseBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                //请求失败
                                baseShowMessage(baseBean.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        baseShowMessage(baseBean.getInfo());
                        getMessageList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 群管理员修改验证拒绝
     *
     * @param item
     */
    private void groupAdminReject(MessageConversationTempBean.ResultObjectBean item, int type) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int clientId = Integer.valueOf(contentBean.getClientID());
        String groupId = contentBean.getGroupID();
        String messageId = item.getMessageID();
        String requestId = contentBean.getRequestID();
        // The int type that the tap handler parsed from the content is passed on as the fifth
        // argument; everything else matches the other group requests.
        mSubscription = mGouLiaoApi.groupAdminReject(clientId, groupId, messageId, requestId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        Boolean isSuccess = false;
                        if (baseBean == null) {
                            isSuccess = false;
                        } else {
                            if (baseBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                //请求失败
                                baseShowMessage(baseBean.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        baseShowMessage(baseBean.getInfo());
                        getMessageList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });

    }

    /**
     * 群管理员修改验证同意
     *
     * @param item
     */
    private void groupAdminAgree(MessageConversationTempBean.ResultObjectBean item, int type) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int clientId = Integer.valueOf(contentBean.getClientID());
        String groupId = contentBean.getGroupID();
        String messageId = item.getMessageID();
        String requestId = contentBean.getRequestID();
        // Agree counterpart of groupAdminReject, taking the same five arguments.
        mSubscription = mGouLiaoApi.groupAdminAgree(clientId, groupId, messageId, requestId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        Boolean isSuccess = false;
                        if (baseBean == null) {
                            isSuccess = false;
                        } else {
                            if (baseBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                //请求失败
                                baseShowMessage(baseBean.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        baseShowMessage(baseBean.getInfo());
                        getMessageList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 获取会话消息列表
     */
    private void getMessageList() {
        // Fetches this conversation's messages with the fixed arguments 0, 500 and an empty
        // string; a successful non-empty reply replaces all shown rows.
        mSubscription = mGouLiaoZuesApi.getConversation(mConversationId, 0, 500, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<MessageConversationTempBean, Boolean>() {
                    @Override
                    public Boolean call(MessageConversationTempBean messageConversationBean) {
                        Boolean isSuccess = false;
                        if (messageConversationBean == null) {
                            isSuccess = false;
                        } else {
                            if (messageConversationBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                //请求失败
                                baseShowMessage(messageConversationBean.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<MessageConversationTempBean>() {
                    @Override
                    public void call(MessageConversationTempBean messageConversationBean) {
                        List<MessageConversationTempBean.ResultObjectBean> messageList = messageConversationBean.getResultObject();
                        // A null or empty reply only shows a toast; the rows already shown and
                        // mMessageInfoList stay as they were, so this path never empties the
                        // screen.
                        if (messageList == null || messageList.size() == 0) {
                            ToastUtils.showShort("暂无消息详情");
                        } else {
                            // Clearing and refilling keeps the same list object; setDatas then
                            // passes it to the adapter, which rebinds every row.
                            mMessageInfoList.clear();
                            mMessageInfoList.addAll(messageList);
                            baseQuickAdapter.setDatas(mMessageInfoList);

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
     * 将消息设置为已读
     */
    private void read() {
        // The receipt names one conversation plus every message ID loaded at call time; with three
        // loaded rows it sends one conversation ID and three message IDs.
        ArrayList<String> conversationIds = new ArrayList<>();
        conversationIds.add(mConversationId);
        ArrayList<String> messageIds = new ArrayList<>();
        for (MessageConversationTempBean.ResultObjectBean resultObjectBean : mMessageInfoList) {
            messageIds.add(resultObjectBean.getMessageID());
        }
        // The current user's client ID from getUser_2 identifies the reader; the last argument is
        // a fixed empty string.
        mSubscription = mGouLiaoZuesApi.messageRead(getUser_2().getClientId(), messageIds, conversationIds, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<MessageResultBean, Boolean>() {
                    @Override
                    public Boolean call(MessageResultBean messageResultBean) {
                        Boolean isSuccess = false;
                        if (messageResultBean == null) {
                            isSuccess = false;
                        } else {
                            if (messageResultBean.getStatus() == 0) {
                                isSuccess = true;
                            }
                            if (!isSuccess) {
                                //请求失败
                                baseShowMessage(messageResultBean.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<MessageResultBean>() {
                    // A successful receipt triggers nothing further; the list is not reloaded
                    // here.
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

    //获取ContentBean
    private MessageConversationBean.ResultObjectBean.ContentBean getContentBean(MessageConversationTempBean.ResultObjectBean item) {
        // The row content is cast to Map, which throws ClassCastException for any other type, then
        // round-tripped through Gson JSON so its keys fill the ContentBean fields by name.
        Map mapContent = (Map) item.getContent();
        String contentJson = GsonUtils.toJson(mapContent);
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = GsonUtils.parseJson(contentJson, MessageConversationBean.ResultObjectBean.ContentBean.class);
        return contentBean;
    }

}
