package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Envelope of the pandora answer.
 */
public class PandoraResultBean extends BaseBean {
}
