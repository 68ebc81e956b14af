/*
 * Request parameters for a group list: a group ID and a last-update timestamp. Both fields are
 * public and also have accessors, and lastUpdateTime is a primitive long, so unset means 0.
 */
package com.dalrevex.gouliao.common.beans;

import java.io.Serializable;

public class GroupListRequestBean  implements Serializable{

    public String groupId;

    public long lastUpdateTime;//最后更新时间戳

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
