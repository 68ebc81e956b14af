package com.hyphenate.easeui.bean.messagecontent;

/**
 * Content of a business-card message (type 8003): the client the card shows.
 */
public class BusinessCard {

    private String clientID;

    public String getClientID() {
        return clientID;
    }
}
