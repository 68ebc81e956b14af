package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of topGroupMsg (pin or unpin a chat): envelope only.
 */
public class TopGroupBean extends BaseBean {

}
