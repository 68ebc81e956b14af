package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of the project progress list. No caller reads more than the envelope yet.
 */
public class ProjectProgressBean extends BaseBean {

}
