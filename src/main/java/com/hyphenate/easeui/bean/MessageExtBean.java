/*
 * Holds the extension fields attached to a user message of the messaging service: envelope ids,
 * timestamp, client type, title, icon, read flag, display text and an untyped Content. Every
 * accessor just reads or writes one field, with no checks or copies.
 */
package com.hyphenate.easeui.bean;

/**
 * 用于环信用户设置扩展使用，虽跟MessageConversationTempBean.ResultObjectBean几乎一致，但并不是同一对象
 */
public class MessageExtBean {

        /**
         * Field names start with capitals and setters take lowercase parameters, so unqualified
         * assignments such as Version = version reach the field without this.
         */
        private int Version;
        private int BusinessType;
        private int MessageType;
        private String FromID;
        private String FromName;
        private String ToID;
        private String Conversation; //可能为多聊或单聊
        /**
         * LocalID is declared before MessageID here, the reverse of the otherwise matching
         * ResultObjectBean classes.
         */
        private String LocalID;
        private String MessageID;
        /**
         * A long timestamp, but unlike MessageConversationTempBean.ResultObjectBean this class has
         * no compareTo, so lists of it need an explicit comparator to be sorted by time.
         */
        private long Timestamp;
        private int ClientType;
        private String Title;
        private String IconImg;
        private int isRead;
        private String ShowDetailStr; //聊天列表显示内容
        /**
         * Untyped Object, so its runtime type depends on whatever assigned it and must be checked
         * before casting.
         */
        private Object Content;

        public int getVersion() {
                return Version;
        }

        public void setVersion(int version) {
                Version = version;
        }

        public int getBusinessType() {
                return BusinessType;
        }

        public void setBusinessType(int businessType) {
                BusinessType = businessType;
        }

        public int getMessageType() {
                return MessageType;
        }

        public void setMessageType(int messageType) {
                MessageType = messageType;
        }

        public String getFromID() {
                return FromID;
        }

        public void setFromID(String fromID) {
                FromID = fromID;
        }

        public String getFromName() {
                return FromName;
        }

        public void setFromName(String fromName) {
                FromName = fromName;
        }

        public String getToID() {
                return ToID;
        }

        public void setToID(String toID) {
                ToID = toID;
        }

        public String getConversation() {
                return Conversation;
        }

        public void setConversation(String conversation) {
                Conversation = conversation;
        }

        public String getMessageID() {
                return MessageID;
        }

        public void setMessageID(String messageID) {
                MessageID = messageID;
        }

        public String getLocalID() {
                return LocalID;
        }

        public void setLocalID(String localID) {
                LocalID = localID;
        }

        public long getTimestamp() {
                return Timestamp;
        }

        public void setTimestamp(long timestamp) {
                Timestamp = timestamp;
        }

        public int getClientType() {
                return ClientType;
        }

        public void setClientType(int clientType) {
                ClientType = clientType;
        }

        public String getTitle() {
                return Title;
        }

        public void setTitle(String title) {
                Title = title;
        }

        public String getIconImg() {
                return IconImg;
        }

        public void setIconImg(String iconImg) {
                IconImg = iconImg;
        }

        public int getIsRead() {
                return isRead;
        }

        /**
         * The one setter whose parameter shares the field's name, so this.isRead is needed;
         * without it the parameter would be assigned to itself.
         */
        public void setIsRead(int isRead) {
                this.isRead = isRead;
        }

        public Object getContent() {
                return Content;
        }

        public void setContent(Object content) {
                Content = content;
        }

        public String getShowDetailStr() {
                return ShowDetailStr;
        }

        public void setShowDetailStr(String showDetailStr) {
                ShowDetailStr = showDetailStr;
        }
}
