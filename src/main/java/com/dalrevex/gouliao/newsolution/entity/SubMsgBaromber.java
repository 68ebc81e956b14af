/*
 * Maps a weather message for a group: city code and name, alert, weather type, temperature, the
 * pcpn and windSc values, post time and timestamp, plus the sender fields from SubMsgBaseBean.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgBaromber extends SubMsgBaseBean {
    @Expose
    @SerializedName("alert")
    public String alert;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("pcpn")
    public String pcpn;
    /**
     * postTime is a primitive long and reads 0 when absent, while timestamp below is a Long and
     * stays null.
     */
    @Expose
    @SerializedName("postTime")
    public long postTime;
    @Expose
    @SerializedName("timestamp")
    public Long timestamp;
    @Expose
    @SerializedName("windSc")
    public String windSc;
    @Expose
    @SerializedName("weatherType")
    public Integer weatherType;
    @Expose
    @SerializedName("cityCode")
    public String cityCode;
    @Expose
    @SerializedName("cityName")
    public String cityName;
    @Expose
    @SerializedName("groupID")
    public String groupID;
    /**
     * temperature is carried as text, so its format arrives exactly as sent.
     */
    @Expose
    @SerializedName("temperature")
    public String temperature;


}
