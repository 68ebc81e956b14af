/*
 * The parsed answer has two lists, contacts and groups. Contacts have setters, so client code can
 * build or change an entry and fill in its sort letter. Groups only get the sort letter. Every
 * level implements Serializable because Java serialization fails with NotSerializableException on
 * any non-transient field that is not. None declares a serialVersionUID, so adding or removing a
 * field can make an earlier cached copy unreadable.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Contacts and groups of the signed-in user. The whole answer is cached (ACache "GroupContactsCache")
 * and single contacts under "clientID_" + id, so every level is Serializable.
 */
public class ContacterListResultBean extends BaseBean implements Serializable {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        /**
         * Null when the answer has no contacts; callers must check before sorting.
         */
        private List<ContacterListBean> contacterList;
        private List<GroupListBean> groupList;

        public List<ContacterListBean> getContacterList() {
            return contacterList;
        }

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public static class ContacterListBean implements Serializable {
            /**
             * Numeric id; clientCode is a separate text code.
             */
            private int clientId;
            private String clientCode;
            private String userName;
            private String img;
            private String sortLetters; // not sent by the server; filled in on the client for the A-Z index
            /**
             * Per-contact flags; null when the answer omits them.
             */
            private ContactInfoBean contactInfo;

            public int getClientId() {
                return clientId;
            }

            public void setClientId(int clientId) {
                this.clientId = clientId;
            }

            public String getClientCode() {
                return clientCode;
            }

            public void setClientCode(String clientCode) {
                this.clientCode = clientCode;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }

            public ContactInfoBean getContactInfo() {
                return contactInfo;
            }

            public static class ContactInfoBean implements Serializable {
                private int isMute; // 1 = do not disturb
                private int isTop; // 1 = pinned

                public int getIsMute() {
                    return isMute;
                }

                public int getIsTop() {
                    return isTop;
                }
            }
        }

        public static class GroupListBean implements Serializable {
            private String groupId;
            private String groupName;
            private String groupImg;
            /**
             * Primitive int, 0 when absent.
             */
            private int vipLevel;
            private String sortLetters; // filled in on the client for the A-Z index

            public String getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getGroupImg() {
                return groupImg;
            }

            public int getVipLevel() {
                return vipLevel;
            }

            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }
        }
    }
}
