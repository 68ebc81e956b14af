package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Envelope of the add-workstage answer; callers read only status and info.
 */
public class AddWorkstageResultBean extends BaseBean {
}
