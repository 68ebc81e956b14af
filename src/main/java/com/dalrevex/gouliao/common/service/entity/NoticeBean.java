package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of findNoticeList (group announcements). No caller reads more than the envelope yet.
 */
public class NoticeBean extends BaseBean {

}
