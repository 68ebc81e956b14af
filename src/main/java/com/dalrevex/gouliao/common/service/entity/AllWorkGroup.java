/*
 * Lists search hits. resultObject wraps a page list, and each Page carries one group's id, name
 * and image. Page is nested directly in AllWorkGroup rather than inside ResultObjectBean, so
 * callers name it AllWorkGroup.Page. resultObject, page or any single field can be null when the
 * answer lacks it.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

/**
 * Work groups found by a search: resultObject.page holds one Page per group.
 */
public class AllWorkGroup extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private List<Page> page;

        public List<Page> getPage() {
            return page;
        }
    }

    public static class Page {

        private String groupId;
        private String groupName;
        private String groupImg;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupImg() {
            return groupImg;
        }
    }
}
