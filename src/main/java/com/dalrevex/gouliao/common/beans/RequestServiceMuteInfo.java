package com.dalrevex.gouliao.common.beans;

/**
 * Request to switch an assistant's do-not-disturb flag.
 */
public class RequestServiceMuteInfo extends RequestBaseBean {
    private String assistantID; // the assistant's id, which is its group id
    private int isMute; // 1 = do not disturb

    public void setAssistantID(String assistantID) {
        this.assistantID = assistantID;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }
}
