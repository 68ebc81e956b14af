package com.dalrevex.gouliao.common.beans;

/**
 * Common part of requests that name a client and a group.
 */
public class RequestBaseBean {
    private String clientID;
    private String groupID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
