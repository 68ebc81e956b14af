package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of friendGroupList: the groups a friend can be invited to, one GroupList each.
 */
public class GroupBaseBean extends BaseBean {

    public static class GroupList {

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
