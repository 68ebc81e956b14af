/*
 * Maps a shared contact card: client id, avatar image and nickname. It does not extend
 * SubMsgBaseBean, so it carries no fromName or fromID.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgCard {
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("avatarImg")
    public String avatarImg;
    @Expose
    @SerializedName("nickName")
    public String nickName;

}
