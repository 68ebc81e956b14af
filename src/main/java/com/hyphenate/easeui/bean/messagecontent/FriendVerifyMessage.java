/*
 * Holds a batch of friend-verification message records as a list inside a BaseBean. Each
 * ResultObjectBean carries routing and metadata fields plus one nested ContentBean with the
 * request details. The classes are plain getters and setters with no validation, so every field
 * keeps the Java default until set: null for objects and strings, 0 for int and long. A caller
 * therefore reads resultObject, loops over its entries, and must null-check Content before reading
 * request fields.
 */
package com.hyphenate.easeui.bean.messagecontent;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

public class FriendVerifyMessage extends BaseBean {

    /**
     * Null until setResultObject is called; the getter returns this same list reference, so
     * changes a caller makes to it show up in the bean.
     */
    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * One message record; nothing is derived, every value is exactly what a setter or a
     * field-based mapper put there.
     */
    public static class ResultObjectBean {

        /**
         * Field names keep their leading capitals, so a mapper that matches JSON keys to field
         * names needs keys spelled the same way, e.g. FromID rather than fromID; the lowercase
         * isRead is the one exception.
         */
        private int BusinessType;
        private int ClientType;
        private ContentBean Content;
        private String Conversation;
        private String FromID;
        private String FromName;
        private String IconImg;
        private String LocalID;
        private String MessageID;
        /**
         * Stored as a raw int code with no check against any known set of values.
         */
        private int MessageType;
        /**
         * A long, so it holds values past the int range; it stays 0 when no value was supplied.
         */
        private long Timestamp;
        private String Title;
        private String ToID;
        private int Version;
        /**
         * An int rather than a boolean, so any integer can be stored; it reads 0 when never set.
         */
        private int isRead;

        public int getVersion() {
            return Version;
        }

        /**
         * The parameter differs from the field only in case, which is what lets the bare
         * assignment target the field.
         */
        public void setVersion(int version) {
            Version = version;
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

        /**
         * Returns null when no content was supplied, so callers must check before reading request
         * details.
         */
        public ContentBean getContent() {
            return Content;
        }

        public void setContent(ContentBean Content) {
            this.Content = Content;
        }

        /**
         * Request details for one record; every string here stays null when absent.
         */
        public static class ContentBean {

            private String applyMsg;
            private String friendID;
            private String inviteUserID;
            private String clientID;
            private String clientName;
            private String clientImg;
            private String requestID;
            private String content;
            /**
             * An int code with no range check, defaulting to 0 when unset.
             */
            private int status;

            public String getClientID() {
                return clientID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public String getClientName() {
                return clientName;
            }

            public void setClientName(String clientName) {
                this.clientName = clientName;
            }

            public String getClientImg() {
                return clientImg;
            }

            public void setClientImg(String clientImg) {
                this.clientImg = clientImg;
            }

            public String getApplyMsg() {
                return applyMsg;
            }

            public void setApplyMsg(String applyMsg) {
                this.applyMsg = applyMsg;
            }

            public String getFriendID() {
                return friendID;
            }

            public void setFriendID(String friendID) {
                this.friendID = friendID;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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
