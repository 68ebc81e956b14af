/*
 * Models a response whose resultObject is a list of message records. Each record holds envelope
 * fields, a read flag and a typed ContentBean with friend, group, invite and request details.
 * Every accessor only reads or writes its field, so the list and nested beans returned are the
 * instances held, and an unset resultObject comes back as null.
 */
package com.hyphenate.easeui.bean;

import java.util.List;

public class MessageConversationBean extends BaseBean{
    /**
     * Null until set, so callers iterating it must handle that case.
     */
    private List<ResultObjectBean> resultObject;
    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }
    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }
    /**
     * Static, so instances can be created on their own without an enclosing
     * MessageConversationBean.
     */
    public static class ResultObjectBean {
        /**
         * Field names start with capitals while the accessors use camel case. Code that maps data
         * by field name depends on this exact spelling, so renaming a field is not a local change.
         */
        private int Version;
        private int BusinessType;
        private int MessageType;
        private String FromID;
        private String FromName;
        private String ToID;
        private String Conversation;
        private String MessageID;
        private String LocalID;
        /**
         * A long timestamp. Unlike the sibling ResultObjectBean in MessageConversationTempBean,
         * this class is not Comparable, so sorting needs an explicit comparator.
         */
        private long Timestamp;
        private int ClientType;
        private String Title;
        private String IconImg;
        /**
         * An int, not a boolean; the accessor names getIsRead and setIsRead keep the field name's
         * prefix.
         */
        private int isRead;
        /**
         * Typed as ContentBean here, whereas MessageConversationTempBean keeps Content as Object;
         * this class also has no ShowDetailStr.
         */
        private ContentBean Content;
        public int getVersion() {
            return Version;
        }
        /**
         * The parameter shares the field's name, so the this qualifier is what makes the
         * assignment reach the field; the same holds for every setter in these nested classes.
         */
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

        public ContentBean getContent() {
            return Content;
        }

        public void setContent(ContentBean Content) {
            this.Content = Content;
        }

        /**
         * Static nested holder for the message payload. status is an int that defaults to 0, while
         * type is a String that stays null when unset.
         */
        public static class ContentBean {

            private String content;
            private String clientID;
            private String friendID;
            private String groupID;
            private String inviteUserID;
            private String requestID;
            private int status;
            private String type;

            public String getClientID() {
                return clientID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public String getFriendID() {
                return friendID;
            }

            public void setFriendID(String friendID) {
                this.friendID = friendID;
            }

            public String getGroupID() {
                return groupID;
            }

            public void setGroupID(String groupID) {
                this.groupID = groupID;
            }

            public String getInviteUserID() {
                return inviteUserID;
            }

            public void setInviteUserID(String inviteUserID) {
                this.inviteUserID = inviteUserID;
            }

            public String getRequestID() {
                return requestID;
            }

            public void setRequestID(String requestID) {
                this.requestID = requestID;
            }

            /**
             * Returns 0 both when the status is 0 and when it was never set, since the field is a
             * primitive.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
