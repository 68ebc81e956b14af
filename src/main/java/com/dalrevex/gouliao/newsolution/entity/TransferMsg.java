/*
 * Pairs a numeric type code with a string body, mapped as type and body, in private fields that
 * have no accessors.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferMsg {
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("body")
    private String body;
}
