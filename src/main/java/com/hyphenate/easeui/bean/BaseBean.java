package com.hyphenate.easeui.bean;

import java.io.Serializable;

/**
 * Envelope shared by the server's answers: status 0 means success, info carries the message.
 * status is boxed (callers use intValue()), so an answer without it reads null.
 */
public class BaseBean implements Serializable {

    private Integer status;
    private String info;

    public Integer getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
