/*
 * Maps a backup record for a group: building id and name, layer, image, detail text and timestamp,
 * plus the sender fields from SubMsgBaseBean.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgBackUp extends SubMsgBaseBean{
    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("backupID")
    public String backupID;
    @Expose
    @SerializedName("buildingID")
    public String buildingID;
    /**
     * layer is kept as text, not a number.
     */
    @Expose
    @SerializedName("layer")
    public String layer;
    @Expose
    @SerializedName("buildingName")
    public String buildingName;
    @Expose
    @SerializedName("img")
    public String img;
    @Expose
    @SerializedName("detail")
    public String detail;
    /**
     * Boxed Long, so the value stays null when the JSON has no timestamp.
     */
    @Expose
    @SerializedName("timestamp")
    public Long timestamp;


}
