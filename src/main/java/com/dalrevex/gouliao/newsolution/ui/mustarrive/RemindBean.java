package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import java.util.List;

/**
 * Request to remind the receivers who have not confirmed.
 */
public class RemindBean {
    private String mustArriveID;
    private List<String> alertList; // client ids to remind again
    private String sendType; // 1 app, 2 SMS, 3 phone call

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }

    public void setAlertList(List<String> alertList) {
        this.alertList = alertList;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
