package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

/**
 * Answer of findContactsList: the contacts, each in the member shape of GroupMember.
 */
public class ContactsBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private List<GroupMember.ResultObjectBean.PageBean> page;

        public List<GroupMember.ResultObjectBean.PageBean> getPage() {
            return page;
        }
    }
}
