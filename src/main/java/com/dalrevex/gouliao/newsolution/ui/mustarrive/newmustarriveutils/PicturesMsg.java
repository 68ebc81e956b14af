/*
 * Carries an image message's sender id, message id, int business type, text and image URL through
 * getters and setters. It has the same field names as BaseMustArriveMessageBean but does not
 * extend it, so moving values between the two means copying each field by hand.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils;

/**
 * 图片消息
 */

public class PicturesMsg{
    private String fromID;
    private String messageID;
    private int businessType;
    private String textStr;
    private String imgURL;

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

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }
}
