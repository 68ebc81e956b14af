package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import java.util.List;

/**
 * Request to send an item again to receivers added later.
 */
public class MustArriveRetryBean {
    private String mustArriveID;
    private List<String> alertList; // client ids added as receivers
    private int sendType; // 1 app, 2 SMS, 3 phone call

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }

    public void setAlertList(List<String> alertList) {
        this.alertList = alertList;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }
}
