package com.hyphenate.easeui.bean.messagecontent;

/**
 * Content of a group-admin message (types 4001 to 4006); MessageTypeConvert maps the type here. No
 * caller reads a field yet.
 */
public class AdminMessage {

}
