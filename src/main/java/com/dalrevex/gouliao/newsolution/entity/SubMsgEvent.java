/*
 * Maps a group notice message: notice id, title, content and one image string, plus the sender
 * fields from SubMsgBaseBean.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgEvent extends SubMsgBaseBean{
    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("noticeID")
    public String noticeID;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("img")
    public String img;


}
