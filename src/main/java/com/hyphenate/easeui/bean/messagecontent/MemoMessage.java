package com.hyphenate.easeui.bean.messagecontent;

/**
 * Content of a memo message (types 8001, 8004 to 8006).
 */
public class MemoMessage {

    private String groupID;
    private String memoID;

    public String getGroupID() {
        return groupID;
    }

    public String getMemoID() {
        return memoID;
    }
}
