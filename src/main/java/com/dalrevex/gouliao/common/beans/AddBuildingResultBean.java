package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Envelope of the add-building answer.
 */
public class AddBuildingResultBean extends BaseBean {
}
