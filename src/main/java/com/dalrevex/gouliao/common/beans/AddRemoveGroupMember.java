package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Request to add or remove group members or admins; also parsed as the answer (status, info).
 */
public class AddRemoveGroupMember extends BaseBean {
    private String groupID;
    private String clientID;
    private String inviteID; // who adds the members
    private String removeID; // who removes the members
    private List<String> addList;
    private List<String> removeList;
    private List<String> addGroupAdminList;

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setInviteID(String inviteID) {
        this.inviteID = inviteID;
    }

    public void setRemoveID(String removeID) {
        this.removeID = removeID;
    }

    public void setAddList(List<String> addList) {
        this.addList = addList;
    }

    public void setRemoveList(List<String> removeList) {
        this.removeList = removeList;
    }

    public void setAddGroupAdminList(List<String> addGroupAdminList) {
        this.addGroupAdminList = addGroupAdminList;
    }
}
