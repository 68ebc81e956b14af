package com.hyphenate.easeui.bean.messagecontent;

/**
 * Content of an activity message (type 8002); MessageTypeConvert maps the type here. No caller
 * reads a field yet.
 */
public class ActivityMessage {

}
