/*
 * Carries a voice message: the sender and message ids, an int business type, text, the voice URL,
 * and voiceLenth as an int. Nothing here checks the unit or range of voiceLenth. When unset,
 * voiceLenth and businessType are 0 and the string fields are null.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils;

public class VoiceMsg{
    private String fromID;
    private String messageID;
    private int businessType;
    private String textStr;
    private String voiceURL;
    private int voiceLenth;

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
