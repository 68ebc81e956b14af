package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer that carries only the envelope (status, info).
 */
public class BaseStatus extends BaseBean {

}
