package com.hyphenate.easeui.bean.messagecontent;

/**
 * Content of a friend-request message (types 9003 to 9005); MessageTypeConvert maps the type here.
 * No caller reads a field yet.
 */
public class FriendApply {

}
