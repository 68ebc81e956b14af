/*
 * Holds one feedback entry under resultObject.opinion: its date, its text, its replies and its
 * pictures. The pictures reuse FeedbackBean's ImgList, so the list answer and this detail answer
 * share one picture type.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

/**
 * Answer of findOpinion: one feedback entry and the replies to it.
 */
public class FeedBackListBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private Opinion opinion;

        public Opinion getOpinion() {
            return opinion;
        }
    }

    public static class Opinion {

        private String createDate;
        private String content;
        /**
         * Each ReplyList keeps only the reply's text, so replies can't be told apart by author or
         * time here.
         */
        private List<ReplyList> replyList;
        private List<FeedbackBean.ImgList> imgList;

        public String getCreateDate() {
            return createDate;
        }

        public String getContent() {
            return content;
        }

        public List<ReplyList> getReplyList() {
            return replyList;
        }

        /** The pictures sent with the entry. */
        public List<FeedbackBean.ImgList> getImgList() {
            return imgList;
        }
    }

    public static class ReplyList {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
