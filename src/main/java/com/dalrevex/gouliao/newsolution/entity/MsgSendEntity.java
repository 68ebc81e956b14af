/*
 * Carries one request message body as a public string that the constructor sets.
 */
package com.dalrevex.gouliao.newsolution.entity;

public class MsgSendEntity {
    /** 请求的消息体 */
    public String msgBody;

    public MsgSendEntity(String msgBody) {
        this.msgBody = msgBody;
    }
}
