/*
 * Holds one message's envelope fields in public mutable fields, plus a nested Content carrying
 * local, message and read ids, a timestamp and a conversation id. toJsonStr hands the whole object
 * to GsonUtils.toJson, and toString gives a readable dump for logs.
 */
package com.hyphenate.easeui.bean;

import com.alrilin.shinelibrary.utils.GsonUtils;

import java.io.Serializable;

public class ACKMessageBean implements Serializable {

        public int Version;
        public String Title;
        public String IconImg;
        public int BusinessType;
        public String FromName;
        public String FromID;
        /**
         * Printed by toString under the label conversationID, so the log text and the field name
         * differ.
         */
        public String Conversation;
        public int MessageType;
        public String ToID;
        public String MessageID;
        public String LocalID;
        public long Timestamp;
        public int ClientType;
        public Content Content;
        public String ShowDetailStr;

        @Override
        public String toString() {
                // Labels start lowercase and differ from the field names. Content is appended last
                // through its own toString and prints null when unset.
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

        public String toJsonStr() {
                return GsonUtils.toJson(this);
        }


}
