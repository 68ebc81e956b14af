package com.dalrevex.gouliao.newsolution.ui.mustarrive;

/**
 * Names one must-arrive item; passed between screens as JSON and sent to "mustarrive/info".
 */
public class MustArriveRequestOneBean {
    private String mustArriveID;
    private String clientID; // the poster of the item

    public String getMustArriveID() {
        return mustArriveID;
    }

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }
}
