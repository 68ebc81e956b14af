package com.hyphenate.easeui.bean.messagecontent;

/**
 * Content of a sign-in message (type 5004).
 */
public class SignInMessage {

    private String groupID;
    private String clientID;

    public String getGroupID() {
        return groupID;
    }

    public String getClientID() {
        return clientID;
    }
}
