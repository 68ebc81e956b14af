/*
 * Reads back the id given to a new like from resultObject.zanID. A missing resultObject leaves
 * getResultObject null.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer to a like: the new like's id.
 */
public class ZanResultBean extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private String zanID;

        public String getZanID() {
            return zanID;
        }
    }
}
