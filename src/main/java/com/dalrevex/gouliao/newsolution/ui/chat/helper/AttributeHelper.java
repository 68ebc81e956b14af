package com.dalrevex.gouliao.newsolution.ui.chat.helper;

import android.app.Activity;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.utils.Base64Utils;

import java.util.UUID;

/**
 * Puts the app's payload on an outgoing chat message: a MessageExtBean, as JSON in Base64, in the
 * "messageBody" attribute (MessageConverter reads it back). Every execute() gives the message a
 * new LocalID, by which the read receipts of a group message are tracked.
 * <p>
 * chatType is the business type: 0 single chat, 1 work-group chat (titled with the group's name
 * when the caller gives no title), 2 temporary (select-person) chat. In a single chat the conversation is the sender, which is where the receiver files it;
 * the sender's own list files it under the receiver (MessageDataStorage.convertTo).
 */
public class AttributeHelper {

    public static final String ATTRIBUTE_MESSAGE_BODY = "messageBody";
    /** Version of the payload format. */
    static final int MESSAGE_VERSION = 1;
    /** The client type this app reports (the same value as its login "deviceType"). */
    static final int CLIENT_TYPE_ANDROID = 3;

    private final Activity mActivity;
    private final EMMessage mMessage;
    private Object mContent = "";
    private String mTitle;
    private String mIconImg;
    private int mMessageType;
    private int mChatType;

    private AttributeHelper(Activity activity, EMMessage message) {
        mActivity = activity;
        mMessage = message;
    }

    /**
     * A fresh builder for one message, so nothing set for an earlier message carries over.
     */
    public static AttributeHelper getInstance(Activity activity, EMMessage message) {
        return new AttributeHelper(activity, message);
    }

    /**
     * The message content: a string (a text's TextContent JSON) or an object that the reading
     * side converts by message type (a business card's fields).
     */
    public AttributeHelper setContent(Object content) {
        mContent = content == null ? "" : content;
        return this;
    }

    public AttributeHelper setTitle(String title) {
        mTitle = title;
        return this;
    }

    public AttributeHelper setIconImg(String iconImg) {
        mIconImg = iconImg;
        return this;
    }

    /**
     * @param msgType  1001 text, 1002 voice, 1003 image, 8003 business card
     * @param chatType 0 single, 1 work group, 2 temporary group
     */
    public AttributeHelper setAttributes(int msgType, int chatType) {
        mMessageType = msgType;
        mChatType = chatType;
        return this;
    }

    /**
     * Builds the payload and sets it on the message.
     *
     * @return the payload that was set
     */
    public MessageExtBean execute() {
        MessageExtBean ext = new MessageExtBean();
        ext.setVersion(MESSAGE_VERSION);
        ext.setBusinessType(mChatType);
        ext.setMessageType(mMessageType);
        User user = InstanceManager.getInstance().getUser();
        String fromId = mMessage.getFrom();
        if (fromId == null && user != null && user.getClientId() != null) {
            fromId = String.valueOf(user.getClientId());
        }
        ext.setFromID(fromId);
        ext.setFromName(user == null ? "" : user.getUserName());
        ext.setToID(mMessage.getTo());
        ext.setConversation(mChatType == 0 ? fromId : mMessage.getTo());
        ext.setLocalID(UUID.randomUUID().toString());
        ext.setMessageID(mMessage.getMsgId());
        ext.setTimestamp(mMessage.getMsgTime());
        ext.setClientType(CLIENT_TYPE_ANDROID);
        ext.setTitle(mTitle == null && mChatType == 1 ? groupName(mMessage.getTo()) : mTitle);
        ext.setIconImg(mIconImg);
        ext.setShowDetailStr(showDetail());
        ext.setContent(mContent);
        mMessage.setAttribute(ATTRIBUTE_MESSAGE_BODY, Base64Utils.encode(GsonUtils.toJson(ext)));
        return ext;
    }

    /**
     * A work group's name, from the group list the contacts tab keeps ("GroupContactsCache"), so
     * that the group chat is titled with it in the messages tab; null when it is not there.
     */
    private String groupName(String groupId) {
        Object cached = ACache.get(mActivity).getAsObject("GroupContactsCache");
        if (cached instanceof ContacterListResultBean && ((ContacterListResultBean) cached).getResultObject() != null) {
            for (ContacterListResultBean.ResultObjectBean.GroupListBean group
                    : ((ContacterListResultBean) cached).getResultObject().getGroupList()) {
                if (group.getGroupId().equals(groupId)) {
                    return group.getGroupName();
                }
            }
        }
        return null;
    }

    /**
     * What the conversation list shows for this message.
     */
    private String showDetail() {
        switch (mMessage.getType()) {
            case TXT:
                return ((EMTextMessageBody) mMessage.getBody()).getMessage();
            case VOICE:
                return "[语音]";
            case IMAGE:
                return "[图片]";
            default:
                return "";
        }
    }
}
