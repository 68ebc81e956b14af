/*
 * Maps a building progress message for a group: building id and name, layer, the undergroundNumber
 * and groundNumber counts, summary, content, images and timestamp, plus the sender fields from
 * SubMsgBaseBean.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgProgress extends SubMsgBaseBean{

    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("buildingID")
    public String buildingID;
    /**
     * layer is a String, while undergroundNumber and groundNumber are int and read 0 when absent.
     */
    @Expose
    @SerializedName("layer")
    public String layer;
    @Expose
    @SerializedName("timestamp")
    public Long timestamp;
    @Expose
    @SerializedName("undergroundNumber")
    public int undergroundNumber;
    @Expose
    @SerializedName("groundNumber")
    public int groundNumber;
    @Expose
    @SerializedName("buildingName")
    public String buildingName;
    @Expose
    @SerializedName("summary")
    public String summary;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("imgs")
    public String imgs;


}
