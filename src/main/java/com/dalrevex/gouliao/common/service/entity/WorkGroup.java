/*
 * Holds the user's work groups as parsed from the answer: resultObject.page lists PageBean rows
 * with each group's ids, name, image, number, creator id, dates, memo, location, project, name and
 * the pin and join flags. Every row field is a String read through a getter, so any numeric, date
 * or flag meaning is left to callers. TempChat reuses PageBean for temporary chats, so a field
 * added or renamed here changes both answers.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

public class WorkGroup extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        /**
         * Null, not an empty list, when the answer has no page key, so callers must check it
         * before iterating.
         */
        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        /**
         * One work group (or temporary chat) in the user's list.
         */
        public static class PageBean {

            private String groupId;
            private String groupMsgId;
            private String groupName;
            private String groupImg;
            private String groupNumber;
            private String groupCreateUId;
            /**
             * Both dates stay as the server's text; nothing here parses or orders them.
             */
            private String createDate;
            private String modifyDate;
            private String memo;
            private String province;
            private String city;
            private String district;
            private String projectName;
            private String name;
            /**
             * "1" when pinned.
             */
            private String isTop;
            /**
             * "1" when the user has joined.
             */
            private String isJoin;

            public String getGroupId() {
                return groupId;
            }

            public String getGroupMsgId() {
                return groupMsgId;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getGroupImg() {
                return groupImg;
            }

            public String getGroupNumber() {
                return groupNumber;
            }

            public String getGroupCreateUId() {
                return groupCreateUId;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getModifyDate() {
                return modifyDate;
            }

            public String getMemo() {
                return memo;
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

            public String getProjectName() {
                return projectName;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns raw text. Test it with "1".equals(getIsTop()), which is false for null,
             * rather than with ==, which compares references.
             */
            public String getIsTop() {
                return isTop;
            }

            public String getIsJoin() {
                return isJoin;
            }

            public static class Unread {

            }
        }
    }
}
