/*
 * Holds the three fields of a contact report in one serializable object; accessors store and
 * return values unchanged, so null or empty values pass through as given and any checks belong to
 * the caller.
 */
package com.dalrevex.gouliao.common.beans;

import java.io.Serializable;

public class ContacterReportBean implements Serializable {
    private String clientID; // 我的环信ID
    private String reportClientID; // 被举报人环信ID
    private String des; // 举报内容

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getReportClientID() {
        return reportClientID;
    }

    public void setReportClientID(String reportClientID) {
        this.reportClientID = reportClientID;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
