/*
 * Carries the same five fields as GroupMessage, but every identifier is a String, so unset values
 * are null rather than 0; MessageTypeConvert selects it for types 3001 to 3003.
 */
package com.hyphenate.easeui.bean.messagecontent;

public class SelectorChatMessage {

    private String groupID;
    private String clientID;
    private String createUID;
    private String inviteUserID;
    private String content;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getCreateUID() {
        return createUID;
    }

    public void setCreateUID(String createUID) {
        this.createUID = createUID;
    }

    public String getInviteUserID() {
        return inviteUserID;
    }

    public void setInviteUserID(String inviteUserID) {
        this.inviteUserID = inviteUserID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
