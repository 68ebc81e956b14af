/*
 * Reads a contact look-up in three levels, resultObject, then contacts, then the client and the
 * remark. The client reuses LoginUser's ClientEntity shape, so a contact's user data reads the
 * same way as a signed-in user's.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of a contact look-up: the client and the remark the user gave the contact.
 */
public class Contact extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private Contacts contacts;

        public Contacts getContacts() {
            return contacts;
        }
    }

    public static class Contacts {

        private LoginUser.ResultObjectEntity.ClientEntity client;
        private String remark;

        public LoginUser.ResultObjectEntity.ClientEntity getClient() {
            return client;
        }

        public String getRemark() {
            return remark;
        }
    }
}
