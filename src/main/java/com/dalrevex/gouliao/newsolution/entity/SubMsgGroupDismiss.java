/*
 * Maps a group dismissal message: dismissal and request ids, inviter, creator, dismiss time and
 * message, member and agreement counts, and two status codes, plus the sender fields from
 * SubMsgBaseBean.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgGroupDismiss extends SubMsgBaseBean{
    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("dismissID")
    public String dismissID;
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
    @SerializedName("createUID")
    public String createUID;
    /**
     * dismissTime is a String, unlike the Long timestamps in the other payload classes, so it is
     * not parsed into a number here.
     */
    @Expose
    @SerializedName("dismissTime")
    public String dismissTime;
    /**
     * dismissStatus is a primitive int that defaults to 0, while status below is a boxed Integer
     * that stays null when missing.
     */
    @Expose
    @SerializedName("dismissStatus")
    public int dismissStatus;
    @Expose
    @SerializedName("groupMemCount")
    public int groupMemCount;
    @Expose
    @SerializedName("agreeDisoveCount")
    public int agreeDisoveCount;
    @Expose
    @SerializedName("dismissMsg")
    public String dismissMsg;
    @Expose
    @SerializedName("status")
    public Integer status;
}
