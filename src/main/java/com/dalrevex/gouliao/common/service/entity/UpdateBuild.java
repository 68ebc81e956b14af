package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of findCountLayer. No caller reads more than the envelope yet.
 */
public class UpdateBuild extends BaseBean {

}
