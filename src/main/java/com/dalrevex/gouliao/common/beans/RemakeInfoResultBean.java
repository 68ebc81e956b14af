package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * One floor remark with its pictures and the people it is shared with.
 */
public class RemakeInfoResultBean extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private String clientID; // author of the remark
        private String detail;
        private List<String> img;
        private List<String> shareList; // client ids the remark is shared with

        public String getClientID() {
            return clientID;
        }

        public String getDetail() {
            return detail;
        }

        public List<String> getImg() {
            return img;
        }

        public List<String> getShareList() {
            return shareList;
        }
    }
}
