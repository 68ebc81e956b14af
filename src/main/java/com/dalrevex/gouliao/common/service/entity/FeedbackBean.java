package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of findOpinionList: the user's feedback entries (Page) and their pictures (ImgList).
 */
public class FeedbackBean extends BaseBean {

    private ResultObject resultObject;

    public ResultObject getResultObject() {
        return resultObject;
    }

    /** resultObject.page: the entries of the page asked for, newest first. */
    public static class ResultObject {

        private List<Page> page;

        public List<Page> getPage() {
            return page;
        }
    }

    public static class Page {

        private String title;
        private int opinionId;

        public String getTitle() {
            return title;
        }

        public int getOpinionId() {
            return opinionId;
        }
    }

    public static class ImgList implements Serializable {

        private String img;

        public String getImg() {
            return img;
        }
    }
}
