package com.dalrevex.gouliao.newsolution.ui.mustarrive;

/**
 * Request to delete a must-arrive item for this client.
 */
public class MustArriveDeleteBean {
    private String clientID;
    private String relationID; // this client's link to the item

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setRelationID(String relationID) {
        this.relationID = relationID;
    }
}
