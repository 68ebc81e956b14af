package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer to adding a comment: the new comment's id.
 */
public class CommentResultBean extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private String commentID;

        public String getCommentID() {
            return commentID;
        }
    }
}
