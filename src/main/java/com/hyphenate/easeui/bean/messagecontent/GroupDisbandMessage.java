package com.hyphenate.easeui.bean.messagecontent;

/**
 * Content of a group-disband message (type 2006); MessageTypeConvert maps the type here. No caller
 * reads a field yet.
 */
public class GroupDisbandMessage {

}
