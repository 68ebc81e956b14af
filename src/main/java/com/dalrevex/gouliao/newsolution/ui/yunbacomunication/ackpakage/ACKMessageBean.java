/*
 * Wire format of an ACK request or reply. It is turned into JSON for YunBa publishing and for
 * ACKModule.messageBody, and AckSendTask parses that stored JSON back into this class before
 * resending, so its fields must survive the round trip.
 */
package com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.Content;

import java.io.Serializable;

public class ACKMessageBean implements Serializable {
    public int Version;//版本号，用于区分各个版本
    public String Title;//会话名称
    public String IconImg;//头像地址
    public int BusinessType;//会话类型，1：群组聊天，2：单对单聊
    public String FromName;//发送消息人的名字：
    public String FromID;//  消息CLIENTID
    public String Conversation;//会话id,用于下发会话和显示集合
    /**
     * getACKMsg switches 11001 to 11002 before replying, and sendACKMessage picks the target alias
     * from this value: ToID for 11001, FromID otherwise.
     */
    public int MessageType;//消息的类型：11001：ACK 请求 11002：ACK 响应
    public String ToID;//消息接收者的 ID，用艿 ACK 回应
    public String MessageID;//消息 ID, 用于客户查重和日志

    /**
     * Set by produceACKMessage as an MD5 hash; it keys MemoryCache and the stored ACKModule.
     */
    public String LocalID;//消息接收者和发送者进行区分, 多端登录同一个账号进行区分
    public long Timestamp;//时间戳
    public int ClientType;//消息客户端类型 1：windows 2：ipad 3：iphone 3：其他 4：AndroidPad
    public String ShowDetailStr;//详细的提示信息用于区分不同的推送
    public Content Content;//消息internal 内容

    public ACKMessageBean() {
    }

    @Override
    public String toString() {
        return "ACKMessageBean{" +
                "version=" + Version +
                ", title='" + Title + '\'' +
                ", iconImg='" + IconImg + '\'' +
                ", businessType=" + BusinessType +
                ", fromName='" + FromName + '\'' +
                ", fromID='" + FromID + '\'' +
                ", conversationID='" + Conversation + '\'' +
                ", messageType=" + MessageType +
                ", toID='" + ToID + '\'' +
                ", messageID='" + MessageID + '\'' +
                ", localID='" + LocalID + '\'' +
                ", timestamp=" + Timestamp +
                ", clientType=" + ClientType +
                ", showDetailStr='" + ShowDetailStr + '\'' +
                ", content=" + Content +
                '}';
    }

    /**
     * Produces the same JSON as the GsonUtils.toJson calls elsewhere in the ACK code.
     */
    public String toJsonStr() {
        return GsonUtils.toJson(ACKMessageBean.this);
    }
}
