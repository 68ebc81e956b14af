/*
 * Maps a member list as resultObject.page, one PageBean per member, with its ids, its user name
 * and the member's full client data in LoginUser's ClientEntity shape. ContactsBean reuses
 * PageBean, so changing its fields also changes how contact lists read.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

public class GroupMember extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        /**
         * One member; client holds the member's user data.
         */
        public static class PageBean {

            private String gmsId;
            private String userName;
            /**
             * contactsId sits on the member entry itself, apart from the contactsId field inside
             * the client object.
             */
            private String contactsId;
            private LoginUser.ResultObjectEntity.ClientEntity client;

            public String getGmsId() {
                return gmsId;
            }

            public String getUserName() {
                return userName;
            }

            public String getContactsId() {
                return contactsId;
            }

            public LoginUser.ResultObjectEntity.ClientEntity getClient() {
                return client;
            }
        }
    }
}
