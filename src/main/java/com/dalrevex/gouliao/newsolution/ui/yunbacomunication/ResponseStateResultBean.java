package com.dalrevex.gouliao.newsolution.ui.yunbacomunication;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Online state of the receivers of pending ACK messages; info is "success" when the check worked.
 */
public class ResponseStateResultBean extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private List<QueryListBean> queryList;

        public List<QueryListBean> getQueryList() {
            return queryList;
        }

        public static class QueryListBean {
            private String clientID;
            private int status; // 0 = offline

            public String getClientID() {
                return clientID;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
