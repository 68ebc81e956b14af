/*
 * Request body with setters only. It carries two values: the confirming client's id and the
 * must-arrive item's id.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

/**
 * Request to confirm a must-arrive item.
 */
public class ConfirmBean {
    private String clientID;
    private String mustArriveID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }
}
