package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Envelope of the delete-message answer; callers read only status and info.
 */
public class DeleteMessageResultBean extends BaseBean {
}
