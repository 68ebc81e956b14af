/*
 * Read-only answer with the unread count and the id of the new-friend conversation. The count is 0
 * when absent.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Unread count and conversation id of new-friend requests.
 */
public class NewContactRedPointResultBean extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private int unreadNum;
        /**
         * Id of the new-friend conversation, as text.
         */
        private String conversation;

        public int getUnreadNum() {
            return unreadNum;
        }

        public String getConversation() {
            return conversation;
        }
    }
}
