/*
 * Holds a reply response as nested plain objects: a status code and info text at the top, a
 * resultObject that wraps a list of unread comments, and one UnreadCommentListBean for each
 * comment. Every level has only fields with getters and setters, with no validation and no
 * copying, so the list that is set is the same list that is returned. All three classes implement
 * Serializable, so an instance can be serialized whole as long as the list set into it is
 * serializable too.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import java.io.Serializable;
import java.util.List;

public class ReplyResponseBean implements Serializable {

    /**
     * Fields that are never set keep Java defaults: 0 for status, null for info and resultObject,
     * so callers must expect those values.
     */
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        /**
         * This stays null until it is set, so callers must check for null before iterating,
         * because a missing list and an empty list are different cases.
         */
        private List<UnreadCommentListBean> unreadCommentList;

        public List<UnreadCommentListBean> getUnreadCommentList() {
            return unreadCommentList;
        }

        public void setUnreadCommentList(List<UnreadCommentListBean> unreadCommentList) {
            this.unreadCommentList = unreadCommentList;
        }

        /**
         * Describes one unread comment: the sending and receiving client ids, the body and title,
         * the related mustArriveID, commentID and unreadTmpID, and a postTime kept as a long.
         */
        public static class UnreadCommentListBean implements Serializable {

            private String unreadTmpID;
            private String postClientID;
            private String toClientID;
            private String commentBody;
            private String title;
            private String mustArriveID;
            private long postTime;
            private String commentID;

            public String getUnreadTmpID() {
                return unreadTmpID;
            }

            public void setUnreadTmpID(String unreadTmpID) {
                this.unreadTmpID = unreadTmpID;
            }

            public String getPostClientID() {
                return postClientID;
            }

            public void setPostClientID(String postClientID) {
                this.postClientID = postClientID;
            }

            public String getToClientID() {
                return toClientID;
            }

            public void setToClientID(String toClientID) {
                this.toClientID = toClientID;
            }

            public String getCommentBody() {
                return commentBody;
            }

            public void setCommentBody(String commentBody) {
                this.commentBody = commentBody;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMustArriveID() {
                return mustArriveID;
            }

            public void setMustArriveID(String mustArriveID) {
                this.mustArriveID = mustArriveID;
            }

            public long getPostTime() {
                return postTime;
            }

            public void setPostTime(long postTime) {
                this.postTime = postTime;
            }

            public String getCommentID() {
                return commentID;
            }

            public void setCommentID(String commentID) {
                this.commentID = commentID;
            }
        }
    }
}
