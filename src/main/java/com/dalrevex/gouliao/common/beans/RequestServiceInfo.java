/*
 * Adds an assistantID string to the RequestBaseBean fields, with plain accessors.
 */
package com.dalrevex.gouliao.common.beans;

public class RequestServiceInfo extends RequestBaseBean {
    private String assistantID;//小助手Id即群Id

    public String getAssistantID() {
        return assistantID;
    }

    public void setAssistantID(String assistantID) {
        this.assistantID = assistantID;
    }
}
