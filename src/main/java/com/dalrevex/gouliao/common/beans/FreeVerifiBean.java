package com.dalrevex.gouliao.common.beans;

/**
 * Request to switch whether joining a group needs approval.
 */
public class FreeVerifiBean {
    private String clientID;
    private String groupID;
    private int addIsFreeVerifi; // 1 = members may join without approval

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setAddIsFreeVerifi(int addIsFreeVerifi) {
        this.addIsFreeVerifi = addIsFreeVerifi;
    }
}
