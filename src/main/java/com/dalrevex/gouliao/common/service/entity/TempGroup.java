/*
 * Wraps the group created for a temporary chat: resultObject.groupMsg carries the new group's id,
 * name and image, read only through getters.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of saveGroupMsg (a temporary group chat is made): the new group.
 */
public class TempGroup extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        /**
         * Null when the answer lacks a groupMsg key, so check it before reading the group fields.
         */
        private GroupMsgBean groupMsg;

        public GroupMsgBean getGroupMsg() {
            return groupMsg;
        }

        public static class GroupMsgBean {

            private String groupId;
            private String groupName;
            private String groupImg;

            public String getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getGroupImg() {
                return groupImg;
            }
        }
    }
}
