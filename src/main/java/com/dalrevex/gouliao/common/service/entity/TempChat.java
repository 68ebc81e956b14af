/*
 * Wraps the user's temporary chats as a page of WorkGroup.ResultObjectBean.PageBean rows, so they
 * share the work-group row fields, and a change to PageBean changes both answers.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

/**
 * The user's temporary chats, in the group shape of WorkGroup.
 */
public class TempChat extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private List<WorkGroup.ResultObjectBean.PageBean> page;

        public List<WorkGroup.ResultObjectBean.PageBean> getPage() {
            return page;
        }
    }
}
