/*
 * Maps the sign-in answer as resultObject.signInfoList, one SignInfoList per sign-in. Each holds
 * its id, the client id and name, the time, the address and the remark, all as Strings.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Answer of findSignInfoList: the sign-ins of one member of a group on one day, oldest first.
 */
public class SignInListBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private List<SignInfoList> signInfoList;

        public List<SignInfoList> getSignInfoList() {
            return signInfoList;
        }
    }

    public static class SignInfoList {

        private String signInfoId;
        /**
         * clientId is a String here while ClientEntity keeps it as an int, so comparing the two
         * needs a conversion.
         */
        private String clientId;
        private String userName;
        /**
         * The list keeps whatever order the answer has. Nothing here sorts by timeString.
         */
        private String timeString;
        private String address;
        private String remark;

        public String getSignInfoId() {
            return signInfoId;
        }

        public String getClientId() {
            return clientId;
        }

        public String getUserName() {
            return userName;
        }

        public String getTimeString() {
            return timeString;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }
    }
}
