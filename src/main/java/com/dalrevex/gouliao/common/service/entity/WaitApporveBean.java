package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of the approvals waiting for the user. No caller reads more than the envelope yet.
 */
public class WaitApporveBean extends BaseBean {

}
