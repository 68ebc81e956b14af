package com.dalrevex.gouliao.newsolution.ui.mustarrive;

/**
 * Request for one page of must-arrive items; the fields are public and set directly.
 */
public class MustArriveRequestBean {
    public String clientID;
    public String fromID;
    public int page;
    public int count;
    public int queryType;
}
