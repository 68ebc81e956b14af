package com.dalrevex.gouliao.common.db.entity;

/**
 * A group member as kept in the local groupmem.db: member id, avatar and name.
 */
public class GroupMemberCus {

    private String gmsId;
    private String img;
    private String userName;

    public GroupMemberCus(String gmsId, String img, String userName) {
        this.gmsId = gmsId;
        this.img = img;
        this.userName = userName;
    }

    public String getGmsId() {
        return gmsId;
    }

    public String getImg() {
        return img;
    }

    public String getUserName() {
        return userName;
    }
}
