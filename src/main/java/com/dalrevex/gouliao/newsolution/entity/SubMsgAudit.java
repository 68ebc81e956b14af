/*
 * Maps an audit message for a group: the applicant and forwarder ids, the comments, content and
 * image text, and several numeric codes, plus fromName and fromID inherited from SubMsgBaseBean.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgAudit extends SubMsgBaseBean {

    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("applyID")
    public String applyID;
    @Expose
    @SerializedName("comments")
    public String comments;
    @Expose
    @SerializedName("forwordName")
    public String forwordName;
    @Expose
    @SerializedName("content")
    public String content;
    /**
     * imgs is one String, not an array or list.
     */
    @Expose
    @SerializedName("imgs")
    public String imgs;
    /**
     * The codes are boxed Integer and Long, so a key missing from the JSON leaves null instead of
     * 0. Comparing one of them with an int unboxes it and throws NullPointerException when it is
     * null.
     */
    @Expose
    @SerializedName("auditStatus")
    public Integer auditStatus;
    @Expose
    @SerializedName("detailType")
    public Integer detailType;
    @Expose
    @SerializedName("sendType")
    public Integer sendType;
    @Expose
    @SerializedName("type")
    public Integer type;
    @Expose
    @SerializedName("timestamp")
    public Long timestamp;
    @Expose
    @SerializedName("forwordClientID")
    public String forwordClientID;



}
