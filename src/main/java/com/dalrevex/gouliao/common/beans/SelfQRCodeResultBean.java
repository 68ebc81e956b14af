/*
 * Unwraps the user's own QR content as a string from resultObject.qrcode. getResultObject returns
 * null if the answer had no resultObject, so check it before reading the code.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * The user's own QR-code content.
 */
public class SelfQRCodeResultBean extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private String qrcode;

        public String getQrcode() {
            return qrcode;
        }
    }
}
