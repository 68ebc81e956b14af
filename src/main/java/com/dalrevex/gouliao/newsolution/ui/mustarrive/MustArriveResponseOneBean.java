/*
 * Response for one must-arrive item. resultObject holds the poster, time, type, delivery channel,
 * body and images, plus three lists: confirmed client ids, one status entry per receiver, and the
 * replies. The outer beans have getters only. CommentListBean has a setter for every field but
 * getters only for sender id, sender name, time and content.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.BaseMustArriveMessageBean;
import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * One must-arrive item with its confirmations and replies.
 */
public class MustArriveResponseOneBean extends BaseBean {
    /**
     * Null unless the parsed data filled it.
     */
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private String mustArriveID;
        private String postClientID;
        private long postTime;
        private int type;
        private int sendType; // 1 app, 2 SMS, 3 phone call
        private BaseMustArriveMessageBean body;
        private List<String> imgs;
        /**
         * Holds ids only. Per-receiver status and reminder details are in allConfirmList.
         */
        private List<String> confirmList; // client ids that have confirmed
        private List<AllConfirmListBean> allConfirmList;
        private List<CommentListBean> commentList;

        public String getMustArriveID() {
            return mustArriveID;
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

        public int getSendType() {
            return sendType;
        }

        public BaseMustArriveMessageBean getBody() {
            return body;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public List<String> getConfirmList() {
            return confirmList;
        }

        public List<AllConfirmListBean> getAllConfirmList() {
            return allConfirmList;
        }

        /**
         * Returns the stored list itself. It is null when the data has no replies.
         */
        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class AllConfirmListBean {
            private String clientID;
            private int status; // 0 = not confirmed yet, 1 = confirmed
            private int lastAlertType; // last reminder sent: 1 app, 2 SMS, 3 phone call
            /**
             * A primitive, so it reads 0 when the data has no value.
             */
            private long confirmTime;

            public String getClientID() {
                return clientID;
            }

            public int getStatus() {
                return status;
            }

            public int getLastAlertType() {
                return lastAlertType;
            }

            public long getConfirmTime() {
                return confirmTime;
            }
        }

        /**
         * A single reply. Its ten setters let code fill one in by hand, but only four fields can
         * be read back through getters.
         */
        public static class CommentListBean {
            private String commentID;
            private String mustArriveID;
            private String groupID;
            private String fromID;
            private String fromName;
            private String toID;
            private String toName;
            /**
             * A primitive: 0 unless it is set or parsed.
             */
            private long createTime;
            private int type;
            private String content;

            public void setCommentID(String commentID) {
                this.commentID = commentID;
            }

            public void setMustArriveID(String mustArriveID) {
                this.mustArriveID = mustArriveID;
            }

            public void setGroupID(String groupID) {
                this.groupID = groupID;
            }

            public String getFromID() {
                return fromID;
            }

            public void setFromID(String fromID) {
                this.fromID = fromID;
            }

            public String getFromName() {
                return fromName;
            }

            public void setFromName(String fromName) {
                this.fromName = fromName;
            }

            public void setToID(String toID) {
                this.toID = toID;
            }

            public void setToName(String toName) {
                this.toName = toName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * May be null if neither the parsed data nor setContent supplied it.
             */
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
