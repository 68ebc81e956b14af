package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Envelope of the progress-analysis answer.
 */
public class ProgressAnalysisResultBean extends BaseBean {
}
