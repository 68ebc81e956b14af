/*
 * Carries a text message: sender id, int business type, message id and text. PicturesMsg and
 * VoiceMsg repeat these four fields and add media fields, but the classes share no supertype.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils;

public class TextMsg{
    private String fromID;
    private int businessType;
    private String messageID;
    private String textStr;

    public String getFromID() {
        return fromID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }
}
