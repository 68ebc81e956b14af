package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Envelope of the floor-remark list answer.
 */
public class RemakeListResultBean extends BaseBean {
}
