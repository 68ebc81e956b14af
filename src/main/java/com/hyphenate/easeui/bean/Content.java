/*
 * Carries the ids, timestamp and conversation id nested inside an ACKMessageBean. toString prints
 * them for logs and quotes the long timestamp, under the label timeStamp, as if it were text.
 */
package com.hyphenate.easeui.bean;

public class Content {

    public String localID;
    public String messageID;
    public String readID;
    public long timestamp;
    public String conversationID;

    @Override
    public String toString() {
        return "Content{" +
                "localId='" + localID + '\'' +
                ", messageID='" + messageID + '\'' +
                ", readID='" + readID + '\'' +
                ", timeStamp='" + timestamp + '\'' +
                ", conversationID='" + conversationID + '\'' +
                '}';
    }
}
