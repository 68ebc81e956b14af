/*
 * Drives the conversation list: it fetches the user's latest conversations from the server, adds
 * rows built from the chat SDK's local conversations, and hands the rows to the view. On each load
 * the server callback clears mMessageDataList and converts the server items. It then lets
 * loadAllConversationList append local rows and set the unread badge, appends the server rows, and
 * requests GPAS pin and mute flags. Pin state sits in ACache under one key family per business
 * type. It is applied when local rows are built and again after the GPAS answer. Deletes end in a
 * full reload through loadMessageList; server deletes reload only when the call succeeds.
 */
package com.dalrevex.gouliao.newsolution.ui.messagelist;

import android.app.Activity;
import android.util.Pair;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.MessageConstant;
import com.hyphenate.easeui.bean.MessageConversationBean;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.bean.messagecontent.SelectorChatMessage;
import com.hyphenate.easeui.helper.BusinessTextHelper;
import com.hyphenate.easeui.helper.MessageConverter;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.common.beans.GPASInfoResult;
import com.dalrevex.gouliao.common.beans.MessageLatestBean;
import com.dalrevex.gouliao.common.beans.MessageResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.RxUtils;
import com.dalrevex.gouliao.newsolution.base.chatextension.db.InviteMessgeDao;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.dalrevex.gouliao.newsolution.components.storage.MessageDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;
import com.dalrevex.gouliao.newsolution.ui.chat.MessageJumpHelper;
import com.dalrevex.gouliao.newsolution.ui.main.TipHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves both as the view's presenter and as the HTTP callback for the GPAS request, whose answer
 * reaches onResultSuccess tagged with ACTION_GPAS_INFO.
 */
@PerActivity
public class MessagePresenter implements MessageContract.Presenter, HttpRequestCallback {

    /**
     * Context for ACache, TipHelper, the jump helper and the invite DAO.
     */
    private BaseExtActivity mActivity;

    /**
     * Rows as built by the last load: local conversation rows first, then server rows.
     * messageItemClick indexes this list directly with the view's position, and getConvsByGroupID
     * and updateTopAttr search it.
     */
    protected List<MessageData> mMessageDataList = new ArrayList<>();

    private GouLiaoZuesApi mGouLiaoZuesApi;

    private MessageDataStorage mMessageDataStorage;

    /**
     * Read once in the constructor; its client id goes into every server request.
     */
    private User mUser;

    /**
     * Holds only the latest Rx request. Starting a new one replaces the reference without
     * unsubscribing the old one, so dispose cancels just the last.
     */
    private Subscription mSubscription;

    private MessageContract.View mView;

    /**
     * Running unread total for one load. Server unreadNum values are added in requestMessageList
     * before loadAllConversationList adds each local conversation's count; only loadMessageList
     * resets it.
     */
    private int mUnRead = 0;
    /**
     * Tag sent with the GPAS request and matched in onResultSuccess to recognise its answer.
     */
    private static final String ACTION_GPAS_INFO = "get_gpas_info";


    @Inject
    public MessagePresenter(GouLiaoZuesApi gouLiaoZuesApi, MessageDataStorage messageDataStorage, UserStorage userStorage, MessageContract.View view, Activity activity) {
        view.setPresenter(this);
        mGouLiaoZuesApi = gouLiaoZuesApi;
        mMessageDataStorage = messageDataStorage;
        mUser = userStorage.getUser();
        mView = view;
        // Throws ClassCastException unless the injected activity is a BaseExtActivity.
        mActivity = (BaseExtActivity) activity;
        // mMessageDataList is only cleared and refilled, never reassigned, so the list object
        // handed over here stays the one the presenter updates.
        mView.initMessageList(mMessageDataList);
    }

    @Override
    public void dispose() {
        // Null before the first request; an already finished subscription is skipped.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void loadMessageList() {
        // The total restarts here because requestMessageList and loadAllConversationList only add
        // to it.
        mUnRead = 0;
        // Requests the latest list for the current user with the fixed arguments 0, 100 and an
        // empty string. Results are observed on the main thread, must pass RxUtils.checkData, then
        // go to requestMessageList.
        mSubscription = mGouLiaoZuesApi
                .latestList(mUser.getClientId(), 0, 100, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(
                        requestMessageList(),
                        RxUtils.simpleError(mView),
                        RxUtils.simpleCompleted(mView));
    }


    /**
     * Builds one row per non-empty local SDK conversation, newest first, from its last message. It
     * neither clears mMessageDataList nor resets mUnRead; loadMessageList and requestMessageList
     * do that first, so a direct call appends to the current rows.
     */
    @Override
    public void loadAllConversationList() {
        List<EMConversation> conversationList = loadConversationList();
        List<MessageData> messageDataList = new ArrayList<>();
        for (EMConversation eMConversation : conversationList) {
            int count = eMConversation.getAllMessages().size();
            // loadConversationList already drops empty conversations; this guard also keeps
            // get(count - 1) from being called on an empty list.
            if (count == 0) {
                continue;
            }
            EMMessage eMMessage = eMConversation.getAllMessages().get(count - 1);
            // A message the converter can't map yields null, and that conversation gets no row.
            MessageExtBean messageExtBean = MessageConverter.getInstance(eMMessage).convertMessage();
            if (messageExtBean != null) {
                MessageData messageData = InstanceManager.getInstance().getMessageDataStorage().convertTo(messageExtBean);
                // This count comes from the SDK conversation, not the server, and is added to the
                // screen total.
                int unRead = eMConversation.getUnreadMsgCount();
                messageData.setUnRead(unRead);
                mUnRead += unRead;
                String des;
                // System rows take their text from showDetailStr for new group business messages
                // and from the content JSON's content field otherwise. Every other row is
                // formatted by getDes.
                if (BusinessTextHelper.isSystemMsg(messageData.getFromID(), messageData.getMessageType())) {
                    if (BusinessTextHelper.isNewGroupBizMsg(messageData.getMessageType())) {
                        des = messageExtBean.getShowDetailStr();
                    } else {
                        MessageConversationBean.ResultObjectBean.ContentBean contentBean = GsonUtils.parseJson(messageData.getContent(), MessageConversationBean.ResultObjectBean.ContentBean.class);
                        des = contentBean.getContent();
                    }

                } else {
                    des = getDes(messageData, eMMessage);
                }
                messageData.setDes(des);
                messageDataList.add(messageData);

                // Business types pick the ACache key family for the pin state: SINGLE contactID,
                // GROUP groupID, SELECTOR selectorID, SYSTEM sysmsg or must.
                if (messageExtBean.getBusinessType() == MessageConstant.BusinessType.SINGLE) {
                    //这个为用户的title
                    // The sender titles a message with the receiver's name, so only a sent one
                    // keeps its title; a received one is named after its sender (the adapter shows
                    // fromName for a null title).
                    String title = InstanceManager.getInstance().isMe(Integer.parseInt(messageData.getFromID())) ? messageData.getTitle() : null;
                    messageData.setTitle(title);
                    if (StringUtils.checkEmpty(title)) {
                        ContactData contactData;
                        // If the message is from me, the other party is toID, otherwise fromID.
                        // For example, client 42 sending to 7 looks up contact 7. When no contact
                        // is found, the title stays as set above.
                        if (mUser.getClientId() == Integer.valueOf(messageData.getFromID())) {
                            contactData = InstanceManager.getInstance().getContactStorage().getContact(Integer.valueOf(messageData.getToID()));
                        } else {
                            contactData = InstanceManager.getInstance().getContactStorage().getContact(Integer.valueOf(messageData.getFromID()));
                        }
                        if (contactData != null) {
                            title = contactData.getDisplayName();
                            messageData.setTitle(title);
                        }
                    }
                    // The pin flag is stored as an int, with 1 meaning pinned and any other value
                    // unpinning. The time, stored as a Long, is read only when pinned, so an
                    // unpinned row keeps its existing setTopTime.
                    Object object = ACache.get(mActivity).getAsObject("is_top_contactID_" + messageData.getBizID());
                    if (object != null) {
                        int contactID = (int) object;
                        messageData.setTop(contactID == 1 ? true : false);
                        Object timeobj = ACache.get(mActivity).getAsObject("set_top_time_contactID_" + messageData.getBizID());
                        if (messageData.isTop()) {
                            if (timeobj != null) {
                                long setTopTime = (Long) timeobj;
                                messageData.setSetTopTime(setTopTime);
                            }
                        }
                    }
                } else if (messageExtBean.getBusinessType() == MessageConstant.BusinessType.GROUP) {
                    // Same flag and time rule as for SINGLE, under the groupID key family;
                    // SELECTOR below uses the selectorID family.
                    Object object = ACache.get(mActivity).getAsObject("is_top_groupID_" + messageData.getBizID());
                    if (object != null) {
                        int groupID = (int) object;
                        messageData.setTop(groupID == 1 ? true : false);
                        Object timeobj = ACache.get(mActivity).getAsObject("set_top_time_groupID_" + messageData.getBizID());
                        if (messageData.isTop()) {
                            if (timeobj != null) {
                                long setTopTime = (Long) timeobj;
                                messageData.setSetTopTime(setTopTime);
                            }
                        }
                    }
                } else if (messageExtBean.getBusinessType() == MessageConstant.BusinessType.SELECTOR) {
                    Object object = ACache.get(mActivity).getAsObject("is_top_selectorID_" + messageData.getBizID());
                    if (object != null) {
                        int selectorID = (int) object;
                        messageData.setTop(selectorID == 1 ? true : false);
                        Object timeobj = ACache.get(mActivity).getAsObject("set_top_time_selectorID_" + messageData.getBizID());
                        if (messageData.isTop()) {
                            if (timeobj != null) {
                                long setTopTime = (Long) timeobj;
                                messageData.setSetTopTime(setTopTime);
                            }
                        }
                    }
                } else if (messageExtBean.getBusinessType() == MessageConstant.BusinessType.SYSTEM) {
                    // Types 9300 to 9302 read their pin flag from the is_mute_must_ entry and
                    // their time from set_top_time_must_. All other system types use
                    // is_top_sysmsg_, which onResultSuccess fills from the GPAS answer.
                    switch (messageExtBean.getMessageType()) {
                        case 9300:
                        case 9301:
                        case 9302:
                            Object objectMust = ACache.get(mActivity).getAsObject("is_mute_must_" + messageData.getBizID());
                            if (objectMust != null) {
                                int sysmsgID = (int) objectMust;

                                messageData.setTop(sysmsgID == 1 ? true : false);
                                Object timeobj = ACache.get(mActivity).getAsObject("set_top_time_must_" + messageData.getBizID());
                                if (messageData.isTop()) {
                                    if (timeobj != null) {
                                        long setTopTime = (Long) timeobj;
                                        messageData.setSetTopTime(setTopTime);
                                    }
                                }
                            }

                            break;
                        default:
                            Object object = ACache.get(mActivity).getAsObject("is_top_sysmsg_" + messageData.getBizID());
                            if (object != null) {
                                int sysmsgID = (int) object;
                                messageData.setTop(sysmsgID == 1 ? true : false);
                                Object timeobj = ACache.get(mActivity).getAsObject("set_top_time_sysmsg_" + messageData.getBizID());
                                if (messageData.isTop()) {
                                    if (timeobj != null) {
                                        long setTopTime = (Long) timeobj;
                                        messageData.setSetTopTime(setTopTime);
                                    }
                                }
                            }
                            break;
                    }

                }
            }
        }
        // Appends to whatever mMessageDataList holds. On the requestMessageList path that list was
        // just cleared, so local rows come before the server rows added afterwards.
        mMessageDataList.addAll(messageDataList);
        // Refreshes the view with the local rows only; when the server returned rows,
        // requestMessageList refreshes again with the full list.
        mView.refreshMessageList(messageDataList);

        // Sets the badge to 0 and then to the total. On the non-empty server path the total
        // already includes the server unread counts.
        TipHelper.getInstance().setMessageTip(mActivity, 0);
        TipHelper.getInstance().setMessageTip(mActivity, mUnRead);
    }

    /**
     * Types 3001 to 3003 carry a JSON body whose content field is the preview. Any other type is
     * formatted by MessageFormatHelper from whether the sender is me, the type, the sender name
     * and the SDK message. fromID must parse as an int here or parseInt throws.
     */
    private String getDes(MessageData messageData, EMMessage eMMessage) {
        String des;
        switch (messageData.getMessageType()) {
            case 3001:
            case 3002:
            case 3003:
                SelectorChatMessage selectorChatMessage = GsonUtils.parseJson(messageData.getContent(), SelectorChatMessage.class);
                des = selectorChatMessage.getContent();
                break;
            default:
                String fromName = messageData.getFromName();

                boolean isMe = InstanceManager.getInstance().isMe(Integer.parseInt(messageData.getFromID()));
                des = MessageFormatHelper.messageTypeFormat(isMe, messageData.getMessageType(), fromName, eMMessage);
                break;
        }
        return des;
    }

    @Override
    public void messageItemClick(int position) {
        // -1 means no item, and positions at or past the list size are ignored, so a stale
        // position can't throw.
        if (position == -1) {
            return;
        }
        if (mMessageDataList.size() <= position) {
            return;
        }
        MessageData messageData = mMessageDataList.get(position);
        MessageJumpHelper.getInstance(mActivity).jumpTo(messageData, mActivity);
    }

    @Override
    public void deleteMessage(MessageData messageData) {
        // Business type SYSTEM is deleted on the server by conversation id. The list reloads in
        // requestDelMessage once the call succeeds.
        if (messageData.getBusinessType() == MessageConstant.BusinessType.SYSTEM) {
            ArrayList<String> convsFromIDList = new ArrayList<>();
            convsFromIDList.add(messageData.getConversation());
            // The first id list is sent empty; only the conversation list carries the id.
            mSubscription = mGouLiaoZuesApi.delMessage(mUser.getClientId(), new ArrayList<String>(), convsFromIDList, "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(RxUtils.checkData(mView))
                    .subscribe(
                            requestDelMessage(),
                            RxUtils.simpleError(mView),
                            RxUtils.simpleCompleted(mView));
        } else {
            // For non-system rows, bizID serves as both the SDK conversation id and the invite DAO
            // key.
            String id = messageData.getBizID();
            // Type 1 rows also drop their at-me record for that id.
            if (messageData.getMessageType() == 1) {
                EaseAtMessageHelper.get().removeAtMeGroup(id);
            }
            // Failures are printed and swallowed, and the reload below runs either way.
            try {
                EMClient.getInstance().chatManager().deleteConversation(id, true);
                InviteMessgeDao dao = new InviteMessgeDao(mActivity);
                dao.deleteMessage(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadMessageList();
        }
    }


    @Override
    public void deleteConvs(String convs) {
        ArrayList<String> convsList = new ArrayList<>();
        convsList.add(convs);
        // The same server delete as for business type SYSTEM, but keyed by a conversation id the
        // caller supplies.
        mSubscription = mGouLiaoZuesApi.delMessage(mUser.getClientId(), new ArrayList<String>(), convsList, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(
                        requestDelMessage(),
                        RxUtils.simpleError(mView),
                        RxUtils.simpleCompleted(mView));

    }


    /**
     * load conversations and sort
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations

        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // Each conversation is paired with its last message time once, so the sort key can't shift
        // during sorting if new messages arrive.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Iterates under the map's monitor, so a writer that synchronizes on the same map can't
        // change it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A sort failure is printed, and the list is used in whatever order it was left.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }


        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    @Override
    public String getConvsByGroupID(String groupID) {
        // Returns the conversation of the first row whose fromID equals groupID. Returns an empty
        // string when nothing matches or no rows are loaded.
        if (mMessageDataList == null || mMessageDataList.size() == 0) {
            return "";
        }

        for (MessageData msg : mMessageDataList) {
            if (msg.getFromID().equals(groupID)) {
                return msg.getConversation();
            }
        }
        return "";
    }

    /**
     * sort conversations according time stamp of last message
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Orders newest first. For times 100 and 200, compare(100, 200) returns 1 because the
        // second is later, so 200 sorts ahead of 100.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // equals compares the boxed Long values; == would compare references and could
                // treat equal times as different.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    private Action1<MessageLatestBean> requestMessageList() {
        return new Action1<MessageLatestBean>() {
            @Override
            public void call(MessageLatestBean messageLatestBean) {
                // An empty server answer still shows local conversations. The list is cleared so
                // no stale rows survive, and no GPAS request is made on this path.
                if (messageLatestBean.getResultObject().size() == 0) {
                    mMessageDataList.clear();
                    loadAllConversationList();
                } else {

                    mMessageDataList.clear();

                    List<MessageData> messageDataList = new ArrayList<>();
                    List<String> gpasList = new ArrayList<>();
                    for (MessageLatestBean.ResultObjectBean itemBean : messageLatestBean.getResultObject()) {
                        int unreadNum = itemBean.getUnreadNum();
                        // Server counts are added before loadAllConversationList runs, so the
                        // badge it sets includes them.
                        mUnRead += unreadNum;
                        // An item convertToMessage rejects adds no row and no GPAS id, but its
                        // unread count has already been added.
                        MessageData messageData = convertToMessage(itemBean, unreadNum);
                        if (messageData != null) {
                            messageDataList.add(messageData);
                            if ("10000".equals(itemBean.getMsg().getFromID())) {
                                SettingPrefChatUtil.setSysAssistConvs(itemBean.getConversation());
                            }
                            // The GPAS id comes from fromID if it contains GPAS_, otherwise from
                            // toID. For example, a message from 42 to GPAS_7 adds GPAS_7. Ids are
                            // not deduplicated.
                            if (itemBean.getMsg().getFromID().contains("GPAS_")) {
                                gpasList.add(itemBean.getMsg().getFromID());
                            } else {
                                if (itemBean.getMsg().getToID().contains("GPAS_")) {
                                    gpasList.add(itemBean.getMsg().getToID());
                                }
                            }
                        }
                    }
                    // Local rows go in first, so mMessageDataList ends up as local rows followed
                    // by server rows.
                    loadAllConversationList();

                    // 10000 is always added after the loop, so the GPAS request never carries an
                    // empty list.
                    gpasList.add("10000");
                    mMessageDataList.addAll(messageDataList);
                    requestGPASListInfo(gpasList);
                    // Full refresh that follows the local-only one made inside
                    // loadAllConversationList.
                    mView.refreshMessageList(mMessageDataList);
                }
            }
        };
    }

    private Action1<MessageResultBean> requestDelMessage() {
        return new Action1<MessageResultBean>() {
            @Override
            public void call(MessageResultBean messageResultBean) {
                // Any response that passes checkData triggers a full reload; the body itself is
                // not read.
                loadMessageList();
            }
        };
    }

    /**
     * Returns null when the storage cannot convert the item, and that item is dropped. Business
     * type SYSTEM rows take their description from showDetailStr for new group business messages
     * and 8008. Otherwise it comes from the content JSON.
     */
    private MessageData convertToMessage(MessageLatestBean.ResultObjectBean itemBean, int unreadNum) {
        MessageData messageData = mMessageDataStorage.convertTo(itemBean);
        if (messageData == null) {
            return null;
        }
        if (messageData.getBusinessType() == MessageConstant.BusinessType.SYSTEM) {
            if (BusinessTextHelper.isNewGroupBizMsg(messageData.getMessageType())
                    || messageData.getMessageType() == 8008) {
                messageData.setDes(itemBean.getMsg().getShowDetailStr());
            } else {
                MessageLatestBean.ResultObjectBean.MsgBean.ContentBean contentBean = GsonUtils.parseJson(messageData.getContent(), MessageLatestBean.ResultObjectBean.MsgBean.ContentBean.class);
                messageData.setDes(contentBean.getContent());
            }
        }
        messageData.setUnRead(unreadNum);
        return messageData;
    }


    /**
     * Copies the ids into the array field of the request body. The answer returns to
     * onResultSuccess tagged ACTION_GPAS_INFO, and a failure goes to onFailed.
     */
    private void requestGPASListInfo(List<String> gpasIDLists) {
        GPASListInfo gpasListInfo = new GPASListInfo();
        gpasListInfo.clientID = String.valueOf(mUser.getClientId());

        String[] gpasIDArr = new String[gpasIDLists.size()];
        for (int i = 0; i < gpasIDLists.size(); i++) {
            gpasIDArr[i] = gpasIDLists.get(i);
        }
        gpasListInfo.gpasIDList = gpasIDArr;
        Rest.API.post("sysassistant/gpas/list", gpasListInfo, GPASInfoResult.class, ACTION_GPAS_INFO, this);

    }

    /**
     * Updates the first row whose bizID matches. isTop 1 pins it with setTopTime; any other value
     * unpins it and sets the time to 0. The view is refreshed even when no row matches, but not
     * when the list is empty.
     */
    public void updateTopAttr(String bizId, int isTop, long setTopTime) {

        if (mMessageDataList == null || mMessageDataList.size() == 0) {
            return;
        }
        for (MessageData msg : mMessageDataList) {
            if (msg.getBizID().equals(bizId)) {
                msg.setTop(isTop == 1 ? true : false);
                if (msg.isTop()) {
                    msg.setSetTopTime(setTopTime);
                } else {
                    msg.setSetTopTime(0L);
                }
                break;
            }
        }
        mView.refreshMessageList(mMessageDataList);
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        // Stores each GPAS id's top and mute flags under is_top_sysmsg_ and is_mute_sysmsg_. A
        // system row whose bizID equals that id picks up the pin flag in refreshMsgCache.
        if (action.equals(ACTION_GPAS_INFO)) {
            GPASInfoResult bean = (GPASInfoResult) obj;
            if (bean == null) {
                return;
            }
            // A null or empty answer returns before the cache re-read and refresh below.
            if (bean.getResultObject() == null || bean.getResultObject().getGpasIDList() == null ||
                    bean.getResultObject().getGpasIDList().size() == 0) {
                return;
            }

            int size = bean.getResultObject().getGpasIDList().size();
            for (int i = 0; i < size; i++) {
                GPASInfoResult.ResultObjectBean.GPASItem item = bean.getResultObject().getGpasIDList().get(i);
                ACache.get(mActivity).put("is_top_sysmsg_" + item.getGpasID(), item.getIsTop());
                ACache.get(mActivity).put("is_mute_sysmsg_" + item.getGpasID(), item.getIsMute());
            }
        }
        // Re-reads pin state for every row, because server rows from convertToMessage never went
        // through the cache lookup in loadAllConversationList.
        refreshMsgCache();
        mView.refreshMessageList(mMessageDataList);
    }

    /**
     * A failed GPAS request changes nothing; rows keep the pin state they had.
     */
    @Override
    public void onFailed(int code, String message, String action) {

    }

    /**
     * Body of the GPAS list request, filled by requestGPASListInfo.
     */
    private static class GPASListInfo {
        /**
         * 客户端ID
         */
        public String clientID;
        /**
         * 公众管理员号列表
         */
        public String[] gpasIDList;
    }

    /**
     * Applies the same key families and rules as loadAllConversationList to every row. A row with
     * no cache entry keeps its current pin state, and unpinning leaves setTopTime unchanged.
     */
    private void refreshMsgCache() {
        for (MessageData msg : mMessageDataList) {
            if (msg.getBusinessType() == MessageConstant.BusinessType.SINGLE) {
                Object object = ACache.get(mActivity).getAsObject("is_top_contactID_" + msg.getBizID());
                if (object != null) {
                    int contactID = (int) object;
                    msg.setTop(contactID == 1 ? true : false);
                    Object timeobj = ACache.get(mActivity).getAsObject("set_top_time_contactID_" + msg.getBizID());
                    if (msg.isTop()) {
                        if (timeobj != null) {
                            long setTopTime = (Long) timeobj;
                            msg.setSetTopTime(setTopTime);
                        }
                    }
                }
            } else if (msg.getBusinessType() == MessageConstant.BusinessType.GROUP) {
                Object object = ACache.get(mActivity).getAsObject("is_top_groupID_" + msg.getBizID());
                if (object != null) {
                    int groupID = (int) object;
                    msg.setTop(groupID == 1 ? true : false);
                    Object timeobj = ACache.get(mActivity).getAsObject("set_top_time_groupID_" + msg.getBizID());
                    if (msg.isTop()) {
                        if (timeobj != null) {
                            long setTopTime = (Long) timeobj;
                            msg.setSetTopTime(setTopTime);
                        }
                    }
                }
            } else if (msg.getBusinessType() == MessageConstant.BusinessType.SELECTOR) {
                Object object = ACache.get(mActivity).getAsObject("is_top_selectorID_" + msg.getBizID());
                if (object != null) {
                    int selectorID = (int) object;
                    msg.setTop(selectorID == 1 ? true : false);
                    Object timeobj = ACache.get(mActivity).getAsObject("set_top_time_selectorID_" + msg.getBizID());
                    if (msg.isTop()) {
                        if (timeobj != null) {
                            long setTopTime = (Long) timeobj;
                            msg.setSetTopTime(setTopTime);
                        }
                    }
                }
            } else if (msg.getBusinessType() == MessageConstant.BusinessType.SYSTEM) {
                // 9300 to 9302 again use the must family; other system types use the sysmsg family
                // written by onResultSuccess.
                switch (msg.getMessageType()) {
                    case 9300:
                    case 9301:
                    case 9302:
                        Object objectMust = ACache.get(mActivity).getAsObject("is_mute_must_" + msg.getBizID());
                        if (objectMust != null) {
                            int sysmsgID = (int) objectMust;
                            msg.setTop(sysmsgID == 1 ? true : false);
                            Object timeobj = ACache.get(mActivity).getAsObject("set_top_time_must_" + msg.getBizID());
                            if (msg.isTop()) {
                                if (timeobj != null) {
                                    long setTopTime = (Long) timeobj;
                                    msg.setSetTopTime(setTopTime);
                                }
                            }
                        }
                        break;
                    default:
                        Object object = ACache.get(mActivity).getAsObject("is_top_sysmsg_" + msg.getBizID());
                        if (object != null) {
                            int sysmsgID = (int) object;
                            msg.setTop(sysmsgID == 1 ? true : false);
                            Object timeobj = ACache.get(mActivity).getAsObject("set_top_time_sysmsg_" + msg.getBizID());
                            if (msg.isTop()) {
                                if (timeobj != null) {
                                    long setTopTime = (Long) timeobj;
                                    msg.setSetTopTime(setTopTime);
                                }
                            }
                        }
                        break;
                }

            }
        }
    }
}
