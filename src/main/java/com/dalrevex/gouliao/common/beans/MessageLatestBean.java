/*
 * Models a list of the latest conversations, each entry giving an unread count, a conversation key
 * and the most recent message. The message carries sender and receiver IDs, two identifiers, a
 * timestamp, display text and a nested content object with request details and a status code. None
 * of these classes implement Serializable, so instances cannot be passed as Serializable values.
 * All accessors just store and return values.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

public class MessageLatestBean extends BaseBean {
    /**
     * The getter returns the stored list itself, not a copy, so edits by the caller change this
     * bean's contents.
     */
    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Static nested class, so entries can be created without an enclosing MessageLatestBean
     * instance.
     */
    public static class ResultObjectBean {

        /**
         * Being an int, an entry built without a count reports 0 unread.
         */
        private int unreadNum;
        /**
         * This conversation string is held separately from the Conversation field inside MsgBean;
         * nothing here keeps the two in step.
         */
        private String conversation;
        private MsgBean msg;

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public String getConversation() {
            return conversation;
        }

        public void setConversation(String conversation) {
            this.conversation = conversation;
        }

        public MsgBean getMsg() {
            return msg;
        }

        public void setMsg(MsgBean msg) {
            this.msg = msg;
        }

        /**
         * One message record; its field names keep their leading capital letter, apart from
         * isRead.
         */
        public static class MsgBean {

            /**
             * Version, BusinessType, MessageType and ClientType are ints that read 0 when unset.
             */
            private int Version;
            private int BusinessType;
            private int MessageType;
            private String FromID;
            private String FromName;
            private String ToID;
            private String Conversation;
            /**
             * MessageID and LocalID are two separate identifier strings; setting one never fills
             * the other.
             */
            private String MessageID;
            private String LocalID;
            /**
             * A long, unlike the int fields around it, so values beyond the int range fit here.
             */
            private long Timestamp;
            private int ClientType;
            private String Title;
            private String IconImg;
            /**
             * The nested content object stays null until set, so callers must check it before
             * reading request fields from it.
             */
            private ContentBean Content;
            private int isRead;//是否已读（0：未读、1：已读）
            private String ShowDetailStr;//本地存放缓存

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

            public ContentBean getContent() {
                return Content;
            }

            public void setContent(ContentBean Content) {
                this.Content = Content;
            }

            public String getShowDetailStr() {
                return ShowDetailStr;
            }

            /**
             * The assignment works without this. because the lowercase parameter name does not
             * shadow the capitalised field.
             */
            public void setShowDetailStr(String showDetailStr) {
                ShowDetailStr = showDetailStr;
            }

            /**
             * Static nested class carrying request details inside a message; its IDs are
             * independent of the message's own FromID and ToID.
             */
            public static class ContentBean {

                private String clientID;//对方clientID
                private String friendID;//自己clientID 如果此人没有申请，则申请id为空
                private String inviteUserID;//发消息人clientID 如果此人没有申请则id为空
                private String requestID;//申请id如果此人没有申请则id为空
                /**
                 * An int, so a ContentBean built without setting status reads 0, which is not
                 * among the listed codes.
                 */
                private int status;//（1=申请还未处理、待验证；2=申请成功、已验证；3=拒绝；4=取消申请）
                /**
                 * A String, unlike the MsgBean field Content, which holds a whole ContentBean
                 * despite the shared name.
                 */
                private String content;//申请内容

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
}
