/*
 * Maps a group check-in message: sign-in id, address, image URL, remark, text content and
 * timestamp, plus the sender fields inherited from SubMsgBaseBean.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgCheckIn extends SubMsgBaseBean {
    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("signInfoID")
    public String signInfoID;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("imgURL")
    public String imgURL;
    @Expose
    @SerializedName("remark")
    public String remark;
    /**
     * Long, not long, so an absent timestamp reads as null.
     */
    @Expose
    @SerializedName("timestamp")
    public Long timestamp;
    @Expose
    @SerializedName("content")
    public String content;

}
