/*
 * A serializable holder for a client ID, a friend ID and a list of further AppListBean entries, so
 * one instance can carry a single pair or, through requestList, many; all fields start null and
 * the accessors apply no checks.
 */
package com.dalrevex.gouliao.common.beans;

import java.io.Serializable;
import java.util.List;

public class AppListBean implements Serializable {
    private String clientID; // 我的环信ID
    private String friendID;
    private List<AppListBean> requestList;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getFriendID() {
        return friendID;
    }

    public void setFriendID(String friendID) {
        this.friendID = friendID;
    }

    public List<AppListBean> getRequestList() {
        return requestList;
    }

    public void setRequestList(List<AppListBean> requestList) {
        this.requestList = requestList;
    }
}
