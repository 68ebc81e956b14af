/*
 * Supplies the sender's name and id, mapped from fromName and fromID, to each payload class that
 * extends it.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgBaseBean {
    @Expose
    @SerializedName("fromName")
    public String fromName;
    @Expose
    @SerializedName("fromID")
    public String fromID;


}
