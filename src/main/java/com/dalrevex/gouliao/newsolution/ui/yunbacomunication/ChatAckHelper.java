package com.dalrevex.gouliao.newsolution.ui.yunbacomunication;

import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage.ACKMSGManager;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.helper.MessageConverter;

import java.util.List;

/**
 * The reader's side of read receipts for chat messages. When a group or select-person chat opens,
 * each of its unread messages is acknowledged (ACKMSGManager.staticOnReceivedMessage); while it
 * is open, each message that arrives for it is (ACKMSGManager.onReceivedMessage checks that its
 * chat is the active one). Call onChatOpened once the host's activityInstance is set and before
 * the chat fragment marks the conversation read.
 */
public class ChatAckHelper {

    private static EMMessageListener listener;

    private ChatAckHelper() {
    }

    public static synchronized void onChatOpened(String conversationId) {
        listenForMessages();
        EMConversation conversation = conversationId == null ? null
                : EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation == null) {
            return;
        }
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.isUnread() && message.direct() == EMMessage.Direct.RECEIVE) {
                MessageExtBean ext = extOf(message);
                if (ext != null && ext.getConversation() != null) {
                    ACKMSGManager.staticOnReceivedMessage(ext);
                }
            }
        }
    }

    private static void listenForMessages() {
        if (listener != null) {
            return;
        }
        listener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    MessageExtBean ext = extOf(message);
                    if (ext != null && ext.getConversation() != null) {
                        ACKMSGManager.getInstance().onReceivedMessage(ext);
                    }
                }
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(listener);
    }

    private static MessageExtBean extOf(EMMessage message) {
        try {
            return MessageConverter.getInstance(message).convertMessage();
        } catch (RuntimeException noAttributes) {
            return null;
        }
    }
}
