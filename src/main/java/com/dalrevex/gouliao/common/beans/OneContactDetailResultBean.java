/*
 * Holds the answer to a single-contact lookup as read-only data. The list of ResultObjectBean
 * carries the person, and each person nests a ContactInfoBean that describes the asking user's
 * link to them. No setters or value constructors exist, so values get into the private fields only
 * through code that fills them directly. The int flags read 0 whenever a field is absent.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Details of one contact; resultObject is a list whose first entry is the contact.
 */
public class OneContactDetailResultBean extends BaseBean {
    /**
     * May be null or empty when the answer had no entries, so check the size before get(0), which
     * throws IndexOutOfBoundsException on an empty list.
     */
    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private int clientId;
        private String clientCode;
        private String userName;
        private String img;
        private int sex;
        /**
         * Kept as a String, unlike sex. A caller that needs a number must parse it and handle a
         * blank or non-numeric value.
         */
        private String age;
        private String province;
        private String city;
        private String district;
        private String tradeName;
        private int isMuteClient; // 1 = this client has a do-not-disturb period
        private String muteStart; // hour the period starts
        private String muteEnd; // hour the period ends
        /**
         * Null when the answer carries no such block. Read it only after a null check, before
         * calling getIsContact or the other getters.
         */
        private ContactInfoBean contactInfo;

        public int getClientId() {
            return clientId;
        }

        public String getClientCode() {
            return clientCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getImg() {
            return img;
        }

        public int getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getTradeName() {
            return tradeName;
        }

        public int getIsMuteClient() {
            return isMuteClient;
        }

        public String getMuteStart() {
            return muteStart;
        }

        public String getMuteEnd() {
            return muteEnd;
        }

        public ContactInfoBean getContactInfo() {
            return contactInfo;
        }

        public static class ContactInfoBean {
            private String contactsId;
            private int isContact; // 1 = already a contact
            private String remark;
            /**
             * Like isContact, these default to 0 when the field is absent, so a missing value
             * can't be told apart from an explicit 0.
             */
            private int isTop;
            private int isMute;

            public String getContactsId() {
                return contactsId;
            }

            public int getIsContact() {
                return isContact;
            }

            public String getRemark() {
                return remark;
            }

            public int getIsTop() {
                return isTop;
            }

            public int getIsMute() {
                return isMute;
            }
        }
    }
}
