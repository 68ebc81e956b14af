// Stand-in for the chat SDK's EMConversation (not served by any reachable registry).
// One conversation of one user in the in-process store (EMChatManager): its messages oldest
// first, their unread flags, paging back through them, and removal.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat
    }

    private final String conversationId;
    private final EMConversationType type;
    /** Oldest first; only this object's lock guards it. */
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    /**
     * Adds a message in time order (after those of the same time); one with an id already here
     * replaces the old one.
     */
    synchronized void addMessage(EMMessage message) {
        removeById(message.getMsgId());
        int at = messages.size();
        while (at > 0 && messages.get(at - 1).getMsgTime() > message.getMsgTime()) {
            at--;
        }
        messages.add(at, message);
    }

    private EMMessage removeById(String msgId) {
        for (Iterator<EMMessage> it = messages.iterator(); it.hasNext(); ) {
            EMMessage message = it.next();
            if (message.getMsgId().equals(msgId)) {
                it.remove();
                return message;
            }
        }
        return null;
    }

    /**
     * A snapshot, oldest first.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /**
     * The newest message, or null for an empty conversation.
     */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int unread = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                unread++;
            }
        }
        return unread;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String msgId) {
        EMMessage message = getMessage(msgId, false);
        if (message != null) {
            message.setUnread(false);
        }
    }

    /**
     * The message with this id, or null; markAsRead clears its unread flag.
     */
    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                if (markAsRead) {
                    message.setUnread(false);
                }
                return message;
            }
        }
        return null;
    }

    public synchronized void removeMessage(String msgId) {
        removeById(msgId);
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    /**
     * Paging back: up to pageSize messages older than the one with startMsgId (or the newest ones
     * when startMsgId is null or empty), oldest first. An unknown startMsgId gives an empty page.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            end = -1;
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(startMsgId)) {
                    end = i;
                    break;
                }
            }
            if (end < 0) {
                return Collections.emptyList();
            }
        }
        int start = Math.max(0, end - Math.max(0, pageSize));
        return new ArrayList<>(messages.subList(start, end));
    }

    @Override
    public String toString() {
        return "conversation{" + conversationId + ", " + type + ", " + getAllMsgCount() + " messages}";
    }
}
