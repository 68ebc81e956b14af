/*
 * Holds the fields of one message in a single mutable class: the message and sender ids, an int
 * business type, text, an image URL, alert text, a voice URL and a voice length. Its fields cover
 * every field of TextMsg, PicturesMsg, VoiceMsg and NormalMsg, although none of those classes
 * extends it. Fields that a message does not use keep Java defaults: null for strings, 0 for
 * businessType and voiceLenth.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils;

public class BaseMustArriveMessageBean {
    private String messageID;
    private String fromID;
    private int businessType;
    private String textStr;
    private String imgURL;
    private String alertStr;
    private String voiceURL;
    private int voiceLenth;

    public String getAlertStr() {
        return alertStr;
    }

    public void setAlertStr(String alertStr) {
        this.alertStr = alertStr;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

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

    public String getVoiceURL() {
        return voiceURL;
    }

    public void setVoiceURL(String voiceURL) {
        this.voiceURL = voiceURL;
    }

    public int getVoiceLenth() {
        return voiceLenth;
    }

    public void setVoiceLenth(int voiceLenth) {
        this.voiceLenth = voiceLenth;
    }
}
