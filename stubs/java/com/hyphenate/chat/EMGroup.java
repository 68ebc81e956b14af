// Stand-in for the chat SDK's EMGroup (not served by any reachable registry).
// A group the signed-in user chats in, as EMGroupManager.loadAllGroups finds it.
package com.hyphenate.chat;

public class EMGroup {

    private final String groupId;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public String toString() {
        return "group{" + groupId + "}";
    }
}
