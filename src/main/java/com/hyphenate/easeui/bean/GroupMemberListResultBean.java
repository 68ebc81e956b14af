/*
 * Mirrors a server answer that lists groups with their members as nested beans: resultObject holds
 * groupList, and each group holds its id and groupMemList. Status and info come from BaseBean. The
 * member setters and setGroupMemList let callers fill in or replace data after the answer is read.
 */
package com.hyphenate.easeui.bean;

import java.io.Serializable;
import java.util.List;

public class GroupMemberListResultBean extends BaseBean implements Serializable {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    /**
     * The answer's payload; its fields are null when the answer leaves them out.
     */
    public static class ResultObjectBean implements Serializable {

        private List<GroupListBean> groupList;

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        /**
         * One group and its members.
         */
        public static class GroupListBean implements Serializable {

            private String groupId;
            private List<GroupMemListBean> groupMemList;

            public String getGroupId() {
                return groupId;
            }

            public List<GroupMemListBean> getGroupMemList() {
                return groupMemList;
            }

            /**
             * Stores the given list object itself, so later changes a caller makes to that list
             * show through getGroupMemList.
             */
            public void setGroupMemList(List<GroupMemListBean> groupMemList) {
                this.groupMemList = groupMemList;
            }

            /**
             * One member of a group as the answer lists it; clientId is an int here, so an absent
             * value reads 0.
             */
            public static class GroupMemListBean implements Serializable {

                private int clientId;
                private String userName;
                private String img;
                private String sortLetters;
                private int adminRole;
                /**
                 * The member's position in the group.
                 */
                private String title;

                public int getClientId() {
                    return clientId;
                }

                public void setClientId(int clientId) {
                    this.clientId = clientId;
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

                public void setAdminRole(int adminRole) {
                    this.adminRole = adminRole;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
