package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Envelope of the floor-remark list answer: the remarks of one layer, newest first.
 */
public class RemakeListResultBean extends BaseBean {

    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean {
        private String backupID;   // the remark's id, as showRemakeInfo takes it
        private String clientID;   // author
        private String clientName;
        private String detail;
        private long createTime;
        private int isRead;        // 1 once the asking user has opened it

        public String getBackupID() {
            return backupID;
        }

        public String getClientID() {
            return clientID;
        }

        public String getClientName() {
            return clientName;
        }

        public String getDetail() {
            return detail;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getIsRead() {
            return isRead;
        }
    }
}
