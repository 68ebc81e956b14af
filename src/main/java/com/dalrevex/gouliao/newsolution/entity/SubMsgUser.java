/*
 * Maps a friend request message: friend, client and request ids, content, inviter, apply message
 * and a status code, plus the sender fields from SubMsgBaseBean.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgUser extends SubMsgBaseBean{
    @Expose
    @SerializedName("friendID")
    public String friendID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("requestID")
    public String requestID;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("inviteUserID")
    public String inviteUserID;
    @Expose
    @SerializedName("applyMsg")
    public String applyMsg;
    /**
     * A primitive int, so a missing status reads as 0.
     */
    @Expose
    @SerializedName("status")
    public int status;


}
