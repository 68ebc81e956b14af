/*
 * Data for group-event messages, with groupID as a string and the three other identifiers as ints
 * that read 0 when unset; MessageTypeConvert selects this class for types 2001 through 2005.
 */
package com.hyphenate.easeui.bean.messagecontent;

public class GroupMessage {

    private String groupID;
    private int clientID;
    private int createUID;
    private int inviteUserID;
    private String content;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getClientID() {
        return clientID;
    }

    public void setClientID(int clientID) {
        this.clientID = clientID;
    }

    public int getCreateUID() {
        return createUID;
    }

    public void setCreateUID(int createUID) {
        this.createUID = createUID;
    }

    public int getInviteUserID() {
        return inviteUserID;
    }

    public void setInviteUserID(int inviteUserID) {
        this.inviteUserID = inviteUserID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
