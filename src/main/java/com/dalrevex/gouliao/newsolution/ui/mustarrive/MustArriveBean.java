/*
 * Response envelope for a list of must-arrive items. resultObject wraps the list, and each
 * ListBean holds one item's ids, poster, time, type, body, images and counters. Only getters
 * exist, so the fields can be set only by reflection, as JSON parsers do.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.BaseMustArriveMessageBean;
import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Must-arrive items sent or received by this client.
 */
public class MustArriveBean extends BaseBean {
    private ResultObjectBean resultObject;

    /**
     * Null unless the parsed data filled it, so callers check it before reaching the list.
     */
    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private List<ListBean> list;

        /**
         * Null when the response has no list.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String mustArriveID;
            private String relationID;
            private String postClientID;
            private long postTime;
            private int type; // 1001 plain, 1002 text, 1003 pictures, 1004 voice
            private BaseMustArriveMessageBean body;
            private List<String> imgs;
            /**
             * The int fields default to 0 when the data has no value, so a missing value reads the
             * same as an explicit 0.
             */
            private int status; // 1 = this client has confirmed
            /**
             * Count kept per item. Like the comment counters below, it is a primitive and never
             * null.
             */
            private int unconfirmNumber;
            private int commentNum;
            private int commentUnread;

            public String getMustArriveID() {
                return mustArriveID;
            }

            public String getRelationID() {
                return relationID;
            }

            public String getPostClientID() {
                return postClientID;
            }

            public long getPostTime() {
                return postTime;
            }

            public int getType() {
                return type;
            }

            public BaseMustArriveMessageBean getBody() {
                return body;
            }

            /**
             * Returns the stored list itself, which may be null.
             */
            public List<String> getImgs() {
                return imgs;
            }

            public int getStatus() {
                return status;
            }

            public int getUnconfirmNumber() {
                return unconfirmNumber;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public int getCommentUnread() {
                return commentUnread;
            }
        }
    }
}
