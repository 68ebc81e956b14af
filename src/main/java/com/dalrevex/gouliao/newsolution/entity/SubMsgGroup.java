/*
 * Maps a group request message: group, client and request ids, inviter, creator, content and added
 * content, member and agreement counts, and a status code.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgGroup extends SubMsgBaseBean {
    @Expose
    @SerializedName("groupID")
    public String groupID;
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
    @SerializedName("createUID")
    public String createUID;
    @Expose
    @SerializedName("addContent")
    public String addContent;
    /**
     * The counts are primitive int and read 0 when missing, while status is an Integer and reads
     * null, so a missing status can be told apart from status 0.
     */
    @Expose
    @SerializedName("groupMemCount")
    public int groupMemCount;
    @Expose
    @SerializedName("agreeDisoveCount")
    public int agreeDisoveCount;
    @Expose
    @SerializedName("status")
    public Integer status;
}
