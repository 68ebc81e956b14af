package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of findLayerTypeList. No caller reads more than the envelope yet.
 */
public class ProgressHistoryBean extends BaseBean {

}
