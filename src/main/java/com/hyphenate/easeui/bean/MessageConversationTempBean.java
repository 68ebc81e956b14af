/*
 * Models a message-list response like MessageConversationBean, but each record carries an untyped
 * Content, a ShowDetailStr display text and a natural order by Timestamp. Sorting a list of these
 * records with their compareTo puts the oldest first. The accessors only read or write fields,
 * returning the stored list and objects themselves.
 */
package com.hyphenate.easeui.bean;

import java.util.List;

/**
 * 消息列表接口使用的临时bean
 */
public class MessageConversationTempBean extends BaseBean{

        /**
         * Null until set. The getter returns this exact list, so sorting it in place reorders the
         * bean's own data.
         */
        private List<ResultObjectBean> resultObject;

        public List<ResultObjectBean> getResultObject() {
                return resultObject;
        }

        public void setResultObject(List<ResultObjectBean> resultObject) {
                this.resultObject = resultObject;
        }

        /**
         * Static nested, so it can be instantiated alone. It implements Comparable on Timestamp
         * only, so two records with equal timestamps compare as 0 even when their ids differ.
         */
        public static class ResultObjectBean implements Comparable<ResultObjectBean> {
                private int Version;
                private int BusinessType;
                private int MessageType;
                private String FromID;
                private String FromName;
                private String ToID;
                private String Conversation;
                private String MessageID;
                private String LocalID;
                private long Timestamp;
                private int ClientType;
                private String Title;
                private String IconImg;
                /**
                 * An int read flag that stays 0 for records that never set it.
                 */
                private int isRead;
                private String ShowDetailStr;
                /**
                 * Declared as Object, so its runtime type depends on whatever filled it, and
                 * callers must check the type before casting.
                 */
                private Object Content;

                public int getVersion() {
                        return Version;
                }

                public void setVersion(int Version) {
                        this.Version = Version;
                }

                public int getBusinessType() {
                        return BusinessType;
                }

                public void setBusinessType(int BusinessType) {
                        this.BusinessType = BusinessType;
                }

                public int getMessageType() {
                        return MessageType;
                }

                public void setMessageType(int MessageType) {
                        this.MessageType = MessageType;
                }

                public String getFromID() {
                        return FromID;
                }

                public void setFromID(String FromID) {
                        this.FromID = FromID;
                }

                public String getFromName() {
                        return FromName;
                }

                public void setFromName(String FromName) {
                        this.FromName = FromName;
                }

                public String getToID() {
                        return ToID;
                }

                public void setToID(String ToID) {
                        this.ToID = ToID;
                }

                public String getConversation() {
                        return Conversation;
                }

                public void setConversation(String Conversation) {
                        this.Conversation = Conversation;
                }

                public String getMessageID() {
                        return MessageID;
                }

                public void setMessageID(String MessageID) {
                        this.MessageID = MessageID;
                }

                public String getLocalID() {
                        return LocalID;
                }

                public void setLocalID(String LocalID) {
                        this.LocalID = LocalID;
                }

                public long getTimestamp() {
                        return Timestamp;
                }

                public void setTimestamp(long Timestamp) {
                        this.Timestamp = Timestamp;
                }

                public int getClientType() {
                        return ClientType;
                }

                public void setClientType(int ClientType) {
                        this.ClientType = ClientType;
                }

                public String getTitle() {
                        return Title;
                }

                public void setTitle(String Title) {
                        this.Title = Title;
                }

                public String getIconImg() {
                        return IconImg;
                }

                public void setIconImg(String IconImg) {
                        this.IconImg = IconImg;
                }

                public int getIsRead() {
                        return isRead;
                }

                public void setIsRead(int isRead) {
                        this.isRead = isRead;
                }

                public Object getContent() {
                        return Content;
                }

                public void setContent(Object Content) {
                        this.Content = Content;
                }

                @Override
                public int compareTo(ResultObjectBean another) {
                        // Starts at -1, which is the result kept when another is null, so a null
                        // argument makes this record compare as smaller.
                        int result = -1;
                        if (another != null) {
                                // Compares with > and < instead of subtracting. A long difference
                                // such as Long.MAX_VALUE minus -1 would overflow, and an int
                                // result could not hold a long difference anyway.
                                if (this.getTimestamp() > another.getTimestamp()) {
                                        // Example: this at 200 and another at 100 gives 1; this at
                                        // 100 and another at 200 gives -1; both at 150 give 0.
                                        result = 1;
                                } else {
                                        if (this.getTimestamp() < another.getTimestamp()) {
                                                result = -1;
                                        } else {
                                                result = 0;
                                        }
                                }
                        }
                        return result;
                }

                /**
                 * Not part of the comparison, like every field except Timestamp.
                 */
                public String getShowDetailStr() {
                        return ShowDetailStr;
                }

                /**
                 * The parameter name differs in case from the field, so the unqualified assignment
                 * still reaches the field.
                 */
                public void setShowDetailStr(String showDetailStr) {
                        ShowDetailStr = showDetailStr;
                }


        }

}
