package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of sendCode: resultObject.code is the verification code sent by SMS.
 */
public class CodeBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
