// Stand-in for the chat SDK's EMMessage (not served by any reachable registry).
// A chat message of the in-process store: type, chat type, direction, status, sender, receiver,
// time, read flag, one body and the extension attributes the app keeps its payload in
// ("messageBody", "em_is_big_expression", ...). Sending goes through EMChatManager.sendMessage.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VOICE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final Type type;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;
    private volatile Status status = Status.CREATE;
    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private volatile boolean unread;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.body = body;
        return message;
    }

    /**
     * @param to the receiving user's name, or the group id once the chat type is GroupChat
     */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /**
     * The image is kept as the local file; sendOriginalImage has nothing to choose here, since
     * nothing is compressed or uploaded in process.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(new File(imagePath)), to);
    }

    /**
     * @param timeLength the recording's length in seconds
     */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(new File(filePath), timeLength), to);
    }

    /**
     * A message that arrives from someone else: it starts unread, and the caller sets the sender,
     * receiver and body before saving it with EMChatManager.saveMessage.
     */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.unread = true;
        return message;
    }

    /**
     * The copy a recipient's store keeps of a sent message: same id, time, parties, body and
     * attributes, but received and unread.
     */
    EMMessage copyAsReceived() {
        EMMessage copy = createReceiveMessage(type);
        copy.chatType = chatType;
        copy.status = Status.SUCCESS;
        copy.msgId = msgId;
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.body = body;
        synchronized (attributes) {
            copy.attributes.putAll(attributes);
        }
        return copy;
    }

    /**
     * The conversation a message belongs to from its owner's side: the other user of a one-to-one
     * chat, or the group.
     */
    public String conversationId() {
        if (direct == Direct.RECEIVE && chatType == ChatType.Chat) {
            return from;
        }
        return to;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    public void setAttribute(String name, String value) {
        putAttribute(name, value);
    }

    public void setAttribute(String name, int value) {
        putAttribute(name, value);
    }

    public void setAttribute(String name, boolean value) {
        putAttribute(name, value);
    }

    private void putAttribute(String name, Object value) {
        synchronized (attributes) {
            attributes.put(name, value);
        }
    }

    /**
     * The attribute if it is set with the given type; otherwise a HyphenateException.
     */
    private <T> T requireAttribute(String name, Class<T> kind) throws HyphenateException {
        Object value;
        synchronized (attributes) {
            value = attributes.get(name);
        }
        if (!kind.isInstance(value)) {
            throw new HyphenateException(EMError.GENERAL_ERROR,
                    value == null ? "attribute " + name + " not found" : "attribute " + name + " is not a " + kind.getSimpleName());
        }
        return kind.cast(value);
    }

    public String getStringAttribute(String name) throws HyphenateException {
        return requireAttribute(name, String.class);
    }

    public String getStringAttribute(String name, String defaultValue) {
        try {
            return getStringAttribute(name);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public int getIntAttribute(String name) throws HyphenateException {
        return requireAttribute(name, Integer.class);
    }

    public int getIntAttribute(String name, int defaultValue) {
        try {
            return getIntAttribute(name);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public boolean getBooleanAttribute(String name) throws HyphenateException {
        return requireAttribute(name, Boolean.class);
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        try {
            return getBooleanAttribute(name);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return "msg{id:" + msgId + ", from:" + from + ", to:" + to + ", " + chatType + ", " + direct + ", body:" + body + "}";
    }
}
