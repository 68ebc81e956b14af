package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see BackendServer): the chat screens' group paths, all form posts
 * under appActions. Temporary (select-person) chats are kept here; a work group's members come from
 * GroupService.
 * - saveGroupMsg {clientIds "1,2", groupCreateUId, newGroupId (the work group), groupImg}: a new
 *   temporary chat of the creator and the listed members, named by their names joined with "、".
 * - viewGroupMsgList {userId, newGroupId}: the temporary chats of a work group the user is in (all
 *   of the user's when newGroupId is empty).
 * - viewGroupMsgInfo {groupId, userId}: a temporary chat or a work group with its members
 *   (WorkGroupProfileBean), the caller's pin and mute state.
 * - findGroupMemberList {groupId}: the members as GroupMember pages {gmsId, userName, client}
 *   (GroupMemberReceiver).
 * - topGroupMsg {groupId, gmsId, isTop}, isMuteGroupMsg {groupId, gmsId, isMute}: the caller's
 *   settings (gmsId is the caller's client id, as IHttpService names it); outGroupMsgItem
 *   {groupId, gmsId}: the caller leaves; addGroupMember /
 *   outGroupMsg {groupId, clientIds}: members join or are removed (the name follows the members).
 * - updateGroupMsg {groupCreateUId (the caller), groupMsgId, fileImg (an uploaded image's URL)}: a
 *   member sets a temporary chat's avatar (the detail screen's new nine-grid after a member change).
 * - /chat/members {groupId}: {members: ["id",..]} of a temporary chat or work group, which the chat
 *   SDK stand-in delivers a group message to.
 */
public final class ChatGroupService {

    /** One temporary chat. */
    static final class TempChat {
        final String id;
        final String workGroupId;
        final int createUid;
        final long createDate = System.currentTimeMillis();
        String img;
        final Set<Integer> members = new LinkedHashSet<>();
        final Set<Integer> pinned = new LinkedHashSet<>();
        final Set<Integer> muted = new LinkedHashSet<>();

        TempChat(String id, String workGroupId, int createUid) {
            this.id = id;
            this.workGroupId = workGroupId;
            this.createUid = createUid;
        }
    }

    private final BackendServer server;
    private final AccountService accounts;
    private final Map<String, TempChat> chats = new LinkedHashMap<>();
    /** Pin and mute of work groups, by "groupId/clientId". */
    private final Set<String> groupPinned = new LinkedHashSet<>();
    private final Set<String> groupMuted = new LinkedHashSet<>();
    private int nextChatId = 1;

    private static final Map<BackendServer, ChatGroupService> BY_SERVER = new java.util.WeakHashMap<>();

    /** The chat group service of a server. */
    public static synchronized ChatGroupService of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    ChatGroupService(BackendServer server) {
        synchronized (ChatGroupService.class) {
            BY_SERVER.put(server, this);
        }
        this.server = server;
        this.accounts = server.accounts();
        String a = BackendServer.ACTIONS;
        route(a + "saveGroupMsg", this::saveGroupMsg);
        route(a + "viewGroupMsgList", this::viewGroupMsgList);
        route(a + "viewGroupMsgInfo", this::viewGroupMsgInfo);
        route(a + "findGroupMemberList", this::findGroupMemberList);
        route(a + "topGroupMsg", ex -> setting(ex, "isTop", true));
        route(a + "isMuteGroupMsg", ex -> setting(ex, "isMute", false));
        route(a + "outGroupMsgItem", this::leave);
        route(a + "addGroupMember", ex -> changeMembers(ex, true));
        route(a + "outGroupMsg", ex -> changeMembers(ex, false));
        route(a + "updateGroupMsg", this::updateImage);
        route("/chat/members", this::memberIdsReply);
    }

    /** A path another service already answers keeps that answer. */
    private void route(String path, BackendServer.Handler handler) {
        try {
            server.route(path, handler);
        } catch (IllegalStateException taken) {
            // answered elsewhere
        }
    }

    // ---- operator side, for tests ----

    /** The member ids of a temporary chat (empty when there is none). */
    public synchronized List<Integer> chatMembers(String chatId) {
        TempChat chat = chats.get(chatId);
        return chat == null ? new ArrayList<Integer>() : new ArrayList<>(chat.members);
    }

    /** The ids of the temporary chats of a work group. */
    public synchronized List<String> chatIds(String workGroupId) {
        List<String> ids = new ArrayList<>();
        for (TempChat chat : chats.values()) {
            if (chat.workGroupId.equals(workGroupId)) {
                ids.add(chat.id);
            }
        }
        return ids;
    }

    public synchronized boolean isPinned(String chatId, int clientId) {
        TempChat chat = chats.get(chatId);
        return chat != null ? chat.pinned.contains(clientId) : groupPinned.contains(chatId + "/" + clientId);
    }

    public synchronized boolean isMuted(String chatId, int clientId) {
        TempChat chat = chats.get(chatId);
        return chat != null ? chat.muted.contains(clientId) : groupMuted.contains(chatId + "/" + clientId);
    }

    // ---- paths ----

    private synchronized Reply saveGroupMsg(Exchange ex) {
        Integer creator = intOrNull(ex.field("groupCreateUId"));
        if (creator == null || accounts.accountById(String.valueOf(creator)) == null) {
            return Reply.fail(1, "用户不存在");
        }
        TempChat chat = new TempChat("s" + (nextChatId++), orEmpty(ex.field("newGroupId")), creator);
        chat.members.add(creator);
        for (String id : orEmpty(ex.field("clientIds")).split(",")) {
            Integer member = intOrNull(id);
            if (member != null && accounts.accountById(String.valueOf(member)) != null) {
                chat.members.add(member);
            }
        }
        if (chat.members.size() < 2) {
            return Reply.fail(1, "至少选择一位成员");
        }
        chat.img = orEmpty(ex.field("groupImg"));
        chats.put(chat.id, chat);
        JsonObject groupMsg = new JsonObject();
        groupMsg.addProperty("groupId", chat.id);
        groupMsg.addProperty("groupName", name(chat));
        groupMsg.addProperty("groupImg", chat.img);
        JsonObject result = new JsonObject();
        result.add("groupMsg", groupMsg);
        return Reply.ok("创建成功", result);
    }

    private synchronized Reply viewGroupMsgList(Exchange ex) {
        Integer user = intOrNull(ex.field("userId"));
        String workGroupId = ex.field("newGroupId");
        JsonArray page = new JsonArray();
        for (TempChat chat : chats.values()) {
            if (user != null && chat.members.contains(user) && (workGroupId == null || workGroupId.isEmpty() || chat.workGroupId.equals(workGroupId))) {
                JsonObject row = new JsonObject();
                row.addProperty("groupId", chat.id);
                row.addProperty("groupMsgId", chat.id);
                row.addProperty("groupName", name(chat));
                row.addProperty("groupImg", chat.img);
                row.addProperty("groupNumber", String.valueOf(chat.members.size()));
                row.addProperty("groupCreateUId", String.valueOf(chat.createUid));
                row.addProperty("createDate", String.valueOf(chat.createDate));
                row.addProperty("isTop", chat.pinned.contains(user) ? "1" : "0");
                page.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("page", page);
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply viewGroupMsgInfo(Exchange ex) {
        String id = ex.field("groupId");
        Integer user = intOrNull(ex.field("userId"));
        TempChat chat = id == null ? null : chats.get(id);
        JsonObject groupMsg = new JsonObject();
        List<Integer> members;
        int creator;
        if (chat != null) {
            members = new ArrayList<>(chat.members);
            creator = chat.createUid;
            groupMsg.addProperty("groupId", chat.id);
            groupMsg.addProperty("groupMsgId", chat.id);
            groupMsg.addProperty("newGroupId", chat.workGroupId);
            groupMsg.addProperty("groupName", name(chat));
            groupMsg.addProperty("groupImg", chat.img);
            groupMsg.addProperty("isTop", user != null && chat.pinned.contains(user) ? "1" : "0");
        } else {
            GroupService groups = GroupService.of(server);
            String name = groups == null || id == null ? null : groups.groupName(id);
            if (name == null) {
                return Reply.fail(2, "群组不存在");
            }
            members = groups.memberIds(id);
            creator = -1;
            for (Integer member : members) {
                if (groups.adminLevel(id, member) == 20) {
                    creator = member;
                }
            }
            groupMsg.addProperty("groupId", id);
            groupMsg.addProperty("groupMsgId", id);
            groupMsg.addProperty("newGroupId", id);
            groupMsg.addProperty("groupName", name);
            groupMsg.addProperty("isTop", groupPinned.contains(id + "/" + user) ? "1" : "0");
        }
        groupMsg.addProperty("groupCreateUId", String.valueOf(creator));
        groupMsg.addProperty("isJoin", user != null && members.contains(user) ? "1" : "0");
        JsonArray list = new JsonArray();
        for (Integer member : members) {
            JsonObject client = client(member);
            if (client == null) {
                continue;
            }
            client.addProperty("isGroupCreate", member == creator ? "1" : "0");
            boolean muted = chat != null ? chat.muted.contains(member) : groupMuted.contains(id + "/" + member);
            JsonObject row = new JsonObject();
            row.addProperty("isMute", muted ? "1" : "0");
            row.addProperty("name", client.has("userName") && !client.get("userName").isJsonNull() ? client.get("userName").getAsString() : "");
            row.add("client", client);
            list.add(row);
        }
        groupMsg.add("groupMemberList", list);
        JsonObject result = new JsonObject();
        result.add("groupMsg", groupMsg);
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply findGroupMemberList(Exchange ex) {
        String id = ex.field("groupId");
        TempChat chat = id == null ? null : chats.get(id);
        List<Integer> members;
        if (chat != null) {
            members = new ArrayList<>(chat.members);
        } else {
            GroupService groups = GroupService.of(server);
            if (groups == null || id == null || groups.groupName(id) == null) {
                return Reply.fail(2, "群组不存在");
            }
            members = groups.memberIds(id);
        }
        JsonArray page = new JsonArray();
        for (Integer member : members) {
            JsonObject client = client(member);
            if (client != null) {
                JsonObject row = new JsonObject();
                row.addProperty("gmsId", String.valueOf(member));
                row.addProperty("userName", client.has("userName") && !client.get("userName").isJsonNull() ? client.get("userName").getAsString() : "");
                row.add("client", client);
                page.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("page", page);
        return Reply.ok("查询成功", result);
    }

    /** For the chat SDK stand-in: the client ids of a temporary chat or a work group. */
    private synchronized Reply memberIdsReply(Exchange ex) {
        String id = orEmpty(ex.field("groupId"));
        TempChat chat = chats.get(id);
        List<Integer> members = chat != null ? new ArrayList<>(chat.members)
                : GroupService.of(server) == null ? new ArrayList<Integer>() : GroupService.of(server).memberIds(id);
        JsonArray list = new JsonArray();
        for (Integer member : members) {
            list.add(String.valueOf(member));
        }
        JsonObject result = new JsonObject();
        result.add("members", list);
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply setting(Exchange ex, String field, boolean pin) {
        String id = ex.field("groupId");
        Integer user = intOrNull(ex.field("gmsId"));
        if (id == null || user == null) {
            return Reply.fail(1, "参数错误");
        }
        boolean on = "1".equals(ex.field(field));
        TempChat chat = chats.get(id);
        if (chat != null) {
            if (!chat.members.contains(user)) {
                return Reply.fail(3, "不在该群组中");
            }
            Set<Integer> set = pin ? chat.pinned : chat.muted;
            if (on) {
                set.add(user);
            } else {
                set.remove(user);
            }
        } else {
            Set<String> set = pin ? groupPinned : groupMuted;
            if (on) {
                set.add(id + "/" + user);
            } else {
                set.remove(id + "/" + user);
            }
        }
        return Reply.ok(on ? "设置成功" : "取消成功", null);
    }

    private synchronized Reply leave(Exchange ex) {
        TempChat chat = chats.get(orEmpty(ex.field("groupId")));
        Integer user = intOrNull(ex.field("gmsId"));
        if (chat == null || user == null || !chat.members.remove(user)) {
            return Reply.fail(3, "不在该群组中");
        }
        chat.pinned.remove(user);
        chat.muted.remove(user);
        if (chat.members.isEmpty()) {
            chats.remove(chat.id);
        }
        return Reply.ok("退出成功", null);
    }

    private synchronized Reply updateImage(Exchange ex) {
        TempChat chat = chats.get(orEmpty(ex.field("groupMsgId")));
        if (chat == null) {
            return Reply.fail(2, "群组不存在");
        }
        if (!chat.members.contains(intOrNull(ex.field("groupCreateUId")))) {
            return Reply.fail(1, "不是群成员");
        }
        chat.img = orEmpty(ex.field("fileImg"));
        return Reply.ok("修改成功", null);
    }

    private synchronized Reply changeMembers(Exchange ex, boolean add) {
        TempChat chat = chats.get(orEmpty(ex.field("groupId")));
        if (chat == null) {
            return Reply.fail(2, "群组不存在");
        }
        for (String id : orEmpty(ex.field("clientIds")).split(",")) {
            Integer member = intOrNull(id);
            if (member == null) {
                continue;
            }
            if (add && accounts.accountById(String.valueOf(member)) != null) {
                chat.members.add(member);
            } else if (!add && member != chat.createUid) {
                chat.members.remove(member);
            }
        }
        return Reply.ok(add ? "添加成功" : "移除成功", null);
    }

    // ---- helpers ----

    /** Members' names joined with "、" in member order, as the chat list compares them. */
    private String name(TempChat chat) {
        StringBuilder name = new StringBuilder();
        for (Integer member : chat.members) {
            JsonObject client = client(member);
            if (client == null || !client.has("userName") || client.get("userName").isJsonNull()) {
                continue;
            }
            if (name.length() > 0) {
                name.append("、");
            }
            name.append(client.get("userName").getAsString());
        }
        return name.toString();
    }

    private JsonObject client(int clientId) {
        AccountService.Account account = accounts.accountById(String.valueOf(clientId));
        return account == null ? null : account.client();
    }

    private static Integer intOrNull(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
