package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of findLayerProgressList (floors of a building). No caller reads more than the envelope
 * yet.
 */
public class FloorListBean extends BaseBean {

}
