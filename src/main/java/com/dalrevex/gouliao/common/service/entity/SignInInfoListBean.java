package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of findByTime (sign-ins of a day). No caller reads more than the envelope yet.
 */
public class SignInInfoListBean extends BaseBean {

}
