package com.dalrevex.gouliao.newsolution.base;

import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.GroupDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.MessageDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;

/**
 * Reach for the app's storages from code that Dagger does not inject (adapters, helpers,
 * receivers). They are the singletons of the application component, the same instances that
 * UnionApplication holds.
 */
public class InstanceManager {

    private static final InstanceManager INSTANCE = new InstanceManager();

    private InstanceManager() {
    }

    public static InstanceManager getInstance() {
        return INSTANCE;
    }

    public UserStorage getUserStorage() {
        return UnionApplication.getApplicationComponent().getUserStorage();
    }

    public ContactStorage getContactStorage() {
        return UnionApplication.getApplicationComponent().getContactStorage();
    }

    public GroupDataStorage getGroupDataStorage() {
        return UnionApplication.getApplicationComponent().getGroupDataStorage();
    }

    public MessageDataStorage getMessageDataStorage() {
        return UnionApplication.getApplicationComponent().getMessageDataStorage();
    }

    /**
     * The signed-in user, null when nobody is signed in.
     */
    public User getUser() {
        return getUserStorage().getUser();
    }

    /**
     * True when clientId is the signed-in user's.
     */
    public boolean isMe(int clientId) {
        User user = getUser();
        return user != null && user.getClientId() != null && user.getClientId() == clientId;
    }
}
