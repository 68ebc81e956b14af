package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Approval counters of a group: waiting for me (auditCount), submitted by me (mCount), started by
 * me (aCount).
 */
public class MessageInfoBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private String auditCount;
        private String mCount;
        private String aCount;

        public String getAuditCount() {
            return auditCount;
        }

        public String getMCount() {
            return mCount;
        }

        public String getaCount() {
            return aCount;
        }
    }
}
