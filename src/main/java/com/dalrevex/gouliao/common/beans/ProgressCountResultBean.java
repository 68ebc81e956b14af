/*
 * Reads the entry count from resultObject.count. count is 0 when the object exists but the field
 * is absent, and getResultObject returns null when the object itself is missing.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Number of progress entries of a floor.
 */
public class ProgressCountResultBean extends BaseBean {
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
