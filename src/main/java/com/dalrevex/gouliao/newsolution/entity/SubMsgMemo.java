/*
 * Maps a group memo message: memo id, text content, one image string and a timestamp, plus the
 * sender fields inherited from SubMsgBaseBean.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgMemo extends SubMsgBaseBean{
    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("memoID")
    public String memoID;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("img")
    public String img;
    @Expose
    @SerializedName("timestamp")
    public Long timestamp;
}
