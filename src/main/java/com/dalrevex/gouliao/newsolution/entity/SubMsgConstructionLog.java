/*
 * Maps a construction log message for a group: title, comment detail, a list of locations and a
 * timestamp, plus the sender fields from SubMsgBaseBean. Each list element is a ConLogLocationBean
 * holding a location name, a detail location and detail text.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubMsgConstructionLog extends SubMsgBaseBean{

    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("constructionLogID")
    public String constructionLogID;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("commentDeatil")
    public String commentDeatil;
    /**
     * Null when the JSON has no conlogLocationList key; an empty JSON array gives an empty list.
     */
    @Expose
    @SerializedName("conlogLocationList")
    public List<ConLogLocationBean> conlogLocationList;
    @Expose
    @SerializedName("timestamp")
    public Long timestamp;
    /**
     * An inner, non-static class, so each instance is tied to an enclosing SubMsgConstructionLog
     * instance.
     */
    public class ConLogLocationBean {

        @Expose
        @SerializedName("locationName")
        public String locationName;
        @Expose
        @SerializedName("detailLocation")
        public String detailLocation;
        @Expose
        @SerializedName("detail")
        public String detail;

    }


}
