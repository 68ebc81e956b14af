// Stand-in for the chat SDK's EMGroupManager (not served by any reachable registry).
// The groups live in the app's own backend; the chat store knows a user's groups only as the
// group conversations the user has, which loadAllGroups collects.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMGroupManager {

    private final EMClient client;
    private volatile List<EMGroup> groups = Collections.emptyList();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /**
     * Loads the signed-in user's groups: one per group conversation in the chat store.
     */
    public void loadAllGroups() {
        List<EMGroup> loaded = new ArrayList<>();
        for (String id : client.chatManager().groupIds(client.getCurrentUser())) {
            loaded.add(new EMGroup(id));
        }
        groups = Collections.unmodifiableList(loaded);
    }

    /**
     * The groups found by the last loadAllGroups.
     */
    public List<EMGroup> getAllGroups() {
        return groups;
    }
}
