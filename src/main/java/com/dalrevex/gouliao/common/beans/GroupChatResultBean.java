/*
 * Response shape for a list of group chats: a status, an info message and a ResultObjectBean
 * wrapper whose groupChat list holds one GroupChatBean per chat. Callers reach a chat through two
 * levels, getResultObject().getGroupChat(). Either level may be null when the data lacks it, so
 * both need a null check before iterating. Each GroupChatBean carries a name, a client ID, a chat
 * ID, an image string and two int codes that this class does not interpret.
 */
package com.dalrevex.gouliao.common.beans;

import java.io.Serializable;
import java.util.List;

public class GroupChatResultBean implements Serializable {

    private String info;
    private GroupChatResultBean.ResultObjectBean resultObject;
    private int status;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public GroupChatResultBean.ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(GroupChatResultBean.ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, as is GroupChatBean, so both can be instantiated without an outer instance.
     */
    public static class ResultObjectBean implements Serializable  {
        private List<GroupChatBean> groupChat;

        public List<GroupChatBean> getGroupChat() {
            return groupChat;
        }

        public void setGroupChat(List<GroupChatBean> groupChat) {
            this.groupChat = groupChat;
        }

        public static class GroupChatBean implements Serializable  {

            private String chatName;
            private String clientID;
            /**
             * createType and groupType are primitive ints, so a missing value reads as 0 and
             * cannot be told from an explicit 0.
             */
            private int createType;
            private String groupChatID;
            private int groupType;
            private String img;

            public String getChatName() {
                return chatName;
            }

            public void setChatName(String chatName) {
                this.chatName = chatName;
            }

            public String getClientID() {
                return clientID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public int getCreateType() {
                return createType;
            }

            public void setCreateType(int createType) {
                this.createType = createType;
            }

            public String getGroupChatID() {
                return groupChatID;
            }

            public void setGroupChatID(String groupChatID) {
                this.groupChatID = groupChatID;
            }

            public int getGroupType() {
                return groupType;
            }

            public void setGroupType(int groupType) {
                this.groupType = groupType;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
