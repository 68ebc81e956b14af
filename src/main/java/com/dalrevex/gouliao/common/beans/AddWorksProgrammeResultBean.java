package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Envelope of the add-progress answer; callers read only status and info.
 */
public class AddWorksProgrammeResultBean extends BaseBean {
}
