package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of group create/update/dismiss; resultObject is the group id as a plain string.
 */
public class GroupBaseBean extends BaseBean {
    private String resultObject; // id of the group created or updated

    public String getResultObject() {
        return resultObject;
    }
}
