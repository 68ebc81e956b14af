package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of findBaromberList (barometer reports of a group). No caller reads more than the envelope
 * yet.
 */
public class BaromberBean extends BaseBean {

}
