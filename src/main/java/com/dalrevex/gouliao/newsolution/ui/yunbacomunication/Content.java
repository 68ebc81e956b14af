/*
 * Inner payload of an ACKMessageBean: produceACKMessage copies the original message's IDs and time
 * into it and adds the reader's ID and the conversation; toString lists every field for logging.
 */
package com.dalrevex.gouliao.newsolution.ui.yunbacomunication;

/**
 * description: 归属内容
 */

public class Content {
    public String messageID;//消息ID，用于客户查重和日志
    public String localID;//消息接收者和接收者进行区分，多端登录同一个账号进行区分
    public String readID;//读人的ID，用于回执消息
    public long timestamp; //时间戳，用于回执消息
    public String conversationID;//会话id，用于下发会话和显示集合

    @Override
    public String toString() {
        return "Content{" +
                "messageID='" + messageID + '\'' +
                ", localId='" + localID + '\'' +
                ", readID='" + readID + '\'' +
                ", timeStamp='" + timestamp + '\'' +
                ", conversationID='" + conversationID + '\'' +
                '}';
    }
}
