package com.hyphenate.easeui.bean.messagecontent;

/**
 * Content of a project announcement message (type 5003).
 */
public class AnnouncementMessage {

    private String groupID;

    public String getGroupID() {
        return groupID;
    }
}
