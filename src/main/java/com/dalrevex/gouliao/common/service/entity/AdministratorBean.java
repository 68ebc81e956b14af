package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of groupAdminType: resultObject.count tells the caller's admin standing in the group.
 */
public class AdministratorBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private int count;

        public int getCount() {
            return count;
        }
    }
}
