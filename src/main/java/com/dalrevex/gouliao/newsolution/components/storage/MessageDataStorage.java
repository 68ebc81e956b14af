/*
 * Persists chat messages in a local table keyed by MessageID. Messages come in as a
 * MessageExtBean, built from the chat SDK by MessageConverter, or as the server's latest-message
 * bean. convertTo flattens either one into a MessageData, choosing the conversation key and
 * serializing the content to JSON. The save paths that look up by MessageID reuse an existing
 * row's id, so that row is replaced. Reads fetch one message by id, list a conversation with the
 * newest first, or count unread messages.
 */
package com.dalrevex.gouliao.newsolution.components.storage;

import android.support.annotation.NonNull;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.MessageConstant;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.helper.MessageConverter;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.common.beans.MessageLatestBean;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.db.dao.MessageDataDao;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;

import java.util.ArrayList;
import java.util.List;

public class MessageDataStorage {
    private MessageDataDao mMessageDataDao;

    public MessageDataStorage(MessageDataDao messageDataDao) {
        mMessageDataDao = messageDataDao;
    }

    public void clearData() {
        // Removes every stored message in every conversation.
        mMessageDataDao.deleteAll();
    }

    public MessageData convertTo(@NonNull MessageExtBean messageExtBean) {
        MessageData messageData = new MessageData();
        messageData.setVersion(messageExtBean.getVersion());
        messageData.setBusinessType(messageExtBean.getBusinessType());
        messageData.setMessageType(messageExtBean.getMessageType());
        messageData.setFromID(messageExtBean.getFromID());
        messageData.setFromName(messageExtBean.getFromName());
        messageData.setToID(messageExtBean.getToID());
        String conversation = messageExtBean.getConversation();
        // For one-to-one chats the conversation key is the other party. Group chats, and any other
        // business type, keep the conversation value as sent.
        switch (messageExtBean.getBusinessType()) {
            case MessageConstant.BusinessType.SINGLE://单聊
                int clientId = SettingPrefUtil.getClientId();
                // FromID must be numeric, or Integer.valueOf throws. Example: with our client id
                // 1001, a message from 1001 to 2002 is filed under "2002", while a message from
                // 2002 to 1001 keeps its conversation value.
                if (clientId == Integer.valueOf(messageData.getFromID())) {//我发出的消息以接收方作为会话
                    conversation = messageData.getToID();
                }
                break;
            case MessageConstant.BusinessType.GROUP://群聊
                //会话ID 保持原样
                break;
        }
        messageData.setConversation(conversation);
        messageData.setMessageID(messageExtBean.getMessageID());
        messageData.setLocalID(messageExtBean.getLocalID());
        messageData.setTimestamp(messageExtBean.getTimestamp());
        messageData.setClientType(messageExtBean.getClientType());
        messageData.setTitle(messageExtBean.getTitle());
        messageData.setIconImg(messageExtBean.getIconImg());
        // Null content is stored as an empty string, so the content column is never null.
        String strContent = "";
        if (messageExtBean.getContent() != null) {
            strContent = GsonUtils.toJson(messageExtBean.getContent());
        }
        messageData.setContent(strContent);
        return messageData;
    }

    public MessageData convertTo(@NonNull MessageLatestBean.ResultObjectBean resultObjectBean) {
        MessageData messageData = new MessageData();
        MessageLatestBean.ResultObjectBean.MsgBean messageExtBean = resultObjectBean.getMsg();
        // Returns null when the bean carries no msg, so callers must check for null. Otherwise the
        // mapping and conversation rule are the same as in the other overload.
        if (messageExtBean == null) {
            messageData = null;
        } else {
            messageData.setVersion(messageExtBean.getVersion());
            messageData.setBusinessType(messageExtBean.getBusinessType());
            messageData.setMessageType(messageExtBean.getMessageType());
            messageData.setFromID(messageExtBean.getFromID());
            messageData.setFromName(messageExtBean.getFromName());
            messageData.setToID(messageExtBean.getToID());
            String conversation = messageExtBean.getConversation();
            switch (messageExtBean.getBusinessType()) {
                case MessageConstant.BusinessType.SINGLE://单聊
                    int clientId = SettingPrefUtil.getClientId();
                    if (clientId == Integer.valueOf(messageData.getFromID())) {//我发出的消息以接收方作为会话
                        conversation = messageData.getToID();
                    }
                    break;
                case MessageConstant.BusinessType.GROUP://群聊
                    //会话ID 保持原样
                    break;
            }
            messageData.setConversation(conversation);
            messageData.setMessageID(messageExtBean.getMessageID());
            messageData.setLocalID(messageExtBean.getLocalID());
            messageData.setTimestamp(messageExtBean.getTimestamp());
            messageData.setClientType(messageExtBean.getClientType());
            messageData.setTitle(messageExtBean.getTitle());
            messageData.setIconImg(messageExtBean.getIconImg());
            String strContent = "";
            if (messageExtBean.getContent() != null) {
                strContent = GsonUtils.toJson(messageExtBean.getContent());
            }
            messageData.setContent(strContent);
        }
        return messageData;
    }

    public void saveData(@NonNull MessageData messageData) {
        insertOrUpdateMessage(messageData);
    }

    public void saveData(@NonNull MessageExtBean messageExtBean) {
        // Converts first, then saves through the path that looks up by MessageID, so saving the
        // same message again replaces its row.
        MessageData messageData = convertTo(messageExtBean);
        saveData(messageData);
    }

    private void insertOrUpdateMessage(MessageData messageData) {
        List<MessageData> messageDataList = mMessageDataDao.queryBuilder()
                .where(MessageDataDao.Properties.MessageID.eq(messageData.getMessageID()))
                .list();
        // An existing row with this MessageID gives the entity its id and is replaced; otherwise
        // the entity is inserted as a new row.
        if (!messageDataList.isEmpty()) {
            messageData.setId(messageDataList.get(0).getId());
            mMessageDataDao.insertOrReplace(messageData);
        } else {
            mMessageDataDao.insert(messageData);
        }
    }

    public MessageData getMessageData(String messageId) {
        MessageData messageData = null;
        List<MessageData> messageDataList = mMessageDataDao.queryBuilder()
                .where(MessageDataDao.Properties.MessageID.eq(messageId))
                .list();
        // If several rows share the MessageID, the first one is returned.
        if (messageDataList.size() > 0) {
            messageData = messageDataList.get(0);
        }
        return messageData;
    }

    public List<MessageData> getMessageList(String conversation) {
        // Messages in the conversation, sorted by timestamp with the newest first.
        return mMessageDataDao.queryBuilder()
                .where(MessageDataDao.Properties.Conversation.eq(conversation))
                .orderDesc(MessageDataDao.Properties.Timestamp)
                .list();
    }

    /**
     * 将会话中的全部消息转换后保存到本地
     *
     * @param emConversation
     * @return 转换后的消息列表
     */
    public synchronized List<MessageData> refreshData(EMConversation emConversation) {
        // Loads the SDK's messages for the conversation, converts each one, and reuses stored ids.
        // The method is synchronized, like the list saveData, so two such calls on one instance do
        // not interleave; the single-message saveData is not synchronized.
        List<EMMessage> messageList = emConversation.getAllMessages();

        List<MessageExtBean> messageExtList = new ArrayList<>();
        for (EMMessage eMMessage : messageList) {
            messageExtList.add(MessageConverter.getInstance(eMMessage).convertMessage());
        }

        List<MessageData> messageDataList = new ArrayList<>();
        for (MessageExtBean messageExtBean : messageExtList) {
            MessageData messageData = convertTo(messageExtBean);
            // Runs one lookup query per message to find an existing row for its MessageID.
            MessageData existing = getMessageData(messageData.getMessageID());
            if (existing != null) {
                messageData.setId(existing.getId());
            }
            messageDataList.add(messageData);
        }
        // Written in one transaction. Each entity takes the id of an existing row with the same
        // MessageID, so that row is replaced.
        mMessageDataDao.insertOrReplaceInTx(messageDataList);
        return messageDataList;
    }

    public synchronized void saveData(List<MessageData> messageDataList) {
        // Writes the list as given, with no lookup by MessageID, so an entity with no id is
        // inserted as a new row.
        mMessageDataDao.insertOrReplaceInTx(messageDataList);
    }

    public int getUnRead(String conversation) {
        // Counts the rows in the conversation whose UnRead is 1, then narrows the long count to
        // int.
        long unRead = mMessageDataDao.queryBuilder()
                .where(MessageDataDao.Properties.Conversation.eq(conversation))
                .where(MessageDataDao.Properties.UnRead.eq(1))
                .count();
        return (int) unRead;
    }
}
