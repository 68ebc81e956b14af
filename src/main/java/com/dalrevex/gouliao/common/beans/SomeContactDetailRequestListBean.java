package com.dalrevex.gouliao.common.beans;

/**
 * One entry of the several-contacts detail request, shaped like the single-contact request.
 */
public class SomeContactDetailRequestListBean {
    private String clientID; // the asking client
    private String friendID; // the contact whose details are wanted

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
}
