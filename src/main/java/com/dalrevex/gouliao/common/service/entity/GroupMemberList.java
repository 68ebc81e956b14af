package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

public class GroupMemberList extends BaseBean {

    /**
     * One member of a group; gmUid equal to gmsId marks the member the permission list keeps locked
     * on.
     */
    public static class Page {

        private int gmUid;
        private int gmsId;
        private String userName;
        private Client client;

        public int getGmUid() {
            return gmUid;
        }

        public int getGmsId() {
            return gmsId;
        }

        public String getUserName() {
            return userName;
        }

        public Client getClient() {
            return client;
        }

        public static class Client {

            private int clientId;
            private String img;
            /**
             * 1 when the member created the group.
             */
            private int isGroupCreate;

            public int getClientId() {
                return clientId;
            }

            public String getImg() {
                return img;
            }

            public int getIsGroupCreate() {
                return isGroupCreate;
            }
        }
    }
}
