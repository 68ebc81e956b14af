/*
 * Maps a work report message for a group: report id, title, comment detail, timestamp and two
 * nested objects, MintunesInfo and RecordInfo. Gson fills each nested object from the JSON object
 * under mintunesInfo or recordInfo and leaves the field null when that key is absent.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubMsgWorkReport extends SubMsgBaseBean{
    @Expose
    @SerializedName("groupID")
    public String groupID;
    @Expose
    @SerializedName("clientID")
    public String clientID;
    @Expose
    @SerializedName("reportID")
    public String reportID;
    @Expose
    @SerializedName("mintunesInfo")
    public MintunesInfo mintunesInfo;
    @Expose
    @SerializedName("recordInfo")
    public RecordInfo recordInfo;
    @Expose
    @SerializedName("timestamp")
    public Long timestamp;
    @Expose
    @SerializedName("commentDeatil")
    public String commentDeatil;
    @Expose
    @SerializedName("title")
    public String title;

    /**
     * An inner class, so each instance belongs to an enclosing SubMsgWorkReport. It holds title,
     * poster, participant and absentee strings, start and end times, location, minutes text, group
     * id, minutes id and the receiving clients.
     */
    public class MintunesInfo {

        @Expose
        @SerializedName("minutesTitle")
        public String minutesTitle;
        @Expose
        @SerializedName("postClientID")
        public String postClientID;
        @Expose
        @SerializedName("participationClientList")
        public String participationClientList;
        /**
         * The times are primitive long and read 0 when absent, so a value of 0 can mean the time
         * was missing.
         */
        @Expose
        @SerializedName("startTime")
        public long startTime;
        @Expose
        @SerializedName("endTime")
        public long endTime;
        @Expose
        @SerializedName("location")
        public String location;
        @Expose
        @SerializedName("minutesInfo")
        public String minutesInfo;
        @Expose
        @SerializedName("absenteeClientList")
        public String absenteeClientList;
        @Expose
        @SerializedName("groupID")
        public String groupID;
        /**
         * The only list in MintunesInfo: participants and absentees are single strings, while
         * reciveClient is an ArrayList of strings.
         */
        @Expose
        @SerializedName("reciveClient")
        public ArrayList<String> reciveClient;
        @Expose
        @SerializedName("minutesID")
        public String minutesID;


    }

    /**
     * An inner class holding report id, coordinate, and the finish, unfinished and backup text,
     * with type as a primitive int that reads 0 when missing.
     */
    public class RecordInfo {
        @Expose
        @SerializedName("reportID")
        public String reportID;
        @Expose
        @SerializedName("type")
        public int type;
        @Expose
        @SerializedName("coordinate")
        public String coordinate;
        @Expose
        @SerializedName("finish")
        public String finish;


        @Expose
        @SerializedName("unfinished")
        public String unfinished;
        @Expose
        @SerializedName("backup")
        public String backup;

    }
}
