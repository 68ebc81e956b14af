package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the contacts side of the app
 * backend and for the message store behind the Zues "zues/message/..." paths.
 *
 * Contacts (GouLiaoApi JSON posts unless noted): contacterList, contacterApplyRequest / Agree /
 * Reject (also as the form posts appActions/contactAgree / contactReject), settingUpdateContacter (pin, mute, remark of one relation), appActions/deleteContact
 * (form contactsId, both directions), obtainPhoneContacts (which address-book numbers are members,
 * with the request state), Rest contacter/report, and the system-assistant settings (Rest
 * sysassistant/gpas/one, gpas/setting/update, gpas/list), the members of project groups (group/member/list/disorder
 * under GouLiaoApi's base, from GroupService), SMS invitations (group/invite/sms under that base) and
 * invitations of a friend into project groups (group/invite/add, passed on to GroupService's Rest path).
 * oneContactDetail stays AccountService's; it
 * asks {@link #contactInfo} for the relation.
 *
 * Messages: each record belongs to one receiver and one conversation. A friend request is delivered
 * to the target's new-friend conversation "9990_&lt;target id&gt;" (sender "9990", business type 3,
 * message type 9003, content = the request with status 1 pending / 2 added / 3 refused). Other
 * services can deliver records with {@link #deliver}; {@link #deliverToFeed} files an event of a
 * project group in each member's group feed "G_&lt;group&gt;_&lt;member&gt;" (sender the group, with
 * ShowDetailStr, the line the messages tab shows), {@link #deliverToAssistant} a notice of the
 * system assistant in "10000_&lt;member&gt;". latestlist answers one row per conversation
 * (its newest record and unread count), conversation/get pages a conversation newest first,
 * conversation/get/type filters it by the group-message type, read and del act on the records, and
 * contact/laster reports the new-friend conversation and its unread count.
 *
 * Verification records (MembersApplyAty): a project department's join request that waits for an
 * admin (2007) and a request for an admin level (4004) are delivered by the work-group service to
 * each admin's conversation "9999_&lt;admin id&gt;" (sender "9999", content clientID, groupID,
 * requestID = the apply id, type = the level asked, status 1/2/3 as above). The form posts
 * appActions/groupApplyAgree / Reject and groupAdminAgree / Reject name the record by messageID;
 * its receiver decides the apply through the work-group service's own "group/apply/..." path, and
 * every admin's copy of the record takes the answer. A disband vote (2006, requestID = dismissID =
 * the dismiss id, dismissMsg the reason, clientID = who asked) goes to every other member's
 * conversation; groupDissolveAgree / Reject vote as the record's receiver through
 * "group/dismiss/agree|reject", and the vote, from here or from the vote screen, marks that copy only.
 * The older form paths appActions/addContact and addContactsMessage (ContactDetailActivity's and
 * ContactDetailsAty's "add") deliver their friend request as a 9003 record (sender the applicant,
 * content clientID, friendID, requestID) to the target's "9999_&lt;id&gt;", answered by contactAgree /
 * contactReject;
 * appActions/findContact (form clientId = a contactsId) answers that relation's friend and remark;
 * appActions/findOneUser (form clientId = a user id, ContactStorage's and ContactDetailsAty's look-up)
 * answers that user's profile, with contactsId the relation of the signed-in account (the form names
 * no viewer) to them, empty when they are no friend. latestlist's row of a verification inbox
 * "9999_&lt;id&gt;" names the inbox ("9999") as its sender, while its records keep the applicant
 * (the messages tab routes the row by sender, MembersApplyAty reads each record's sender).
 * The assistant's profile (Rest
 * sysassistant/mute/info, mute/update) shares the per-user assistant setting with gpas/....
 */
public final class ContactService {

    static final String NEW_FRIEND_SENDER = "9990";
    static final String VERIFY_SENDER = "9999";
    static final String ASSISTANT = "10000";
    static final int GROUP_JOIN = 2007;
    static final int ADMIN_APPLY = 4004;
    static final int DISSOLVE_VOTE = 2006;
    static final int FRIEND_REQUEST = 9003;
    static final int PENDING = 1;
    static final int ADDED = 2;
    static final int REFUSED = 3;

    /** One direction of a friendship: what owner keeps about friend. */
    static final class Relation {
        final String contactsId;
        final int owner;
        final int friend;
        int isTop;
        int isMute;
        String remark = "";

        Relation(String contactsId, int owner, int friend) {
            this.contactsId = contactsId;
            this.owner = owner;
            this.friend = friend;
        }
    }

    /** A friend request. */
    static final class Request {
        final String requestId;
        final int from;
        final int to;
        final String applyMsg;
        int status = PENDING;
        String messageId;

        Request(String requestId, int from, int to, String applyMsg) {
            this.requestId = requestId;
            this.from = from;
            this.to = to;
            this.applyMsg = applyMsg;
        }
    }

    /** One message record of the Zues store. */
    static final class Message {
        final int owner;
        final JsonObject msg;
        boolean read;

        Message(int owner, JsonObject msg) {
            this.owner = owner;
            this.msg = msg;
        }

        String conversation() {
            return msg.get("Conversation").getAsString();
        }

        String id() {
            return msg.get("MessageID").getAsString();
        }

        long time() {
            return msg.get("Timestamp").getAsLong();
        }

        JsonObject json() {
            JsonObject copy = Reply.copy(msg).getAsJsonObject();
            copy.addProperty("isRead", read ? 1 : 0);
            return copy;
        }
    }

    /** The project groups a user belongs to; the work-group service provides them. */
    public interface GroupDirectory {
        /** Each group as {groupId, groupName, groupImg, vipLevel}. */
        List<JsonObject> groupsOf(int clientId);
    }

    private final AccountService accounts;
    private final Map<String, Relation> relations = new LinkedHashMap<>();
    private final Map<String, Request> requests = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> invites = new ArrayList<>();
    private final Map<String, int[]> assistantSettings = new LinkedHashMap<>();
    private GroupDirectory groups;
    private int nextId = 1;
    private long lastTime;

    ContactService(AccountService accounts) {
        this.accounts = accounts;
        accounts.setContacts(this);
    }

    void register(BackendServer server) {
        server.route(BackendServer.API + "contacterList", this::contacterList);
        server.route(BackendServer.API + "contacterApplyRequest", this::applyRequest);
        server.route(BackendServer.API + "contacterApplyAgree", ex -> answerRequest(ex, ADDED));
        server.route(BackendServer.API + "contacterApplyReject", ex -> answerRequest(ex, REFUSED));
        server.route(BackendServer.ACTIONS + "contactAgree", ex -> answerRequestForm(ex, ADDED));
        server.route(BackendServer.ACTIONS + "contactReject", ex -> answerRequestForm(ex, REFUSED));
        server.route(BackendServer.API + "settingUpdateContacter", this::settingUpdate);
        server.route(BackendServer.API + "obtainPhoneContacts", this::phoneContacts);
        server.route(BackendServer.ACTIONS + "deleteContact", this::deleteContact);
        server.route(BackendServer.REST + "contacter/report", this::report);
        server.route(BackendServer.REST + "sysassistant/gpas/one", this::gpasOne);
        server.route(BackendServer.REST + "sysassistant/gpas/setting/update", this::gpasUpdate);
        server.route(BackendServer.REST + "sysassistant/gpas/list", this::gpasList);
        server.route(BackendServer.REST + "sysassistant/mute/info", ex -> muteInfo(ex, GroupService.of(server)));
        server.route(BackendServer.REST + "sysassistant/mute/update", this::muteUpdate);
        server.route(BackendServer.ACTIONS + "groupApplyAgree", ex -> answerVerification(ex, server, GROUP_JOIN, true));
        server.route(BackendServer.ACTIONS + "groupApplyReject", ex -> answerVerification(ex, server, GROUP_JOIN, false));
        server.route(BackendServer.ACTIONS + "groupAdminAgree", ex -> answerVerification(ex, server, ADMIN_APPLY, true));
        server.route(BackendServer.ACTIONS + "groupAdminReject", ex -> answerVerification(ex, server, ADMIN_APPLY, false));
        server.route(BackendServer.ACTIONS + "groupDissolveAgree", ex -> answerVerification(ex, server, DISSOLVE_VOTE, true));
        server.route(BackendServer.ACTIONS + "groupDissolveReject", ex -> answerVerification(ex, server, DISSOLVE_VOTE, false));
        server.route(BackendServer.ACTIONS + "addContact", this::applyRequestForm);
        server.route(BackendServer.ACTIONS + "addContactsMessage", this::applyRequestForm);
        server.route(BackendServer.ACTIONS + "findContact", this::findContact);
        server.route(BackendServer.ACTIONS + "findOneUser", this::findOneUser);
        server.route(BackendServer.ZUES + "message/latestlist", this::latestList);
        server.route(BackendServer.ZUES + "message/read", this::read);
        server.route(BackendServer.ZUES + "message/conversation/get", ex -> conversation(ex, 0));
        server.route(BackendServer.ZUES + "message/conversation/get/type", ex -> conversation(ex, intOf(ex.json().get("type"))));
        server.route(BackendServer.ZUES + "message/del", this::delete);
        server.route(BackendServer.ZUES + "message/contact/laster", this::newFriendDot);
        server.route(BackendServer.API + "group/member/list/disorder", ex -> groupMembers(ex, GroupService.of(server)));
        server.route(BackendServer.API + "group/invite/sms", this::inviteSms);
        server.route(BackendServer.API + "group/invite/add", ex -> inviteToGroups(ex, server));
        if (groups == null) {
            // the work-group service is made after this one: ask it at request time
            groups = clientId -> projectGroups(GroupService.of(server), clientId);
        }
    }

    /** The project groups of a user as the contacts tab lists them. */
    private static List<JsonObject> projectGroups(GroupService service, int clientId) {
        List<JsonObject> list = new ArrayList<>();
        if (service != null) {
            for (String groupId : service.groupIdsOf(clientId)) {
                JsonObject group = new JsonObject();
                group.addProperty("groupId", groupId);
                group.addProperty("groupName", service.groupName(groupId));
                group.addProperty("groupImg", "");
                group.addProperty("vipLevel", service.certLevel(groupId));
                list.add(group);
            }
        }
        return list;
    }

    /** The members of each asked group, in the order asked (GouLiaoApi.groupMemberList). */
    private Reply groupMembers(Exchange ex, GroupService service) {
        JsonArray out = new JsonArray();
        JsonElement asked = ex.json().get("groupList");
        if (service != null && asked != null && asked.isJsonArray()) {
            for (JsonElement element : asked.getAsJsonArray()) {
                String groupId = stringOf(element.getAsJsonObject().get("groupId"));
                JsonArray members = new JsonArray();
                for (int clientId : service.memberIds(groupId)) {
                    AccountService.Account account = accounts.accountById(String.valueOf(clientId));
                    JsonObject member = new JsonObject();
                    member.addProperty("clientId", clientId);
                    member.addProperty("userName", account == null ? "" : stringOf(account.profile.get("userName")));
                    member.addProperty("img", account == null ? "" : stringOf(account.profile.get("img")));
                    member.addProperty("adminRole", service.adminLevel(groupId, clientId));
                    member.addProperty("title", service.position(groupId, clientId));
                    members.add(member);
                }
                JsonObject group = new JsonObject();
                group.addProperty("groupId", groupId);
                group.add("groupMemList", members);
                out.add(group);
            }
        }
        JsonObject result = new JsonObject();
        result.add("groupList", out);
        return Reply.ok("查询成功", result);
    }

    /**
     * A friend invited into the inviter's project groups (GouLiaoApi.inviteAddGroup): each group
     * takes the invitation as the work-group service's own "group/member/invite" (its membership
     * and verification rules), asked over this server.
     */
    private Reply inviteToGroups(Exchange ex, BackendServer server) throws IOException {
        JsonElement groupIds = ex.json().get("groupIDList");
        if (groupIds == null || !groupIds.isJsonArray() || groupIds.getAsJsonArray().size() == 0) {
            return Reply.fail(1, "请选择项目部");
        }
        Reply last = null;
        for (JsonElement groupId : groupIds.getAsJsonArray()) {
            JsonObject invite = new JsonObject();
            invite.addProperty("groupID", groupId.getAsString());
            invite.addProperty("inviteID", ex.jsonString("clientID"));
            JsonArray added = new JsonArray();
            added.add(ex.jsonString("inviteID"));
            invite.add("addList", added);
            JsonObject answer = postRest(server, "group/member/invite", invite);
            if (intOf(answer.get("status")) != 0) {
                return Reply.fail(intOf(answer.get("status")), stringOf(answer.get("info")));
            }
            last = Reply.ok(stringOf(answer.get("info")), null);
        }
        return last;
    }

    /** SMS invitations (GouLiaoApi.sendInviteSms): each number gets the inviter's name. */
    private synchronized Reply inviteSms(Exchange ex) {
        JsonElement list = ex.json().get("smsList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Reply.fail(1, "没有要邀请的号码");
        }
        for (JsonElement number : list.getAsJsonArray()) {
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", stringOf(number));
            sms.addProperty("userName", ex.jsonString("userName"));
            invites.add(sms);
        }
        return Reply.ok("邀请已发送", null);
    }

    // ---- operator side and other services ----

    public synchronized void setGroupDirectory(GroupDirectory directory) {
        groups = directory;
    }

    /** Whether owner has friend in the contact list. */
    public synchronized boolean areFriends(int owner, int friend) {
        return relation(owner, friend) != null;
    }

    /** The reports received, oldest first. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** Makes two users friends both ways, as an accepted request does. */
    public synchronized void befriend(int one, int other) {
        addRelation(one, other);
        addRelation(other, one);
    }

    /** A user's system-assistant setting {isTop, isMute}. */
    public synchronized int[] assistantSetting(int clientId, String gpasId) {
        return assistant(String.valueOf(clientId), gpasId).clone();
    }

    /** The note of the latest friend request from one user to another, or null. */
    public synchronized String applyMessage(int from, int to) {
        String note = null;
        for (Request request : requests.values()) {
            if (request.from == from && request.to == to) {
                note = request.applyMsg;
            }
        }
        return note;
    }

    /** The SMS invitations sent ({phone, userName}), oldest first. */
    public synchronized List<JsonObject> invites() {
        return new ArrayList<>(invites);
    }

    /** The ids of the message records a receiver holds in one conversation. */
    public synchronized List<String> messageIds(int owner, String conversation) {
        List<String> ids = new ArrayList<>();
        for (Message m : messages) {
            if (m.owner == owner && m.conversation().equals(conversation)) {
                ids.add(m.id());
            }
        }
        return ids;
    }

    /** Stores a message record for a receiver and answers its id. */
    public String deliver(int owner, String conversation, int businessType, int messageType, String fromId,
                          String fromName, String toId, String title, JsonElement content) {
        return deliver(owner, conversation, businessType, messageType, fromId, fromName, toId, title, content, null);
    }

    /** Stores a message record for a receiver, with detail (if any) as the line the messages tab shows. */
    public synchronized String deliver(int owner, String conversation, int businessType, int messageType, String fromId,
                                       String fromName, String toId, String title, JsonElement content, String detail) {
        JsonObject msg = record(businessType, messageType, fromId, fromName, toId, conversation, title, content);
        if (detail != null) {
            msg.addProperty("ShowDetailStr", detail);
        }
        messages.add(new Message(owner, msg));
        return msg.get("MessageID").getAsString();
    }

    /**
     * An event of a project group in the group feed "G_&lt;group&gt;_&lt;member&gt;" of each member named
     * (sender the group, business type 3), with detail as the line the messages tab shows.
     */
    public synchronized void deliverToFeed(Collection<Integer> members, String groupId, String groupName, int messageType,
                                           String detail, JsonObject content) {
        for (int member : members) {
            JsonObject msg = record(3, messageType, groupId, groupName, String.valueOf(member), "G_" + groupId + "_" + member,
                    groupName, Reply.copy(content));
            msg.addProperty("ShowDetailStr", detail);
            messages.add(new Message(member, msg));
        }
    }

    /** A notice of the system assistant "10000" in the receiver's conversation "10000_&lt;id&gt;". */
    public void deliverToAssistant(int owner, int messageType, String text) {
        JsonObject content = new JsonObject();
        content.addProperty("content", text);
        deliver(owner, ASSISTANT + "_" + owner, 3, messageType, ASSISTANT, "系统小筑手", String.valueOf(owner), "系统小筑手", content);
    }

    /**
     * A message record in the shape the app's MessageExtBean reads (the Zues store's records and
     * the chat messages' payload), with a new id and time.
     */
    synchronized JsonObject record(int businessType, int messageType, String fromId, String fromName, String toId,
                                   String conversation, String title, JsonElement content) {
        JsonObject msg = new JsonObject();
        String id = "M" + (nextId++);
        msg.addProperty("Version", 1);
        msg.addProperty("BusinessType", businessType);
        msg.addProperty("MessageType", messageType);
        msg.addProperty("FromID", fromId);
        msg.addProperty("FromName", fromName);
        msg.addProperty("ToID", toId);
        msg.addProperty("Conversation", conversation);
        msg.addProperty("MessageID", id);
        msg.addProperty("LocalID", id);
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        msg.addProperty("Timestamp", lastTime);
        msg.addProperty("ClientType", 0);
        msg.addProperty("Title", title);
        msg.addProperty("IconImg", "");
        msg.add("Content", content);
        return msg;
    }

    /** The contactInfo oneContactDetail shows for friend as viewer sees it. */
    synchronized JsonObject contactInfo(int viewer, int friend) {
        Relation relation = relation(viewer, friend);
        JsonObject info = new JsonObject();
        info.addProperty("contactsId", relation == null ? "" : relation.contactsId);
        info.addProperty("isContact", relation == null ? 0 : 1);
        info.addProperty("isTop", relation == null ? 0 : relation.isTop);
        info.addProperty("isMute", relation == null ? 0 : relation.isMute);
        info.addProperty("remark", relation == null ? "" : relation.remark);
        return info;
    }

    // ---- contacts ----

    /** The groups are asked before this service's lock is taken (the work-group service calls in). */
    private Reply contacterList(Exchange ex) {
        AccountService.Account me = accounts.accountById(ex.jsonString("clientID"));
        if (me == null) {
            return Reply.fail(1, "用户不存在");
        }
        JsonArray groupList = new JsonArray();
        GroupDirectory directory;
        synchronized (this) {
            directory = groups;
        }
        if (directory != null) {
            for (JsonObject group : directory.groupsOf(me.clientId)) {
                groupList.add(Reply.copy(group));
            }
        }
        JsonArray contacts = new JsonArray();
        synchronized (this) {
            for (Relation relation : relations.values()) {
                AccountService.Account friend = relation.owner == me.clientId ? accounts.accountById(String.valueOf(relation.friend)) : null;
                if (friend == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("clientId", friend.clientId);
                row.addProperty("clientCode", friend.clientCode());
                String name = relation.remark.isEmpty() ? stringOf(friend.profile.get("userName")) : relation.remark;
                row.addProperty("userName", name);
                row.addProperty("img", stringOf(friend.profile.get("img")));
                JsonObject info = new JsonObject();
                info.addProperty("isTop", relation.isTop);
                info.addProperty("isMute", relation.isMute);
                row.add("contactInfo", info);
                contacts.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("contacterList", contacts);
        result.add("groupList", groupList);
        return Reply.ok("查询成功", result);
    }

    private Reply applyRequest(Exchange ex) {
        return applyRequest(ex.jsonString("userID"), ex.jsonString("friendID"), ex.jsonString("applyMsg"), NEW_FRIEND_SENDER);
    }

    /** The older form posts: the request goes to the target's verification conversation. */
    private Reply applyRequestForm(Exchange ex) {
        return applyRequest(ex.field("userId"), ex.field("friendId"), ex.field("applyMsg"), VERIFY_SENDER);
    }

    private synchronized Reply applyRequest(String userId, String friendId, String applyMsg, String sender) {
        AccountService.Account from = accounts.accountById(userId);
        AccountService.Account to = accounts.accountById(friendId);
        if (from == null || to == null) {
            return Reply.fail(1, "用户不存在");
        }
        if (from.clientId == to.clientId) {
            return Reply.fail(1, "不能添加自己为好友");
        }
        if (relation(from.clientId, to.clientId) != null) {
            return Reply.fail(1, "对方已经是您的好友");
        }
        Request request = new Request("R" + (nextId++), from.clientId, to.clientId, applyMsg == null ? "" : applyMsg);
        requests.put(request.requestId, request);
        boolean verify = VERIFY_SENDER.equals(sender);
        // MembersApplyAty reads the applicant from the record's sender (avatar, name)
        request.messageId = deliver(to.clientId, sender + "_" + to.clientId, 3, FRIEND_REQUEST,
                verify ? String.valueOf(from.clientId) : sender,
                verify ? stringOf(from.profile.get("userName")) : "新的好友", String.valueOf(to.clientId),
                verify ? "验证消息" : "好友申请", requestContent(request, from));
        return Reply.ok("发送成功", null);
    }

    private JsonObject requestContent(Request request, AccountService.Account from) {
        JsonObject content = new JsonObject();
        content.addProperty("applyMsg", request.applyMsg);
        content.addProperty("clientID", String.valueOf(request.from));
        content.addProperty("friendID", String.valueOf(request.to));
        content.addProperty("clientName", stringOf(from.profile.get("userName")));
        content.addProperty("clientImg", stringOf(from.profile.get("img")));
        content.addProperty("requestID", request.requestId);
        content.addProperty("content", stringOf(from.profile.get("userName")) + "请求添加您为好友");
        content.addProperty("status", request.status);
        return content;
    }

    /** Agree or refuse: only the request's target answers it, and only once. */
    private Reply answerRequest(Exchange ex, int answer) {
        return answerRequest(ex.jsonString("requestID"), ex.jsonString("userID"), ex.jsonString("friendID"), answer);
    }

    /** The same answer as a form post (appActions/contactAgree, contactReject of MembersApplyAty). */
    private Reply answerRequestForm(Exchange ex, int answer) {
        return answerRequest(ex.field("requestID"), ex.field("userId"), ex.field("friendId"), answer);
    }

    private synchronized Reply answerRequest(String requestId, String userId, String friendId, int answer) {
        Request request = requests.get(requestId);
        if (request == null || !String.valueOf(request.from).equals(userId)
                || !String.valueOf(request.to).equals(friendId)) {
            return Reply.fail(1, "好友申请不存在");
        }
        if (request.status != PENDING) {
            return Reply.fail(1, request.status == ADDED ? "已添加该好友" : "已拒绝该申请");
        }
        request.status = answer;
        for (Message m : messages) {
            if (m.id().equals(request.messageId)) {
                m.msg.getAsJsonObject("Content").addProperty("status", answer);
                m.read = true;
            }
        }
        if (answer == ADDED) {
            addRelation(request.from, request.to);
            addRelation(request.to, request.from);
        }
        return Reply.ok(answer == ADDED ? "添加成功" : "已拒绝", null);
    }

    private void addRelation(int owner, int friend) {
        if (relation(owner, friend) == null) {
            // numeric: NewContactDetailAty deletes by Integer.valueOf(contactsId)
            Relation relation = new Relation(String.valueOf(nextId++), owner, friend);
            relations.put(relation.contactsId, relation);
        }
    }

    private synchronized Reply settingUpdate(Exchange ex) {
        Relation relation = relations.get(ex.jsonString("contactsID"));
        if (relation == null) {
            return Reply.fail(1, "联系人不存在");
        }
        JsonObject body = ex.json();
        relation.isTop = intOf(body.get("isTop"));
        relation.isMute = intOf(body.get("isMute"));
        String remark = ex.jsonString("newRemark");
        relation.remark = remark == null ? "" : remark.trim();
        return Reply.ok("设置成功", null);
    }

    private synchronized Reply deleteContact(Exchange ex) {
        Relation relation = relations.remove(ex.field("contactsId"));
        if (relation == null) {
            return Reply.fail(1, "联系人不存在");
        }
        Relation back = relation(relation.friend, relation.owner);
        if (back != null) {
            relations.remove(back.contactsId);
        }
        return Reply.ok("删除成功", null);
    }

    /** One relation by its contactsId (form clientId): the friend's profile and the remark. */
    private synchronized Reply findContact(Exchange ex) {
        Relation relation = relations.get(ex.field("clientId"));
        AccountService.Account friend = relation == null ? null : accounts.accountById(String.valueOf(relation.friend));
        if (friend == null) {
            return Reply.fail(1, "联系人不存在");
        }
        JsonObject client = Reply.copy(friend.profile).getAsJsonObject();
        client.addProperty("clientId", friend.clientId);
        client.addProperty("loginName", friend.loginName);
        client.addProperty("clientCode", friend.clientCode());
        client.addProperty("contactsId", relation.contactsId);
        JsonObject contacts = new JsonObject();
        contacts.add("client", client);
        contacts.addProperty("remark", relation.remark);
        JsonObject result = new JsonObject();
        result.add("contacts", contacts);
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply findOneUser(Exchange ex) {
        AccountService.Account user = accounts.accountById(ex.field("clientId"));
        if (user == null) {
            return Reply.fail(1, "用户不存在");
        }
        AccountService.Account viewer = accounts.signedIn();
        Relation relation = viewer == null ? null : relation(viewer.clientId, user.clientId);
        JsonObject client = Reply.copy(user.profile).getAsJsonObject();
        client.addProperty("clientId", user.clientId);
        client.addProperty("loginName", user.loginName);
        client.addProperty("clientCode", user.clientCode());
        client.addProperty("contactsId", relation == null ? "" : relation.contactsId);
        JsonObject result = new JsonObject();
        result.add("client", client);
        return Reply.ok("查询成功", result);
    }

    /** Marks each address-book entry: member or not, and friend (2) / request sent (1) / neither. */
    private synchronized Reply phoneContacts(Exchange ex) {
        AccountService.Account me = accounts.accountById(ex.jsonString("clientID"));
        if (me == null) {
            return Reply.fail(1, "用户不存在");
        }
        JsonArray list = new JsonArray();
        JsonElement book = ex.json().get("addressbookList");
        if (book != null && book.isJsonArray()) {
            for (JsonElement element : book.getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                String phone = stringOf(entry.get("friendPhoneNum")).replaceAll("[^0-9]", "");
                AccountService.Account member = accounts.accountByLoginName(phone);
                JsonObject row = new JsonObject();
                row.addProperty("addressbookName", stringOf(entry.get("name")));
                row.addProperty("phoneNum", phone);
                row.addProperty("isXZMember", member == null ? 0 : 1);
                row.addProperty("clientID", member == null ? "" : String.valueOf(member.clientId));
                row.addProperty("userName", member == null ? "" : stringOf(member.profile.get("userName")));
                row.addProperty("img", member == null ? "" : stringOf(member.profile.get("img")));
                int status = 0;
                if (member != null && relation(me.clientId, member.clientId) != null) {
                    status = ADDED;
                } else if (member != null && pending(me.clientId, member.clientId)) {
                    status = PENDING;
                }
                row.addProperty("status", status);
                list.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("contactlist", list);
        return Reply.ok("查询成功", result);
    }

    private boolean pending(int from, int to) {
        for (Request request : requests.values()) {
            if (request.from == from && request.to == to && request.status == PENDING) {
                return true;
            }
        }
        return false;
    }

    private synchronized Reply report(Exchange ex) {
        if (accounts.accountById(ex.jsonString("clientID")) == null || accounts.accountById(ex.jsonString("friendID")) == null) {
            return Reply.fail(1, "用户不存在");
        }
        if (ex.jsonString("reason") == null || ex.jsonString("reason").isEmpty()) {
            return Reply.fail(1, "请选择举报原因");
        }
        reports.add(ex.json());
        return Reply.ok("举报成功", null);
    }

    // ---- system assistant settings ----

    private int[] assistant(String clientId, String gpasId) {
        String key = clientId + "/" + gpasId;
        int[] setting = assistantSettings.get(key);
        if (setting == null) {
            setting = new int[2];
            assistantSettings.put(key, setting);
        }
        return setting;
    }

    private synchronized Reply gpasOne(Exchange ex) {
        int[] setting = assistant(ex.jsonString("clientID"), ex.jsonString("gpasID"));
        JsonObject result = new JsonObject();
        result.addProperty("gpasID", ex.jsonString("gpasID"));
        result.addProperty("clientID", ex.jsonString("clientID"));
        result.addProperty("desStr", "系统小筑手为您推送平台通知与帮助");
        result.addProperty("isTop", setting[0]);
        result.addProperty("isMute", setting[1]);
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply gpasUpdate(Exchange ex) {
        int[] setting = assistant(ex.jsonString("clientID"), ex.jsonString("gpasID"));
        setting[0] = intOf(ex.json().get("isTop"));
        setting[1] = intOf(ex.json().get("isMute"));
        return Reply.ok("设置成功", null);
    }

    private synchronized Reply gpasList(Exchange ex) {
        String clientId = ex.jsonString("clientID");
        JsonArray list = new JsonArray();
        JsonElement ids = ex.json().get("gpasIDList");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                int[] setting = assistant(clientId, id.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("gpasID", id.getAsString());
                item.addProperty("isTop", setting[0]);
                item.addProperty("isMute", setting[1]);
                list.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("gpasIDList", list);
        return Reply.ok("查询成功", result);
    }

    /** Name, description and mute of an assistant (its id is the system's "10000" or a group id). */
    private Reply muteInfo(Exchange ex, GroupService service) {
        String assistantId = ex.jsonString("assistantID");
        if (assistantId == null || assistantId.isEmpty()) {
            return Reply.fail(1, "助手不存在");
        }
        String groupName = service == null || "10000".equals(assistantId) ? null : service.groupName(assistantId);
        if (!"10000".equals(assistantId) && groupName == null) {
            return Reply.fail(1, "助手不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("assistanName", groupName == null ? "系统小筑手" : groupName + "助手");
        result.addProperty("assistantInfo", groupName == null ? "系统小筑手为您推送平台通知与帮助"
                : "为您推送" + groupName + "的审批、公告与进展");
        synchronized (this) {
            result.addProperty("isMute", assistant(ex.jsonString("clientID"), assistantId)[1]);
        }
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply muteUpdate(Exchange ex) {
        String assistantId = ex.jsonString("assistantID");
        if (accounts.accountById(ex.jsonString("clientID")) == null || assistantId == null || assistantId.isEmpty()) {
            return Reply.fail(1, "参数错误");
        }
        assistant(ex.jsonString("clientID"), assistantId)[1] = intOf(ex.json().get("isMute")) == 1 ? 1 : 0;
        return Reply.ok("设置成功", null);
    }

    // ---- verification records ----

    /** Delivers a verification record (2007 join, 4004 admin level, 2006 disband vote) to one receiver. */
    public synchronized String deliverVerification(int admin, int messageType, JsonObject content) {
        JsonObject msg = record(3, messageType, VERIFY_SENDER, "验证消息", String.valueOf(admin), VERIFY_SENDER + "_" + admin,
                "验证消息", Reply.copy(content));
        msg.addProperty("ShowDetailStr", stringOf(content.get("content"))); // the line the messages tab shows
        messages.add(new Message(admin, msg));
        return msg.get("MessageID").getAsString();
    }

    /**
     * A verification record's content, pending; a disband vote's (dismissMsg given) also names the
     * vote (dismissID) and its reason, which the vote screen and the group feed's row read.
     */
    public static JsonObject verification(String groupId, int applicantId, int requestId, int type, String text,
                                          String dismissMsg) {
        JsonObject content = new JsonObject();
        content.addProperty("content", text);
        content.addProperty("clientID", String.valueOf(applicantId));
        content.addProperty("groupID", groupId);
        content.addProperty("requestID", String.valueOf(requestId));
        content.addProperty("type", String.valueOf(type));
        content.addProperty("status", PENDING);
        if (dismissMsg != null) {
            content.addProperty("dismissID", String.valueOf(requestId));
            content.addProperty("dismissMsg", dismissMsg);
        }
        return content;
    }

    /**
     * An admin answers a verification record: the apply is decided as its receiver through the
     * work-group service's Rest path (not under this service's lock), then each copy is marked.
     */
    private Reply answerVerification(Exchange ex, BackendServer server, int messageType, boolean agree) throws IOException {
        Message record;
        JsonObject content;
        synchronized (this) {
            record = null;
            for (Message m : messages) {
                if (m.id().equals(ex.field("messageID")) && VERIFY_SENDER.equals(stringOf(m.msg.get("FromID")))
                        && m.msg.get("MessageType").getAsInt() == messageType) {
                    record = m;
                }
            }
            if (record == null) {
                return Reply.fail(1, "消息不存在");
            }
            content = Reply.copy(record.msg.getAsJsonObject("Content")).getAsJsonObject();
        }
        JsonObject decide = new JsonObject();
        decide.addProperty("groupID", stringOf(content.get("groupID")));
        decide.addProperty("clientID", String.valueOf(record.owner));
        decide.addProperty("applyID", stringOf(content.get("requestID")));
        String path;
        if (messageType == DISSOLVE_VOTE) {
            decide.addProperty("dismissID", stringOf(content.get("requestID")));
            path = "group/dismiss/" + (agree ? "agree" : "reject");
        } else {
            path = "group/apply/" + (messageType == GROUP_JOIN ? "member" : "adminlevel") + (agree ? "/agree" : "/disagree");
        }
        JsonObject answer = postRest(server, path, decide);
        if (intOf(answer.get("status")) != 0) {
            return Reply.fail(intOf(answer.get("status")), stringOf(answer.get("info")));
        }
        if (messageType != DISSOLVE_VOTE) { // a vote's copy is marked by the vote itself
            answered(record.owner, messageType, stringOf(content.get("groupID")), stringOf(content.get("requestID")), agree);
        }
        return Reply.ok(stringOf(answer.get("info")), null);
    }

    /**
     * Marks the copies of a verification record answered by owner: every admin's copy of an apply,
     * the voter's own copy of a disband vote (voted from the inbox or the vote screen).
     */
    public synchronized void answered(int owner, int messageType, String groupId, String requestId, boolean agree) {
        for (Message m : messages) {
            JsonObject other = m.msg.getAsJsonObject("Content");
            if (VERIFY_SENDER.equals(stringOf(m.msg.get("FromID"))) && m.msg.get("MessageType").getAsInt() == messageType
                    && other != null && stringOf(other.get("groupID")).equals(groupId)
                    && stringOf(other.get("requestID")).equals(requestId)
                    && (messageType != DISSOLVE_VOTE || m.owner == owner)) {
                other.addProperty("status", agree ? ADDED : REFUSED);
                if (m.owner == owner) {
                    m.read = true;
                }
            }
        }
    }

    /** A JSON post to one of this server's Rest paths; answers the reply's envelope. */
    private static JsonObject postRest(BackendServer server, String path, JsonObject body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:" + server.port()
                + BackendServer.REST + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    // ---- messages ----

    private synchronized Reply latestList(Exchange ex) {
        int owner = intOf(ex.json().get("clientID"));
        Map<String, List<Message>> byConversation = new LinkedHashMap<>();
        for (Message m : messages) {
            if (m.owner == owner) {
                byConversation.computeIfAbsent(m.conversation(), k -> new ArrayList<>()).add(m);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<Message>> entry : byConversation.entrySet()) {
            Message newest = entry.getValue().stream().max(Comparator.comparingLong(Message::time)).get();
            JsonObject row = new JsonObject();
            row.addProperty("unreadNum", entry.getValue().stream().filter(m -> !m.read).count());
            row.addProperty("conversation", entry.getKey());
            JsonObject msg = newest.json();
            if (entry.getKey().startsWith(VERIFY_SENDER + "_")) {
                // the inbox's summary row: its records keep their applicants as senders
                msg.addProperty("FromID", VERIFY_SENDER);
                msg.addProperty("FromName", "验证消息");
            }
            row.add("msg", msg);
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(b.getAsJsonObject("msg").get("Timestamp").getAsLong(),
                a.getAsJsonObject("msg").get("Timestamp").getAsLong()));
        return Reply.ok("查询成功", page(rows, intOf(ex.json().get("page")), intOf(ex.json().get("count"))));
    }

    private synchronized Reply conversation(Exchange ex, int type) {
        String conversation = ex.jsonString("conversations");
        List<Message> found = new ArrayList<>();
        for (Message m : messages) {
            if (m.conversation().equals(conversation) && ofType(m.msg.get("MessageType").getAsInt(), type)) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(b.time(), a.time()));
        List<JsonObject> rows = new ArrayList<>();
        for (Message m : found) {
            rows.add(m.json());
        }
        return Reply.ok("查询成功", page(rows, intOf(ex.json().get("page")), intOf(ex.json().get("count"))));
    }

    /** Group-message filter types (GroupMsgType) and the message types each covers; 0 is all. */
    static boolean ofType(int messageType, int type) {
        switch (type) {
            case 0: return true;
            case 1: return messageType >= 7001 && messageType <= 7005;
            case 2: return messageType == 5002;
            case 3: return messageType >= 1000 && messageType < 2000;
            case 4: return messageType == 5001;
            case 5: return messageType == 5003;
            case 6: return messageType == 5005;
            case 7: return messageType == 5004;
            case 8: return messageType >= 2001 && messageType <= 2009 || messageType == 4001;
            case 9: return messageType == 2006;
            case 10: return messageType == 9100 || messageType == 9101;
            case 11: return messageType >= 9200 && messageType <= 9203 || messageType >= 8001 && messageType <= 8006;
            default: return false;
        }
    }

    private synchronized Reply read(Exchange ex) {
        int owner = intOf(ex.json().get("clientID"));
        Set<String> ids = strings(ex.json().get("messageIDs"));
        Set<String> conversations = strings(ex.json().get("conversations"));
        for (Message m : messages) {
            if (m.owner == owner && (ids.contains(m.id()) || conversations.contains(m.conversation()))) {
                m.read = true;
            }
        }
        return Reply.ok("设置成功", null);
    }

    private synchronized Reply delete(Exchange ex) {
        int owner = intOf(ex.json().get("clientID"));
        Set<String> ids = strings(ex.json().get("messageIDs"));
        Set<String> conversations = strings(ex.json().get("conversations"));
        int before = messages.size();
        messages.removeIf(m -> m.owner == owner && (ids.contains(m.id()) || conversations.contains(m.conversation())));
        if (messages.size() == before) {
            return Reply.fail(1, "消息不存在");
        }
        return Reply.ok("删除成功", null);
    }

    private synchronized Reply newFriendDot(Exchange ex) {
        int owner = intOf(ex.json().get("clientID"));
        String conversation = newFriendConversation(owner);
        int unread = 0;
        for (Message m : messages) {
            if (m.owner == owner && m.conversation().equals(conversation) && !m.read) {
                unread++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("unreadNum", unread);
        result.addProperty("conversation", conversation);
        return Reply.ok("查询成功", result);
    }

    static String newFriendConversation(int clientId) {
        return NEW_FRIEND_SENDER + "_" + clientId;
    }

    // ---- helpers ----

    private Relation relation(int owner, int friend) {
        for (Relation relation : relations.values()) {
            if (relation.owner == owner && relation.friend == friend) {
                return relation;
            }
        }
        return null;
    }

    private static JsonArray page(List<JsonObject> rows, int page, int count) {
        JsonArray out = new JsonArray();
        int size = count <= 0 ? rows.size() : count;
        for (int i = Math.max(0, page) * size; i < rows.size() && i < (Math.max(0, page) + 1) * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static Set<String> strings(JsonElement array) {
        Set<String> out = new LinkedHashSet<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                if (!e.isJsonNull()) {
                    out.add(e.getAsString());
                }
            }
        }
        return out;
    }

    private static int intOf(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        try {
            return Integer.parseInt(value.getAsString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String stringOf(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
