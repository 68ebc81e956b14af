/*
 * Maps a text message body made of the text and an atList string. It does not extend
 * SubMsgBaseBean.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgText {
    @Expose
    @SerializedName("atList")
    public String atList;
    @Expose
    @SerializedName("text")
    public String text;
}
