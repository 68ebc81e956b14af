package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Envelope of the message read/delete answers; callers read only status and info.
 */
public class MessageResultBean extends BaseBean {
}
