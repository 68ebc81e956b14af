/*
 * Holds only an alert string, which is null until set.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils;

public class NormalMsg{
    private String alertStr;


    public String getAlertStr() {
        return alertStr;
    }

    public void setAlertStr(String alertStr) {
        this.alertStr = alertStr;
    }
}
