/*
 * Holds the copied-to-me list under resultObject.page. Each entry is a PageEntity, the row type
 * the other approval lists also use, so it carries the same fields and Serializable support.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

/**
 * Approvals copied to the user, one PageEntity each.
 */
public class CopyToMeBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private List<PageEntity> page;

        public List<PageEntity> getPage() {
            return page;
        }
    }
}
