package com.hyphenate.easeui.unreadmanage;

import android.app.Activity;
import android.util.Log;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.ACKMessageBean;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.hyphenate.easeui.bean.MessageConstant;
import com.hyphenate.easeui.bean.MessageExtBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sender's side of read receipts. The group chat screen hands over its members; each group
 * message the user sends starts an UnreadEntity (all members but the sender unread); each ACK
 * 11001 a member sends back marks that member as having read it. The state is kept in unreadMap
 * (by the message's LocalID) and in DbCache; while a chat screen is set, every change is posted
 * to EventBus as the whole unreadMap.
 */
public class UnreadMsgManage {

    private static final String TAG = "UnreadMsgManage";

    private static UnreadMsgManage instance;

    /** Runs the database work of the receipts (ReadListFromDbTask, saving). */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The signed-in user's client id, as of the last members handed over. */
    public String mCurrentClientId;
    /** Read state of the sent messages, by LocalID. */
    public final ConcurrentHashMap<String, UnreadEntity> unreadMap = new ConcurrentHashMap<>();

    /** Members of the open group by client id: their JSON as GroupMemListBean. */
    private final Map<String, String> allMembers = new LinkedHashMap<>();
    private final ArrayList<String> memberList = new ArrayList<>();
    private Activity activity;
    private EMMessage message;

    public static synchronized UnreadMsgManage getInstance() {
        if (instance == null) {
            instance = new UnreadMsgManage();
        }
        return instance;
    }

    private UnreadMsgManage() {
    }

    /**
     * The open group's member list: JSON of GroupMemberListResultBean...GroupListBean.
     */
    public synchronized void setAllMemberList(String groupListJson) {
        allMembers.clear();
        GroupMemberListResultBean.ResultObjectBean.GroupListBean group = groupListJson == null ? null
                : GsonUtils.<GroupMemberListResultBean.ResultObjectBean.GroupListBean>parseJson(groupListJson,
                GroupMemberListResultBean.ResultObjectBean.GroupListBean.class);
        if (group != null && group.getGroupMemList() != null) {
            for (GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean member : group.getGroupMemList()) {
                allMembers.put(String.valueOf(member.getClientId()), GsonUtils.toJson(member));
            }
        }
    }

    /**
     * Client ids of the open group's members, the recipients of what the user sends there.
     */
    public synchronized void setMemberList(ArrayList<String> members) {
        memberList.clear();
        if (members != null) {
            memberList.addAll(members);
        }
        mCurrentClientId = EMClient.getInstance().getCurrentUser();
    }

    /**
     * The chat screen that shows read states; null when it closes.
     */
    public synchronized void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The message whose readers are being shown (ReadorUnreadShowAty).
     */
    public synchronized EMMessage getMessage() {
        return message;
    }

    public synchronized void setMessage(EMMessage message) {
        this.message = message;
    }

    /**
     * Starts the read state of a group message the user just sent: every member but the sender
     * is unread. Messages without a LocalID, one-to-one messages and sends before any member
     * list is known are not tracked.
     */
    public void onMessageSent(MessageExtBean ext) {
        if (ext == null || ext.getLocalID() == null || ext.getBusinessType() == MessageConstant.BusinessType.SINGLE) {
            return;
        }
        final UnreadEntity entity = new UnreadEntity();
        entity.localID = ext.getLocalID();
        entity.conversation = ext.getConversation();
        entity.messageID = ext.getMessageID();
        String me = EMClient.getInstance().getCurrentUser();
        synchronized (this) {
            if (memberList.isEmpty()) {
                return;
            }
            for (String id : memberList) {
                if (!id.equals(me) && !entity.memberIds.contains(id)) {
                    entity.memberIds.add(id);
                }
            }
        }
        unreadMap.put(entity.localID, entity);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DbCache.saveUnreadEntity(entity);
            }
        });
        notifyChanged();
    }

    /**
     * A member's ACK 11001 (or its 11002 answer, same content) as JSON: marks the reader
     * (Content.readID) as having read the message (Content.localID) in memory and tells the
     * chat screen. The database side is saveReadState.
     */
    public void updateUnreadList(String ackJson) {
        ACKMessageBean ack = parseAck(ackJson);
        if (ack == null) {
            return;
        }
        UnreadEntity entity = unreadMap.get(ack.Content.localID);
        if (entity == null) {
            entity = DbCache.getUnreadEntity(ack.Content.localID);
            if (entity == null) {
                return;
            }
            unreadMap.put(entity.localID, entity);
        }
        if (entity.markRead(ack.Content.readID)) {
            notifyChanged();
        }
    }

    /**
     * The database side of updateUnreadList; runs on a worker thread.
     */
    public void saveReadState(String ackJson) {
        ACKMessageBean ack = parseAck(ackJson);
        if (ack != null) {
            DbCache.markRead(ack.Content.localID, ack.Content.readID);
        }
    }

    private static ACKMessageBean parseAck(String ackJson) {
        ACKMessageBean ack;
        try {
            ack = GsonUtils.parseJson(ackJson, ACKMessageBean.class);
        } catch (RuntimeException e) {
            Log.e(TAG, "not an ACK: " + ackJson);
            return null;
        }
        if (ack == null || ack.Content == null || ack.Content.localID == null || ack.Content.readID == null) {
            return null;
        }
        return ack;
    }

    /**
     * The read state of a sent message, from memory or the database; null when untracked.
     */
    public UnreadEntity getUnreadEntity(String localID) {
        if (localID == null) {
            return null;
        }
        UnreadEntity entity = unreadMap.get(localID);
        return entity != null ? entity : DbCache.getUnreadEntity(localID);
    }

    /**
     * The member's GroupMemListBean JSON from the member list; one with just the client id when
     * the member is not in it.
     */
    public synchronized String getMemberJson(String clientId) {
        String json = allMembers.get(clientId);
        if (json != null) {
            return json;
        }
        GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean member =
                new GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean();
        try {
            member.setClientId(Integer.parseInt(clientId));
        } catch (NumberFormatException e) {
            return null;
        }
        member.setUserName(clientId);
        return GsonUtils.toJson(member);
    }

    private void notifyChanged() {
        boolean showing;
        synchronized (this) {
            showing = activity != null;
        }
        if (showing) {
            EventBus.getDefault().post(unreadMap);
        }
    }

    /**
     * Members' JSON for a list of client ids, unknown ones skipped.
     */
    List<String> memberJsons(List<String> ids) {
        List<String> jsons = new ArrayList<>();
        for (String id : ids) {
            String json = getMemberJson(id);
            if (json != null) {
                jsons.add(json);
            }
        }
        return jsons;
    }
}
