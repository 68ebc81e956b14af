/*
 * Holds the users matched by a search: resultObject.page lists one Page per user with a numeric
 * client id, a user name and an image string, all read through getters.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

/**
 * Users found by a search, one Page each.
 */
public class UserListBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private List<Page> page;

        public List<Page> getPage() {
            return page;
        }
    }

    public static class Page {

        /**
         * A primitive int, so an absent key reads as 0, not null.
         */
        private int clientId;
        private String userName;
        private String img;

        public int getClientId() {
            return clientId;
        }

        public String getUserName() {
            return userName;
        }

        public String getImg() {
            return img;
        }
    }
}
