/*
 * Maps a sub-group message: group and client ids, text content, the inviting user and the creator,
 * plus the sender fields from SubMsgBaseBean.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgSubGroup extends SubMsgBaseBean{
    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("inviteUserID")
    public String inviteUserID;
    @Expose
    @SerializedName("createUID")
    public String createUID;
}
