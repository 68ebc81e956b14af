package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Envelope of the progress-finish answer; callers read only status and info.
 */
public class ProgressFinishResultBean extends BaseBean {
}
