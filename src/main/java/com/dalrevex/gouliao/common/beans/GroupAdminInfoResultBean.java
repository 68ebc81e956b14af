/*
 * Read-only answer holding one permission flag two levels deep. A null resultObject or permission
 * means the flag is unknown, and a missing flag reads as 0.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * The current user's permissions in a group.
 */
public class GroupAdminInfoResultBean extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private PermissionBean permission;

        public PermissionBean getPermission() {
            return permission;
        }

        public static class PermissionBean {
            private int progress; // 1 = may manage project progress

            public int getProgress() {
                return progress;
            }
        }
    }
}
