/*
 * Models one chat message row and adds the logic that lists and notifications need on top of the
 * stored fields. compareTo orders messages for conversation lists, with pinned ones ahead of the
 * rest. getBizID works out which conversation a message belongs to from its business type, sender,
 * receiver and the current user's client id. isMuteMessage uses the same business type, plus
 * getBizID for single and system chats, to build an ACache key and read the do-not-disturb flag.
 * Pin state lives in two fields that are set only through their setters.
 */
package com.dalrevex.gouliao.newsolution.db.entity;

import android.content.Context;

import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.hyphenate.easeui.bean.MessageConstant;

public class MessageData implements Comparable<MessageData> {

    private Long id;
    private Integer Version;// 消息版本号
    private Integer BusinessType;// 消息回话类型 0单聊1群聊2服务选择器3系统消息
    private Integer MessageType;// 消息类型
    private String FromID;// 消息来源ID
    private String FromName;// 消息来源名称
    private String ToID;// 消息目标ID
    private String Conversation;// 消息的会话
    private String MessageID;// 服务器的消息ID
    private String LocalID;// 本地临时消息ID
    private Long Timestamp;// 消息时间
    private Integer ClientType;// 登录客户端类型
    private String Title;// 消息标题
    private String IconImg;// 消息图标
    private String Content;// 消息内容
    private String Des;// 消息描述
    private Integer UnRead;// 未读标志
    /**
     * Not among the full constructor's parameters, so it stays false, and setTopTime stays 0,
     * until setTop and setSetTopTime are called.
     */
    private boolean isTop;// 会话是否被置顶
    private long setTopTime;// 会话置顶时间

    public MessageData() {
    }

    public MessageData(Long id) {
        this.id = id;
    }

    public MessageData(Long id, Integer Version, Integer BusinessType, Integer MessageType, String FromID, String FromName, String ToID, String Conversation, String MessageID, String LocalID, Long Timestamp, Integer ClientType, String Title, String IconImg, String Content, String Des, Integer UnRead) {
        this.id = id;
        this.Version = Version;
        this.BusinessType = BusinessType;
        this.MessageType = MessageType;
        this.FromID = FromID;
        this.FromName = FromName;
        this.ToID = ToID;
        this.Conversation = Conversation;
        this.MessageID = MessageID;
        this.LocalID = LocalID;
        this.Timestamp = Timestamp;
        this.ClientType = ClientType;
        this.Title = Title;
        this.IconImg = IconImg;
        this.Content = Content;
        this.Des = Des;
        this.UnRead = UnRead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getVersion() {
        return Version;
    }

    public void setVersion(Integer Version) {
        this.Version = Version;
    }

    public Integer getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(Integer BusinessType) {
        this.BusinessType = BusinessType;
    }

    public Integer getMessageType() {
        return MessageType;
    }

    public void setMessageType(Integer MessageType) {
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

    public Long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(Long Timestamp) {
        this.Timestamp = Timestamp;
    }

    public Integer getClientType() {
        return ClientType;
    }

    public void setClientType(Integer ClientType) {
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

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getDes() {
        return Des;
    }

    public void setDes(String Des) {
        this.Des = Des;
    }

    public Integer getUnRead() {
        return UnRead;
    }

    public void setUnRead(Integer UnRead) {
        this.UnRead = UnRead;
    }

    @Override
    public int compareTo(MessageData o) {
        // A null argument keeps -1, so this message counts as smaller than null.
        int result = -1;
        if (o != null) {
            // 置顶
            if (this.isTop) {
                if (o.isTop) {
                    // The later pin time sorts first; pin times 300 and 200 give -1. Equal pin
                    // times give 0.
                    result = this.getSetTopTime() > o.getSetTopTime() ? -1 : this.getSetTopTime() < o.getSetTopTime() ? 1 : 0;
                } else {
                    result = -1;
                }
            } else {
                if (o.isTop) {
                    result = 1;
                } else {
                    // Both timestamps must be non-null, since comparing the Long getters unboxes
                    // them. Timestamps 500 and 400 give -1, so the 500 message sorts first; equal
                    // timestamps give 0.
                    result = this.getTimestamp() > o.getTimestamp() ? -1 : this.getTimestamp() < o.getTimestamp() ? 1 : 0;
                }
            }
        }
        return result;
    }

    /**
     * 获取业务ID<br />
     * 单聊:若To==当前用户ID，则为From，否则为To<br />
     * 群聊:GroupID<br />
     * 服务选择器:SelectorID <br />
     * 系统消息:根据消息类型及GPAS_前缀确定
     *
     * @return ID
     */
    public String getBizID() {
        String id;
        // Switching on the boxed business type unboxes it, so it must be set before this is
        // called.
        switch (getBusinessType()) {
            case MessageConstant.BusinessType.SINGLE:
                // The current user's client id is turned into a string to compare with ToID. With
                // client id 42, ToID "42" and FromID "7", the result is "7", the other party, so
                // both directions of a chat map to the same id.
                if (getToID().equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                    id = getFromID();
                } else {
                    id = getToID();
                }
                break;
            // Group and selector messages are keyed by their target, ToID.
            case MessageConstant.BusinessType.GROUP:
                id = getToID();
                break;
            case MessageConstant.BusinessType.SELECTOR:
                id = getToID();
                break;
            case MessageConstant.BusinessType.SYSTEM:
                // 系统消息
                if (getMessageType() == 9300 || getMessageType() == 9301 || getMessageType() == 9302) {
                    id = getToID();
                } else if (getToID().contains("GPAS_")) {
                    id = getToID();
                } else if (getFromID().contains("GPAS_")) {
                    id = getFromID();
                } else {
                    id = getFromID();
                }
                break;
            default:
                // Unknown business types yield an empty string rather than null.
                id = "";
                break;
        }
        return id;
    }

    /**
     * 判断消息是否设置了免打扰
     *
     * @param context 当前的Context对象
     * @return true：表示设置了消息免打扰，false：表示没有设置消息免打扰
     */
    public boolean isMuteMessage(Context context) {
        // Each business type reads its own ACache key prefix. The cached object is cast to
        // Integer, so it must be one; only a value of 1 means muted, while a missing entry or any
        // other value means not muted.
        boolean isMute;
        ACache aCache;
        if (getBusinessType() == MessageConstant.BusinessType.GROUP) {
            aCache = ACache.get(context);
            Object object = aCache.getAsObject("is_mute_groupID_" + getToID());
            if (object != null) {
                if ((Integer) object == 1) {
                    isMute = true;
                } else {
                    isMute = false;
                }
            } else {
                isMute = false;
            }
        } else if (getBusinessType() == MessageConstant.BusinessType.SELECTOR) {
            aCache = ACache.get(context);
            Object object = aCache.getAsObject("is_mute_selectorID_" + getToID());
            if (object != null) {
                if ((Integer) object == 1) {
                    isMute = true;
                } else {
                    isMute = false;
                }
            } else {
                isMute = false;
            }
        } else if (getBusinessType() == MessageConstant.BusinessType.SINGLE) {
            aCache = ACache.get(context);
            // Keyed by getBizID rather than ToID, so the same flag applies whether the current
            // user sent or received the message.
            Object object = aCache.getAsObject("is_mute_contactID_" + getBizID());
            if (object != null) {
                if ((Integer) object == 1) {
                    isMute = true;
                } else {
                    isMute = false;
                }
            } else {
                isMute = false;
            }
        } else if (getBusinessType() == MessageConstant.BusinessType.SYSTEM) {
            aCache = ACache.get(context);
            // System messages use getBizID too, so they share the flag of the id chosen by the
            // message type and GPAS_ checks.
            Object object = aCache.getAsObject("is_mute_sysmsg_" + getBizID());
            if (object != null) {
                if ((Integer) object == 1) {
                    isMute = true;
                } else {
                    isMute = false;
                }
            } else {
                isMute = false;
            }
        } else {
            // Any other business type is never muted.
            isMute = false;
        }

        return isMute;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * compareTo reads this only when both messages are pinned.
     */
    public long getSetTopTime() {
        return setTopTime;
    }

    public void setSetTopTime(long setTopTime) {
        this.setTopTime = setTopTime;
    }
}
