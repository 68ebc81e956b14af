/*
 * Holds a group profile as nested read-only layers: resultObject, then groupMsg with the group's
 * fields and its groupMemberList, where each member wraps a LoginUser client entity. Every level
 * implements Serializable so the whole tree can be written in one piece. That works only if
 * LoginUser.ResultObjectEntity.ClientEntity is Serializable too; otherwise writing throws
 * NotSerializableException. Flags are strings, so a test written as "1".equals(isTop) also copes
 * with null.
 */
package com.dalrevex.gouliao.common.beans;

import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Profile of one work group or selector chat with its member list; flags arrive as the strings "0"/"1".
 */
public class WorkGroupProfileBean extends BaseBean implements Serializable {
    /**
     * Null if the answer lacked resultObject, so check it before calling getGroupMsg.
     */
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private GroupMsgBean groupMsg;

        public GroupMsgBean getGroupMsg() {
            return groupMsg;
        }

        public static class GroupMsgBean implements Serializable {
            private String groupId;
            private String newGroupId;
            private String groupMsgId;
            private String groupName;
            private String groupImg;
            private String groupCreateUId;
            /**
             * Dates are kept as strings, exactly as received. Any parsing, and the format it
             * assumes, belongs to the caller.
             */
            private String createDate;
            private String modifyDate;
            private String memo;
            private String province;
            private String city;
            private String district;
            private String projectName;
            private String name;
            private String isTop; // "1" = pinned
            private String isJoin; // "1" = joined
            /**
             * May be null or empty. The order is the one received, since nothing here sorts it.
             */
            private List<GroupMemberListBean> groupMemberList;

            public String getGroupId() {
                return groupId;
            }

            public String getNewGroupId() {
                return newGroupId;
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

            public String getIsTop() {
                return isTop;
            }

            public String getIsJoin() {
                return isJoin;
            }

            public List<GroupMemberListBean> getGroupMemberList() {
                return groupMemberList;
            }

            public static class GroupMemberListBean implements Serializable {
                private String isMute; // "1" = do not disturb
                private String name; // the member's name within this group
                /**
                 * Uses the login model's client type, so member fields read like the logged-in
                 * user's. That type must be Serializable for this class's Serializable to hold.
                 */
                private LoginUser.ResultObjectEntity.ClientEntity client;

                public String getIsMute() {
                    return isMute;
                }

                public String getName() {
                    return name;
                }

                public LoginUser.ResultObjectEntity.ClientEntity getClient() {
                    return client;
                }
            }
        }
    }
}
