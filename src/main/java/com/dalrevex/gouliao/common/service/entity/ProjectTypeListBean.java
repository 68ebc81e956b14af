package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

/**
 * Answer of the project option lists (department type, project type, owner type): one DataItem per
 * option.
 */
public class ProjectTypeListBean extends BaseBean {

    private ResultObject resultObject;

    public ResultObject getResultObject() {
        return resultObject;
    }

    public static class ResultObject {

        private List<DataItem> dataItemList;

        public List<DataItem> getDataItemList() {
            return dataItemList;
        }
    }

    public static class DataItem {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
