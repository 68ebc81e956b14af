package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of findBuildingTypeList. No caller reads more than the envelope yet.
 */
public class BuildingBean extends BaseBean {

}
