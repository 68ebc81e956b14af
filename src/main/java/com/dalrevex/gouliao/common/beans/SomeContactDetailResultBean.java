package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Envelope of the several-contacts detail answer.
 */
public class SomeContactDetailResultBean extends BaseBean {
}
