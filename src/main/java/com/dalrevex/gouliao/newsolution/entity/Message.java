/*
 * Describes one message as Gson maps it: sender, receiver, conversation, numeric type codes,
 * timestamp, version, display text and a payload of type T. The fields are private and have no
 * accessors, so they are read and written only through reflection such as Gson's.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message<T> {
    @Expose
    @SerializedName("MessageID")
    private String messageID;
    @Expose
    @SerializedName("LocalID")
    private String localID;
    @Expose
    @SerializedName("ClientType")
    private long clientType;
    @Expose
    @SerializedName("MessageType")
    private int messageType;
    @Expose
    @SerializedName("BusinessType")
    private int businessType;
    @Expose
    @SerializedName("Conversation")
    private String conversation;
    @Expose
    @SerializedName("FromID")
    private String fromID;
    @Expose
    @SerializedName("FromName")
    private String fromName;
    @Expose
    @SerializedName("ToID")
    private String toID;
    @Expose
    @SerializedName("Timestamp")
    private long timestamp;
    @Expose
    @SerializedName("Version")
    private int version;
    /**
     * T is erased at runtime, so Gson fills content with a concrete payload class only when it is
     * given the full generic type; otherwise content becomes Gson's generic map or list form.
     */
    @Expose
    @SerializedName("Content")
    private T content;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("ShowDetailStr")
    private String showDetailStr;
    @Expose
    @SerializedName("IconImg")
    private String iconImg;
    @SerializedName("isRead")
    private int isRead;



}
