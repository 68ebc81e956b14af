package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Answer of the approvals waiting for the user (or already decided by the user): one page of
 * PageEntity rows, as getAuditStatus returns it to WaitApprovalFragment.
 */
public class WaitApporveBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private List<PageEntity> page;

        public List<PageEntity> getPage() {
            return page;
        }
    }
}
