package com.dalrevex.gouliao.newsolution.ui.chat.message;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.ui.chat.helper.AttributeHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.unreadmanage.UnreadMsgManage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends a business card (message type 8003) into a chat: a text message whose body is the card
 * text, with the card's person (clientID, nickName, avatarImg, clientCode) as the payload
 * content, which MessageJumpHelper reads as a BusinessCard to open that person.
 */
public class SendBusinessCardMsg {

    public static final int MESSAGE_TYPE_BUSINESS_CARD = 8003;

    private final Activity mActivity;
    private int mChatType;
    private String mReceipt;
    private String mContent;
    private int mClientId;
    private String mNickName;
    private String mAvatarImg;
    private String mClientCode;

    private SendBusinessCardMsg(Activity activity) {
        mActivity = activity;
    }

    /**
     * A fresh sender for one card.
     */
    public static SendBusinessCardMsg getInstance(Activity activity) {
        return new SendBusinessCardMsg(activity);
    }

    /**
     * 0 single chat, 1 work-group chat, 2 temporary group chat.
     */
    public SendBusinessCardMsg setChatType(int chatType) {
        mChatType = chatType;
        return this;
    }

    /**
     * The receiving user, or the group, by id.
     */
    public SendBusinessCardMsg setReceipt(String receipt) {
        mReceipt = receipt;
        return this;
    }

    public SendBusinessCardMsg setContent(String content) {
        mContent = content;
        return this;
    }

    public SendBusinessCardMsg setClientId(int clientId) {
        mClientId = clientId;
        return this;
    }

    public SendBusinessCardMsg setNickName(String nickName) {
        mNickName = nickName;
        return this;
    }

    public SendBusinessCardMsg setAvatarImg(String avatarImg) {
        mAvatarImg = avatarImg;
        return this;
    }

    public SendBusinessCardMsg setClientCode(String clientCode) {
        mClientCode = clientCode;
        return this;
    }

    /**
     * Sends the card; a card without a receiver is not sent.
     *
     * @return the sent message, or null
     */
    public EMMessage sendTextMessage() {
        if (mReceipt == null || mReceipt.isEmpty()) {
            return null;
        }
        EMMessage message = EMMessage.createTxtSendMessage(mContent == null ? "" : mContent, mReceipt);
        if (mChatType != 0) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("clientID", String.valueOf(mClientId));
        card.put("nickName", mNickName);
        card.put("avatarImg", mAvatarImg);
        card.put("clientCode", mClientCode);
        MessageExtBean ext = AttributeHelper.getInstance(mActivity, message)
                .setContent(card)
                .setAttributes(MESSAGE_TYPE_BUSINESS_CARD, mChatType)
                .execute();
        EMClient.getInstance().chatManager().sendMessage(message);
        if (mChatType != 0) {
            UnreadMsgManage.getInstance().onMessageSent(ext);
        }
        return message;
    }
}
