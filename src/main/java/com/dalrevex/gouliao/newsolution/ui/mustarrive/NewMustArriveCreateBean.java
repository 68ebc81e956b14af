package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import java.util.List;

/**
 * Request to create a must-arrive item.
 */
public class NewMustArriveCreateBean {
    private int type; // 1001 plain, 1002 text, 1003 pictures, 1004 voice
    private Object body; // NormalMsg, TextMsg, PicturesMsg or VoiceMsg
    private String postClientID;
    private List<String> reciveList; // client ids of the receivers
    private int sendType; // 1 app, 2 SMS, 3 phone call
    private long postTime;
    private long sendTime; // chosen time for a timed send
    private long timeDelay; // 1 = send at sendTime, 0 = now
    private List<String> imgs;

    public void setType(int type) {
        this.type = type;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }

    public void setReciveList(List<String> reciveList) {
        this.reciveList = reciveList;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setTimeDelay(long timeDelay) {
        this.timeDelay = timeDelay;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
