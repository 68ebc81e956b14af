package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Envelope of the create answer.
 */
public class CreateNewMustArriveResponseBean extends BaseBean {
}
