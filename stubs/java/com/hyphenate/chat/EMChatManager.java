// Stand-in for the chat SDK's EMChatManager (not served by any reachable registry).
// The chat store lives in this process: each user has stored conversations (the "database")
// and the loaded ones that getAllConversations shows. Both ends of a chat are this process, so
// sending a message stores it in the sender's conversation and a received, unread copy in the
// recipient's: the other user of a one-to-one chat, or each other member of a group (the backend
// names them when the message is sent). Message listeners hear of sends (delivered) and of messages that arrive for the
// signed-in user (received).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** One user's conversations. */
    private static final class UserStore {
        /** Every conversation kept for the user, by id. */
        final Map<String, EMConversation> stored = new LinkedHashMap<>();
        /** The conversations in memory; callers iterate it under its own lock. */
        final Map<String, EMConversation> loaded = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    }

    private final EMClient client;
    /** Stores by user name; "" holds what is done while nobody is signed in. */
    private final Map<String, UserStore> stores = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private UserStore store(String user) {
        String key = user == null ? "" : user;
        UserStore store = stores.get(key);
        if (store == null) {
            store = new UserStore();
            stores.put(key, store);
        }
        return store;
    }

    private UserStore currentStore() {
        return store(client.getCurrentUser());
    }

    /**
     * The user's conversation with this id, brought into memory; created when missing and create
     * is set, otherwise null.
     */
    private static EMConversation conversation(UserStore store, String id, EMConversation.EMConversationType type, boolean create) {
        EMConversation conversation = store.loaded.get(id);
        if (conversation == null) {
            conversation = store.stored.get(id);
            if (conversation == null) {
                if (!create) {
                    return null;
                }
                conversation = new EMConversation(id, type);
                store.stored.put(id, conversation);
            }
            store.loaded.put(id, conversation);
        }
        return conversation;
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        return message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
    }

    /**
     * Loads the signed-in user's conversations from the store. Conversations without messages
     * are not kept, as a store keeps none.
     */
    public synchronized void loadAllConversations() {
        UserStore store = currentStore();
        for (Iterator<EMConversation> it = store.stored.values().iterator(); it.hasNext(); ) {
            if (it.next().getAllMsgCount() == 0) {
                it.remove();
            }
        }
        synchronized (store.loaded) {
            store.loaded.clear();
            store.loaded.putAll(store.stored);
        }
    }

    /**
     * The signed-in user's loaded conversations by id: the live map, to be iterated under its own
     * lock.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return currentStore().loaded;
    }

    public synchronized EMConversation getConversation(String id) {
        return conversation(currentStore(), id, EMConversation.EMConversationType.Chat, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(currentStore(), id, type, createIfNotExists);
    }

    /**
     * Takes the conversation out of memory; deleteMessages also drops it and its messages from the
     * store, otherwise the next load brings it back.
     *
     * @return whether the signed-in user had it
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        UserStore store = currentStore();
        boolean had = store.loaded.remove(id) != null;
        if (deleteMessages) {
            EMConversation stored = store.stored.remove(id);
            if (stored != null) {
                stored.clearAllMessages();
                had = true;
            }
        } else {
            had |= store.stored.containsKey(id);
        }
        return had;
    }

    /**
     * Sends as the signed-in user: the message goes into the sender's conversation and, received
     * and unread, into each recipient's. Then its status callback hears success and the message
     * listeners hear it was delivered. With nobody signed in it fails with USER_NOT_LOGIN.
     */
    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        String me = client.getCurrentUser();
        if (me == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            }
            return;
        }
        List<EMMessage> arrivedHere = new ArrayList<>();
        synchronized (this) {
            if (message.getFrom() == null) {
                message.setFrom(me);
            }
            message.setUnread(false);
            message.setStatus(EMMessage.Status.INPROGRESS);
            String to = message.getTo();
            EMConversation.EMConversationType type = typeOf(message);
            conversation(store(me), to, type, true).addMessage(message);
            if (type == EMConversation.EMConversationType.Chat) {
                if (!to.equals(me)) {
                    conversation(store(to), message.getFrom(), type, true).addMessage(message.copyAsReceived());
                }
            }
            message.setStatus(EMMessage.Status.SUCCESS);
        }
        if (typeOf(message) == EMConversation.EMConversationType.GroupChat) {
            deliverToGroup(message.copyAsReceived(), me);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageDelivered(Collections.singletonList(message));
        }
    }

    /**
     * A group message reaches the group's members, whom the backend names (EMClient.groupMembers),
     * and no one else. The members are asked for on the chat worker, so a login made after this send
     * sees the message.
     */
    private void deliverToGroup(final EMMessage received, final String sender) {
        final String group = received.getTo();
        client.onWorker(new Runnable() {
            @Override
            public void run() {
                List<String> members = client.groupMembers(group);
                synchronized (EMChatManager.this) {
                    for (String member : members) {
                        if (!member.isEmpty() && !member.equals(sender)) {
                            conversation(store(member), group, EMConversation.EMConversationType.GroupChat, true)
                                    .addMessage(received.copyAsReceived());
                        }
                    }
                }
            }
        });
    }

    /**
     * Puts a message into the signed-in user's conversation it belongs to (EMMessage
     * conversationId). A received one is announced to the message listeners.
     */
    public void saveMessage(EMMessage message) {
        synchronized (this) {
            conversation(currentStore(), message.conversationId(), typeOf(message), true).addMessage(message);
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(Collections.singletonList(message));
            }
        }
    }

    /**
     * The message with this id in any of the signed-in user's conversations, or null.
     */
    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : currentStore().stored.values()) {
            EMMessage message = conversation.getMessage(msgId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : currentStore().stored.values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Unread messages over the signed-in user's loaded conversations.
     */
    public synchronized int getUnreadMessageCount() {
        List<EMConversation> loaded;
        UserStore store = currentStore();
        synchronized (store.loaded) {
            loaded = new ArrayList<>(store.loaded.values());
        }
        int unread = 0;
        for (EMConversation conversation : loaded) {
            unread += conversation.getUnreadMsgCount();
        }
        return unread;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Forgets every user's conversations, as a new install on each device would start; for tests
     * in this package.
     */
    synchronized void clearAllStores() {
        stores.clear();
    }

    /**
     * Ids of the user's group conversations, for EMGroupManager.
     */
    synchronized List<String> groupIds(String user) {
        List<String> ids = new ArrayList<>();
        for (EMConversation conversation : store(user).stored.values()) {
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                ids.add(conversation.conversationId());
            }
        }
        return ids;
    }
}
