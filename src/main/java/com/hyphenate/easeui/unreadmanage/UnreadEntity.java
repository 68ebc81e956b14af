package com.hyphenate.easeui.unreadmanage;

import java.util.ArrayList;
import java.util.List;

/**
 * Read state of one group message the signed-in user sent: the members it went to and those of
 * them who have read it (from their ACK 11001 receipts). Keyed by the message's LocalID.
 */
public class UnreadEntity {

    public String localID;
    public String conversation;
    public String messageID;
    /** Client ids the message went to (the sender excluded). */
    public List<String> memberIds = new ArrayList<>();
    /** Client ids of memberIds that have read it. */
    public List<String> readIds = new ArrayList<>();

    /**
     * Records a reader; an id that is not a recipient, or is already recorded, changes nothing.
     *
     * @return whether the reader was new
     */
    public synchronized boolean markRead(String clientId) {
        if (clientId == null || !memberIds.contains(clientId) || readIds.contains(clientId)) {
            return false;
        }
        readIds.add(clientId);
        return true;
    }

    /**
     * Recipients that have not read it yet, in member order.
     */
    public synchronized List<String> getUnreadIds() {
        List<String> unread = new ArrayList<>(memberIds);
        unread.removeAll(readIds);
        return unread;
    }

    public synchronized int getUnreadCount() {
        return getUnreadIds().size();
    }
}
