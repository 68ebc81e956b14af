/*
 * Pairs a client id with a query string in a mutable holder; both fields start null and are never
 * checked.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

public class SearchBean {
    private String clientID;
    private String queryStr;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }
}
