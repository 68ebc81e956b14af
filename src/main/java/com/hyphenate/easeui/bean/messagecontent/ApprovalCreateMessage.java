package com.hyphenate.easeui.bean.messagecontent;

/**
 * Content of an approval message (types 7001 to 7005); MessageTypeConvert maps the type here. No
 * caller reads a field yet.
 */
public class ApprovalCreateMessage {

}
