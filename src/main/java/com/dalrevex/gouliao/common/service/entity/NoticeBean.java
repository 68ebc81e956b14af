/*
 * Holds one page of announcements as resultObject.page, with each PageBean keeping its title, text
 * and creation date as Strings. No id or author is mapped, so an entry can't be tied back to a
 * particular announcement or poster.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Answer of findNoticeList (group announcements): one page of a group's announcements.
 */
public class NoticeBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        public static class PageBean {
            private String title;
            private String content;
            private String createDate;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
