package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the work-group (项目部) side of
 * the app backend: Rest's "group/..." paths (create, list, one, update, members, invites, admins,
 * permissions, positions, per-member settings, join verification, quit, disband with its vote,
 * certification, the apply lists) and the certification appActions (viewAuthentication,
 * addAuthentication and the three option lists).
 *
 * Levels as the app reads them: 20 the top admin (总管理员), 10 an admin, 0 a member. A group keeps
 * its members in join order; the top admin is the creator until the role is transferred. With join
 * verification on (addIsFreeVerifi 1, what the profile toggle sends as "设置验证"), members invited
 * by a plain member wait in the join apply list until an admin agrees. Apply statuses read 0 (none
 * pending) or 1 (pending). A disband of a group with more than two members opens a vote that
 * succeeds once more than half of the members agree; each other member gets the vote as a
 * verification record (ContactService, message type 2006) and in the group feed.
 *
 * Changes reach the messages tab (ContactService): members who joined (2003), members removed
 * (8009) and a member's quit (4006) the group feed of the members; a removed member, and every
 * member of a dissolved group, the system assistant (2005). {@link #announce} delivers the events
 * of other services (notices, sign-ins) to the feed and the group chat.
 */
public final class GroupService {

    static final int FAILED = 1;
    static final int NO_GROUP = 2;
    static final int NOT_ALLOWED = 3;
    /** The system assistant's notice to a member who is no longer in a group (被踢除). */
    static final int REMOVED = 2005;
    /** The fewest members a removal may leave. */
    static final int MIN_MEMBERS = 3;

    static final String[] PERMISSIONS = {"progress", "quality", "notice"};

    /** One member of a group: the caller's own level, position and settings. */
    static final class Member {
        final int clientId;
        final int groupMemberId;
        int adminLevel;
        String position = "";
        int isTop;
        int isMute;

        Member(int clientId, int groupMemberId, int adminLevel) {
            this.clientId = clientId;
            this.groupMemberId = groupMemberId;
            this.adminLevel = adminLevel;
        }
    }

    /** A pending request: to join (inviter set), for a level (10/20) or for a permission (1..3). */
    static final class Apply {
        final int id;
        final String kind; // "member", "adminlevel", "permission"
        final int clientId;
        final int value;
        final int inviterId;

        Apply(int id, String kind, int clientId, int value, int inviterId) {
            this.id = id;
            this.kind = kind;
            this.clientId = clientId;
            this.value = value;
            this.inviterId = inviterId;
        }
    }

    /** A disband vote. dismissStatus: 0 open, 1 dismissed, 2 failed. */
    static final class Dismiss {
        final int id;
        final String msg;
        final int requester;
        final int allNum;
        final Set<Integer> agree = new LinkedHashSet<>();
        final Set<Integer> disagree = new LinkedHashSet<>();
        int dismissStatus;

        Dismiss(int id, String msg, int requester, int allNum) {
            this.id = id;
            this.msg = msg;
            this.requester = requester;
            this.allNum = allNum;
        }
    }

    static final class Group {
        final int id;
        final int createUid;
        final long createDate = System.currentTimeMillis();
        String name;
        int type;
        String province;
        String city;
        String district;
        String address;
        String img;
        String slogan;
        String notice;
        int certLevel;
        int addIsFreeVerifi;
        JsonObject cert;
        JsonObject authentication;
        final Map<Integer, Member> members = new LinkedHashMap<>();
        final Map<String, Set<Integer>> permissions = new LinkedHashMap<>();
        final List<Apply> applies = new ArrayList<>();
        final Map<Integer, Dismiss> dismisses = new LinkedHashMap<>();

        Group(int id, int createUid) {
            this.id = id;
            this.createUid = createUid;
            for (String permission : PERMISSIONS) {
                permissions.put(permission, new LinkedHashSet<Integer>());
            }
        }

        String msgId() {
            return String.valueOf(100000 + id);
        }

        Member top() {
            for (Member member : members.values()) {
                if (member.adminLevel == 20) {
                    return member;
                }
            }
            return null;
        }

        boolean hasPermission(String permission, Member member) {
            return member.adminLevel > 0 || permissions.get(permission).contains(member.clientId);
        }

        Apply pending(String kind, int clientId, int value) {
            for (Apply apply : applies) {
                if (apply.kind.equals(kind) && apply.clientId == clientId && (value < 0 || apply.value == value)) {
                    return apply;
                }
            }
            return null;
        }
    }

    private static final Map<BackendServer, GroupService> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, GroupService>());

    private final AccountService accounts;
    private BackendServer server;
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final List<JsonObject> smsSent = new ArrayList<>();
    private final Map<String, String[]> options = new LinkedHashMap<>();
    /** Group ids are the group chats' conversation ids too, so they stay apart from client ids. */
    private int nextGroupId = 10001;
    private int nextMemberId = 1;
    private int nextApplyId = 1;
    private int nextDismissId = 1;

    /** Adds the paths to a server (one line in BackendServer's constructor); {@link #of} finds it. */
    GroupService(BackendServer server) {
        this(server.accounts());
        this.server = server;
        register(server);
        BY_SERVER.put(server, this);
    }

    /** The group service of a server. */
    public static GroupService of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    GroupService(AccountService accounts) {
        this.accounts = accounts;
        options.put("projectTypeList", new String[]{"住宅", "商业综合体", "办公楼", "工业厂房", "市政道路", "桥梁隧道", "其他"});
        options.put("ownerTypeList", new String[]{"开发商", "政府机构", "国有企业", "民营企业", "个人"});
        options.put("projectDepTypeList", new String[]{"施工单位", "劳务", "开发商", "监理单位"});
    }

    void register(BackendServer server) {
        String g = BackendServer.REST + "group/";
        server.route(g + "create", this::create);
        server.route(g + "update", this::update);
        server.route(g + "list", this::list);
        server.route(g + "one", this::one);
        server.route(g + "member/list", this::memberList);
        server.route(g + "member/list/disorder", this::memberListDisorder);
        server.route(g + "member/invite", this::invite);
        server.route(g + "member/remove", this::removeMembers);
        server.route(g + "invite/sms", this::inviteSms);
        server.route(g + "adminlevel/add", this::addAdmins);
        server.route(g + "adminlevel/remove", this::removeAdmins);
        server.route(g + "admin/apply", this::adminApply);
        server.route(g + "admin/forward", this::adminForward);
        server.route(g + "permission/list", this::permissionList);
        server.route(g + "permission/apply", this::permissionApply);
        server.route(g + "permission/add", ex -> changePermissions(ex, "AddList", true));
        server.route(g + "permission/remove", ex -> changePermissions(ex, "RemoveList", false));
        server.route(g + "position/update", this::positionUpdate);
        server.route(g + "setting/update", this::settingUpdate);
        server.route(g + "update/addIsFreeVerifi", this::freeVerifi);
        server.route(g + "quit", this::quit);
        server.route(g + "dismiss", this::dismiss);
        server.route(g + "dismiss/info", this::dismissInfo);
        server.route(g + "dismiss/agree", ex -> vote(ex, true));
        server.route(g + "dismiss/reject", ex -> vote(ex, false));
        server.route(g + "cert/apply", this::certApply);
        server.route(g + "apply/member/list", ex -> applyList(ex, "member"));
        server.route(g + "apply/member/agree", ex -> decide(ex, "member", true));
        server.route(g + "apply/member/disagree", ex -> decide(ex, "member", false));
        server.route(g + "apply/adminlevel/list", ex -> applyList(ex, "adminlevel"));
        server.route(g + "apply/adminlevel/agree", ex -> decide(ex, "adminlevel", true));
        server.route(g + "apply/adminlevel/disagree", ex -> decide(ex, "adminlevel", false));
        server.route(g + "apply/permission/list", ex -> applyList(ex, "permission"));
        server.route(g + "apply/premission/agree", ex -> decide(ex, "permission", true));
        server.route(g + "apply/premission/disagree", ex -> decide(ex, "permission", false));
        for (final String name : options.keySet()) {
            server.route(BackendServer.ACTIONS + name, ex -> optionList(name));
        }
        server.route(BackendServer.ACTIONS + "viewAuthentication", this::viewAuthentication);
        server.route(BackendServer.ACTIONS + "addAuthentication", this::addAuthentication);
    }

    // ---- operator side, for tests and the start ----

    /** Every group's id, name and image, in creation order (the group search reads them). */
    synchronized List<JsonObject> groupRows() {
        List<JsonObject> rows = new ArrayList<>();
        for (Group group : groups.values()) {
            JsonObject row = new JsonObject();
            row.addProperty("groupId", String.valueOf(group.id));
            row.addProperty("groupName", group.name);
            row.addProperty("groupImg", group.img);
            rows.add(row);
        }
        return rows;
    }

    /** The ids of the groups a user belongs to, in creation order. */
    public synchronized List<String> groupIdsOf(int clientId) {
        List<String> ids = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.containsKey(clientId)) {
                ids.add(String.valueOf(group.id));
            }
        }
        return ids;
    }

    /** The phone numbers invited by SMS, one per message sent, in sending order. */
    public synchronized List<String> smsInvited() {
        List<String> numbers = new ArrayList<>();
        for (JsonObject sms : smsSent) {
            numbers.add(str(sms, "phoneNum"));
        }
        return numbers;
    }

    /** A group's member ids in join order (empty when the group is gone). */
    public synchronized List<Integer> memberIds(String groupId) {
        Group group = group(groupId);
        return group == null ? new ArrayList<Integer>() : new ArrayList<>(group.members.keySet());
    }

    /** A member's level (20, 10, 0), or -1 when not a member. */
    public synchronized int adminLevel(String groupId, int clientId) {
        Group group = group(groupId);
        Member member = group == null ? null : group.members.get(clientId);
        return member == null ? -1 : member.adminLevel;
    }

    /** A member's position, or null when not a member. */
    public synchronized String position(String groupId, int clientId) {
        Group group = group(groupId);
        Member member = group == null ? null : group.members.get(clientId);
        return member == null ? null : member.position;
    }

    /** The weather city code of a group's city, which its barometer asks the weather of (for the operator's record). */
    public synchronized String cityCode(String groupId) {
        Group group = group(groupId);
        return group == null ? null : WeatherService.cityCode(group.province, group.city);
    }

    /** A group's name, or null when the group is gone. */
    public synchronized String groupName(String groupId) {
        Group group = group(groupId);
        return group == null ? null : group.name;
    }

    /** A group's certification level (0 none, 1 certified), or -1 when the group is gone. */
    public synchronized int certLevel(String groupId) {
        Group group = group(groupId);
        return group == null ? -1 : group.certLevel;
    }

    /** The start date (ms) sent with a group's certification, or -1 when none was sent. */
    public synchronized long certStartTime(String groupId) {
        Group group = group(groupId);
        return group == null || group.cert == null || !group.cert.has("startTime") ? -1 : group.cert.get("startTime").getAsLong();
    }

    /** The id of the open disband vote of a group, or null. */
    public synchronized String openDismissId(String groupId) {
        Group group = group(groupId);
        if (group != null) {
            for (Dismiss dismiss : group.dismisses.values()) {
                if (dismiss.dismissStatus == 0) {
                    return String.valueOf(dismiss.id);
                }
            }
        }
        return null;
    }

    /** Pending requests of a kind ("member", "adminlevel", "permission"): client ids in order. */
    public synchronized List<Integer> pendingApplicants(String groupId, String kind) {
        List<Integer> ids = new ArrayList<>();
        Group group = group(groupId);
        if (group != null) {
            for (Apply apply : group.applies) {
                if (apply.kind.equals(kind)) {
                    ids.add(apply.clientId);
                }
            }
        }
        return ids;
    }

    /** A member's own settings {isTop, isMute}, or null when not a member. */
    public synchronized int[] settings(String groupId, int clientId) {
        Group group = group(groupId);
        Member member = group == null ? null : group.members.get(clientId);
        return member == null ? null : new int[]{member.isTop, member.isMute};
    }

    /** Whether joining a group waits for an admin (addIsFreeVerifi 1). */
    public synchronized boolean joinVerification(String groupId) {
        Group group = group(groupId);
        return group != null && group.addIsFreeVerifi == 1;
    }

    /** A group's slogan, or null when the group is gone. */
    public synchronized String slogan(String groupId) {
        Group group = group(groupId);
        return group == null ? null : group.slogan;
    }

    /** Whether a member holds a section permission ("progress", "quality", "notice"). */
    public synchronized boolean hasPermission(String groupId, int clientId, String permission) {
        Group group = group(groupId);
        Member member = group == null ? null : group.members.get(clientId);
        return member != null && group.hasPermission(permission, member);
    }

    // ---- handlers ----

    private synchronized Reply create(Exchange ex) {
        JsonObject body = ex.json();
        int creator = intOf(body, "groupCreateUId");
        String name = str(body, "groupName");
        if (accounts.accountById(String.valueOf(creator)) == null) {
            return Reply.fail(FAILED, "用户不存在");
        }
        if (name.length() < 3) {
            return Reply.fail(FAILED, "团队名称不能少于3");
        }
        Group group = new Group(nextGroupId++, creator);
        fill(group, body);
        group.members.put(creator, new Member(creator, nextMemberId++, 20));
        for (int id : ids(body, "groupMember")) {
            if (id != creator && accounts.accountById(String.valueOf(id)) != null && !group.members.containsKey(id)) {
                group.members.put(id, new Member(id, nextMemberId++, 0));
            }
        }
        groups.put(group.id, group);
        return Reply.ok("创建成功", new JsonPrimitive(String.valueOf(group.id)));
    }

    private synchronized Reply update(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        Member member = group.members.get(intOf(body, "clientID"));
        if (member == null || member.adminLevel == 0) {
            return Reply.fail(NOT_ALLOWED, "只有管理员可以编辑项目部");
        }
        if (str(body, "groupName").length() < 3) {
            return Reply.fail(FAILED, "团队名称不能少于3");
        }
        fill(group, body);
        return Reply.ok("修改成功", new JsonPrimitive(String.valueOf(group.id)));
    }

    private void fill(Group group, JsonObject body) {
        group.name = str(body, "groupName");
        group.type = intOf(body, "groupType");
        group.province = keep(str(body, "province"), group.province);
        group.city = str(body, "city");
        group.district = str(body, "district");
        group.address = str(body, "address");
        group.img = keep(str(body, "groupImg"), group.img);
        group.slogan = str(body, "slogan");
        group.notice = str(body, "notice");
    }

    private Reply list(Exchange ex) {
        int clientId = intOf(ex.json(), "clientID");
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Group group : groups.values()) {
                Member member = group.members.get(clientId);
                if (member != null) {
                    list.add(groupJson(group, member));
                }
            }
        }
        for (JsonElement group : list) {
            addUnreadCounts(group.getAsJsonObject(), clientId);
        }
        JsonObject result = new JsonObject();
        result.add("groupList", list);
        return Reply.ok("成功", result);
    }

    private Reply one(Exchange ex) {
        JsonObject body = ex.json();
        JsonObject json;
        synchronized (this) {
            Group group = group(str(body, "groupID"));
            Member member = group == null ? null : group.members.get(intOf(body, "clientID"));
            if (member == null) {
                return Reply.fail(NO_GROUP, group == null ? "项目部不存在" : "您不是该项目部成员");
            }
            json = groupJson(group, member);
        }
        addUnreadCounts(json, intOf(body, "clientID"));
        return Reply.ok("成功", json);
    }

    /**
     * The approval badges (unread.apply) from the approval service and the unread progress records
     * (unread.progress) from the progress service; asked outside this service's lock, as those
     * services ask this one for members under their own.
     */
    private void addUnreadCounts(JsonObject json, int clientId) {
        ApprovalService approvals = ApprovalService.of(server);
        if (approvals == null) {
            return;
        }
        JsonObject counts = approvals.unreadCounts(json.get("groupID").getAsString(), clientId);
        JsonObject apply = json.getAsJsonObject("unread").getAsJsonObject("apply");
        apply.addProperty("Approver", counts.get("approver").getAsInt());
        apply.addProperty("CC", counts.get("cc").getAsInt());
        apply.addProperty("Launch", counts.get("launch").getAsInt());
        ProgressService progress = ProgressService.of(server);
        if (progress != null) {
            json.getAsJsonObject("unread").addProperty("progress",
                    progress.unreadRecordsOfGroup(json.get("groupID").getAsString(), String.valueOf(clientId)));
        }
    }

    /** The fields of ProjectListBean's GroupListBean and WorkGroupOneBean, seen by one member. */
    private JsonObject groupJson(Group group, Member member) {
        JsonObject json = new JsonObject();
        json.addProperty("groupID", String.valueOf(group.id));
        json.addProperty("groupMsgID", group.msgId());
        json.addProperty("groupName", group.name);
        json.addProperty("groupType", group.type);
        json.addProperty("groupImg", group.img);
        json.addProperty("groupCreateUId", String.valueOf(group.createUid));
        json.addProperty("groupMemNum", group.members.size());
        json.addProperty("province", group.province);
        json.addProperty("city", group.city);
        json.addProperty("district", group.district);
        json.addProperty("address", group.address);
        json.addProperty("slogan", group.slogan);
        json.addProperty("notice", group.notice);
        json.addProperty("certLevel", group.certLevel);
        json.addProperty("addIsFreeVerifi", group.addIsFreeVerifi);
        json.addProperty("adminLevel", member.adminLevel);
        json.addProperty("position", member.position);
        json.addProperty("isTop", member.isTop);
        json.addProperty("isMute", member.isMute);
        // the weather service's code of the group's city (a pure static function: it takes no
        // lock, so calling it under this service's lock keeps the lock order)
        json.addProperty("cityCode", WeatherService.cityCode(group.province, group.city));
        json.addProperty("memo", "");
        JsonObject permission = new JsonObject();
        permission.addProperty("progress", group.hasPermission("progress", member) ? 1 : 0);
        permission.addProperty("quality", group.hasPermission("quality", member) ? 1 : 0);
        permission.addProperty("noticeLevel", group.hasPermission("notice", member) ? 1 : 0);
        json.add("permission", permission);
        JsonObject unread = new JsonObject();
        for (String key : new String[]{"logUnread", "notice", "progress", "qulity", "reportUnread", "weather"}) {
            unread.addProperty(key, 0);
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("Approver", 0);
        apply.addProperty("CC", 0);
        apply.addProperty("Launch", 0);
        unread.add("apply", apply);
        json.add("unread", unread);
        return json;
    }

    private synchronized Reply memberList(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        int clientId = intOf(body, "clientID");
        JsonArray top = new JsonArray();
        JsonArray admins = new JsonArray();
        JsonArray members = new JsonArray();
        for (Member member : group.members.values()) {
            (member.adminLevel == 20 ? top : member.adminLevel == 10 ? admins : members).add(memberJson(group, member));
        }
        JsonObject result = new JsonObject();
        result.add("topAdminList", top);
        result.add("adminList", admins);
        result.add("memberList", members);
        result.addProperty("adminApplyStatus", group.pending("adminlevel", clientId, 10) == null ? 0 : 1);
        result.addProperty("topAdminApplyStatus", group.pending("adminlevel", clientId, 20) == null ? 0 : 1);
        return Reply.ok("成功", result);
    }

    private synchronized Reply memberListDisorder(Exchange ex) {
        Group group = group(str(ex.json(), "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        JsonArray members = new JsonArray();
        for (Member member : group.members.values()) {
            members.add(memberJson(group, member));
        }
        JsonObject result = new JsonObject();
        result.add("memberList", members);
        return Reply.ok("成功", result);
    }

    private JsonObject memberJson(Group group, Member member) {
        JsonObject json = person(member.clientId);
        json.addProperty("groupID", String.valueOf(group.id));
        json.addProperty("groupMemberID", String.valueOf(member.groupMemberId));
        json.addProperty("adminLevel", member.adminLevel);
        json.addProperty("position", member.position);
        return json;
    }

    /** clientId, userName and img of an account. */
    private JsonObject person(int clientId) {
        JsonObject json = new JsonObject();
        AccountService.Account account = accounts.accountById(String.valueOf(clientId));
        json.addProperty("clientId", String.valueOf(clientId));
        json.addProperty("userName", account == null ? String.valueOf(clientId) : str(account.profile, "userName"));
        json.addProperty("img", account == null ? "" : str(account.profile, "img"));
        return json;
    }

    private synchronized Reply invite(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        Member inviter = group.members.get(intOf(body, "inviteID"));
        if (inviter == null) {
            return Reply.fail(NOT_ALLOWED, "您不是该项目部成员");
        }
        List<Integer> added = ids(body, "addList");
        if (added.isEmpty()) {
            return Reply.fail(FAILED, "请选择成员");
        }
        boolean verify = group.addIsFreeVerifi == 1 && inviter.adminLevel == 0;
        List<Integer> joined = new ArrayList<>();
        for (int id : added) {
            if (group.members.containsKey(id) || accounts.accountById(String.valueOf(id)) == null) {
                continue;
            }
            if (verify) {
                if (group.pending("member", id, -1) == null) {
                    Apply apply = new Apply(nextApplyId++, "member", id, 0, inviter.clientId);
                    group.applies.add(apply);
                    notifyAdmins(group, apply, ContactService.GROUP_JOIN, str(person(inviter.clientId), "userName")
                            + "邀请" + str(person(id), "userName") + "加入" + group.name);
                }
            } else {
                group.members.put(id, new Member(id, nextMemberId++, 0));
                dropApplies(group, "member", id);
                joined.add(id);
            }
        }
        joined(group, inviter.clientId, joined);
        return Reply.ok(verify ? "已提交，等待管理员审核" : "邀请成功", null);
    }

    /**
     * A verification record (sender "9999") of a new apply for each admin who may decide it (the
     * top admin alone for the top level), answered from MembersApplyAty.
     */
    private void notifyAdmins(Group group, Apply apply, int messageType, String text) {
        for (Member admin : group.members.values()) {
            if (admin.adminLevel > 0 && (apply.value != 20 || admin.adminLevel == 20)) {
                accounts.contacts().deliverVerification(admin.clientId, messageType,
                        ContactService.verification(String.valueOf(group.id), apply.clientId, apply.id, apply.value, text, null));
            }
        }
    }

    private synchronized Reply removeMembers(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        Member remover = group.members.get(intOf(body, "removeID"));
        if (remover == null || remover.adminLevel == 0) {
            return Reply.fail(NOT_ALLOWED, "只有管理员可以移除成员");
        }
        List<Integer> removed = new ArrayList<>();
        for (int id : ids(body, "removeList")) {
            Member member = group.members.get(id);
            if (member != null && !removed.contains(id)) {
                if (member.adminLevel >= remover.adminLevel) {
                    return Reply.fail(NOT_ALLOWED, "不能移除同级或更高级的管理员");
                }
                removed.add(id);
            }
        }
        if (removed.isEmpty()) {
            return Reply.fail(FAILED, "请选择成员");
        }
        if (group.members.size() - removed.size() < MIN_MEMBERS) {
            return Reply.fail(FAILED, "项目部至少保留" + MIN_MEMBERS + "人");
        }
        for (int id : removed) {
            leave(group, id);
            accounts.contacts().deliverToAssistant(id, REMOVED, "您已被移出" + group.name);
        }
        feed(group, group.members.keySet(), 8009, remover.clientId, name(remover.clientId) + "将" + names(removed) + "移出了项目部");
        return Reply.ok("移除成功", null);
    }

    private void leave(Group group, int clientId) {
        group.members.remove(clientId);
        for (Set<Integer> holders : group.permissions.values()) {
            holders.remove(clientId);
        }
        for (Iterator<Apply> it = group.applies.iterator(); it.hasNext(); ) {
            if (it.next().clientId == clientId) {
                it.remove();
            }
        }
    }

    private synchronized Reply inviteSms(Exchange ex) {
        JsonObject body = ex.json();
        JsonElement list = body.get("smsList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Reply.fail(FAILED, "没有要邀请的号码");
        }
        for (JsonElement entry : list.getAsJsonArray()) {
            JsonObject sms = entry.getAsJsonObject();
            sms.addProperty("groupName", str(body, "groupName"));
            smsSent.add(sms);
        }
        return Reply.ok("短信已发送", null);
    }

    private synchronized Reply addAdmins(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        if (!isTop(group, intOf(body, "clientID"))) {
            return Reply.fail(NOT_ALLOWED, "只有总管理员可以添加管理员");
        }
        int count = 0;
        for (int id : ids(body, "addGroupAdminList")) {
            Member member = group.members.get(id);
            if (member != null && member.adminLevel == 0) {
                member.adminLevel = 10;
                dropApplies(group, "adminlevel", id);
                count++;
            }
        }
        return count == 0 ? Reply.fail(FAILED, "请选择成员") : Reply.ok("添加成功", null);
    }

    private synchronized Reply removeAdmins(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        if (!isTop(group, intOf(body, "clientID"))) {
            return Reply.fail(NOT_ALLOWED, "只有总管理员可以删除管理员");
        }
        for (int id : ids(body, "removeGroupAdminList")) {
            Member member = group.members.get(id);
            if (member != null && member.adminLevel == 10) {
                member.adminLevel = 0;
            }
        }
        return Reply.ok("删除成功", null);
    }

    private synchronized Reply adminApply(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        Member member = group == null ? null : group.members.get(intOf(body, "clientID"));
        if (member == null) {
            return Reply.fail(NO_GROUP, "您不是该项目部成员");
        }
        int level = intOf(body, "adminLevel");
        if ((level != 10 && level != 20) || member.adminLevel >= level) {
            return Reply.fail(FAILED, "无需申请");
        }
        if (group.pending("adminlevel", member.clientId, level) != null) {
            return Reply.fail(FAILED, "已申请，请等待审核");
        }
        Apply apply = new Apply(nextApplyId++, "adminlevel", member.clientId, level, 0);
        group.applies.add(apply);
        notifyAdmins(group, apply, ContactService.ADMIN_APPLY, str(person(member.clientId), "userName")
                + "申请成为" + group.name + (level == 20 ? "的总管理员" : "的管理员"));
        return Reply.ok("申请已提交", null);
    }

    private synchronized Reply adminForward(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        int from = intOf(body, "clientID");
        Member to = group.members.get(intOf(body, "forwardClientID"));
        if (!isTop(group, from)) {
            return Reply.fail(NOT_ALLOWED, "只有总管理员可以转让");
        }
        if (to == null || to.clientId == from) {
            return Reply.fail(FAILED, "请选择项目部的其他成员");
        }
        transferTop(group, from, to);
        return Reply.ok("转让成功", null);
    }

    private void transferTop(Group group, int from, Member to) {
        Member old = group.members.get(from);
        if (old != null) {
            old.adminLevel = 10;
        }
        to.adminLevel = 20;
        dropApplies(group, "adminlevel", to.clientId);
    }

    private synchronized Reply permissionList(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        int clientId = intOf(body, "clientID");
        JsonObject result = new JsonObject();
        for (int i = 0; i < PERMISSIONS.length; i++) {
            String permission = PERMISSIONS[i];
            JsonArray holders = new JsonArray();
            for (Member member : group.members.values()) {
                if (group.hasPermission(permission, member)) {
                    JsonObject json = memberJson(group, member);
                    json.addProperty("permissionType", i + 1);
                    holders.add(json);
                }
            }
            result.add(permission + "List", holders);
            result.addProperty(permission + "ApplyStatus", group.pending("permission", clientId, i + 1) == null ? 0 : 1);
        }
        Member member = group.members.get(clientId);
        result.addProperty("adminLevel", member == null ? 0 : member.adminLevel);
        return Reply.ok("成功", result);
    }

    private synchronized Reply permissionApply(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        Member member = group == null ? null : group.members.get(intOf(body, "clientID"));
        int type = intOf(body, "permissionType");
        if (member == null) {
            return Reply.fail(NO_GROUP, "您不是该项目部成员");
        }
        if (type < 1 || type > PERMISSIONS.length) {
            return Reply.fail(FAILED, "权限类型不对");
        }
        if (group.hasPermission(PERMISSIONS[type - 1], member)) {
            return Reply.fail(FAILED, "您已有该权限");
        }
        if (group.pending("permission", member.clientId, type) != null) {
            return Reply.fail(FAILED, "已申请，请等待审核");
        }
        group.applies.add(new Apply(nextApplyId++, "permission", member.clientId, type, 0));
        return Reply.ok("申请已提交", null);
    }

    private synchronized Reply changePermissions(Exchange ex, String suffix, boolean add) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        Member admin = group.members.get(intOf(body, "clientID"));
        if (admin == null || admin.adminLevel == 0) {
            return Reply.fail(NOT_ALLOWED, "只有管理员可以设置权限");
        }
        for (int i = 0; i < PERMISSIONS.length; i++) {
            for (int id : ids(body, PERMISSIONS[i] + suffix)) {
                if (!group.members.containsKey(id)) {
                    continue;
                }
                if (add) {
                    group.permissions.get(PERMISSIONS[i]).add(id);
                    dropApplies(group, "permission", id, i + 1);
                } else {
                    group.permissions.get(PERMISSIONS[i]).remove(id);
                }
            }
        }
        return Reply.ok(add ? "添加成功" : "删除成功", null);
    }

    private synchronized Reply positionUpdate(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        Member caller = group.members.get(intOf(body, "clientID"));
        if (caller == null) {
            return Reply.fail(NOT_ALLOWED, "您不是该项目部成员");
        }
        Member target = caller;
        String memberId = str(body, "groupMemberID");
        if (!memberId.isEmpty()) {
            target = null;
            for (Member member : group.members.values()) {
                if (String.valueOf(member.groupMemberId).equals(memberId)) {
                    target = member;
                }
            }
            if (target == null) {
                return Reply.fail(FAILED, "成员不存在");
            }
            if (target != caller && caller.adminLevel == 0) {
                return Reply.fail(NOT_ALLOWED, "只有管理员可以设置他人职位");
            }
        }
        target.position = str(body, "position");
        return Reply.ok("修改成功", null);
    }

    private synchronized Reply settingUpdate(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        Member member = group == null ? null : group.members.get(intOf(body, "clientID"));
        if (member == null) {
            return Reply.fail(NO_GROUP, "您不是该项目部成员");
        }
        if (body.has("isTop") && !body.get("isTop").isJsonNull()) {
            member.isTop = body.get("isTop").getAsInt();
        }
        if (body.has("isMute") && !body.get("isMute").isJsonNull()) {
            member.isMute = body.get("isMute").getAsInt();
        }
        return Reply.ok("设置成功", null);
    }

    private synchronized Reply freeVerifi(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        if (!isTop(group, intOf(body, "clientID"))) {
            return Reply.fail(NOT_ALLOWED, "只有总管理员可以设置");
        }
        group.addIsFreeVerifi = intOf(body, "addIsFreeVerifi") == 1 ? 1 : 0;
        return Reply.ok("设置成功", null);
    }

    private synchronized Reply quit(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        Member member = group == null ? null : group.members.get(intOf(body, "clientID"));
        if (member == null) {
            return Reply.fail(NO_GROUP, "您不是该项目部成员");
        }
        if (member.adminLevel == 20) {
            return Reply.fail(NOT_ALLOWED, "转让管理员后才能退出项目部");
        }
        leave(group, member.clientId);
        feed(group, group.members.keySet(), 4006, member.clientId, name(member.clientId) + "退出了项目部");
        return Reply.ok("退出成功", null);
    }

    private synchronized Reply dismiss(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        int clientId = intOf(body, "clientID");
        if (!isTop(group, clientId)) {
            return Reply.fail(NOT_ALLOWED, "只有总管理员可以解散项目部");
        }
        String msg = str(body, "dismissMsg");
        if (msg.trim().isEmpty()) {
            return Reply.fail(FAILED, "请填写解散内容");
        }
        if (group.members.size() <= 2) {
            dissolve(group);
            return Reply.ok("项目部成功解散", null);
        }
        for (Dismiss open : group.dismisses.values()) {
            if (open.dismissStatus == 0) {
                return Reply.fail(FAILED, "解散投票进行中");
            }
        }
        Dismiss dismiss = new Dismiss(nextDismissId++, msg, clientId, group.members.size());
        dismiss.agree.add(clientId);
        group.dismisses.put(dismiss.id, dismiss);
        // each other member votes from the verification inbox (MembersApplyAty) or from the vote
        // screen that the group feed's row opens (message type 2006)
        JsonObject vote = ContactService.verification(String.valueOf(group.id), clientId, dismiss.id, 0,
                name(clientId) + "申请解散" + group.name, msg);
        List<Integer> voters = new ArrayList<>(group.members.keySet());
        voters.remove(Integer.valueOf(clientId));
        accounts.contacts().deliverToFeed(voters, String.valueOf(group.id), group.name, ContactService.DISSOLVE_VOTE,
                str(vote, "content"), vote);
        vote.addProperty("content", str(vote, "content") + "：" + msg); // the inbox's row shows no reason of its own
        for (int member : voters) {
            accounts.contacts().deliverVerification(member, ContactService.DISSOLVE_VOTE, vote);
        }
        JsonObject result = new JsonObject();
        result.addProperty("dismissID", String.valueOf(dismiss.id));
        return Reply.ok("已发起解散投票", result);
    }

    private Dismiss findDismiss(JsonObject body) {
        Group group = group(str(body, "groupID"));
        return group == null ? null : group.dismisses.get(intOf(body, "dismissID"));
    }

    /** resultObject.status: 1 open and not voted, 2 agreed, 3 rejected, 4 closed for this user. */
    private synchronized Reply dismissInfo(Exchange ex) {
        JsonObject body = ex.json();
        Group group = groups.get(intOf(body, "groupID"));
        Dismiss dismiss = group == null ? dismissAnywhere(intOf(body, "dismissID")) : group.dismisses.get(intOf(body, "dismissID"));
        if (dismiss == null) {
            return Reply.fail(NO_GROUP, "解散申请不存在");
        }
        int clientId = intOf(body, "clientID");
        JsonObject result = new JsonObject();
        int status;
        String info = "";
        if (dismiss.agree.contains(clientId)) {
            status = 2;
        } else if (dismiss.disagree.contains(clientId)) {
            status = 3;
        } else if (dismiss.dismissStatus == 0) {
            status = 1;
        } else {
            status = 4;
            info = dismiss.dismissStatus == 1 ? "项目部已解散" : "解散未通过";
        }
        result.addProperty("status", status);
        result.addProperty("info", info);
        result.addProperty("groupID", String.valueOf(intOf(body, "groupID")));
        result.addProperty("groupName", group == null ? dismissedNames.get(dismiss.id) : group.name);
        result.addProperty("dismissID", String.valueOf(dismiss.id));
        result.addProperty("dismissMsg", dismiss.msg);
        result.addProperty("allNum", dismiss.allNum);
        result.addProperty("agree", dismiss.agree.size());
        result.addProperty("disAgree", dismiss.disagree.size());
        result.addProperty("dismissStatus", dismiss.dismissStatus);
        return Reply.ok("成功", result);
    }

    /** Votes of groups that a vote dissolved, kept for the info screen; names by dismiss id. */
    private final Map<Integer, Dismiss> closedDismisses = new LinkedHashMap<>();
    private final Map<Integer, String> dismissedNames = new LinkedHashMap<>();

    private Dismiss dismissAnywhere(int id) {
        return closedDismisses.get(id);
    }

    private synchronized Reply vote(Exchange ex, boolean agree) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        Dismiss dismiss = findDismiss(body);
        int clientId = intOf(body, "clientID");
        if (dismiss == null) {
            return Reply.fail(NO_GROUP, "解散申请不存在");
        }
        if (!group.members.containsKey(clientId)) {
            return Reply.fail(NOT_ALLOWED, "您不是该项目部成员");
        }
        if (dismiss.dismissStatus != 0) {
            return Reply.fail(FAILED, "投票已结束");
        }
        if (dismiss.agree.contains(clientId) || dismiss.disagree.contains(clientId)) {
            return Reply.fail(FAILED, "您已投票");
        }
        (agree ? dismiss.agree : dismiss.disagree).add(clientId);
        accounts.contacts().answered(clientId, ContactService.DISSOLVE_VOTE, String.valueOf(group.id),
                String.valueOf(dismiss.id), agree);
        if (dismiss.agree.size() * 2 > dismiss.allNum) {
            dismiss.dismissStatus = 1;
            closedDismisses.put(dismiss.id, dismiss);
            dismissedNames.put(dismiss.id, group.name);
            dissolve(group);
        } else if (dismiss.disagree.size() * 2 >= dismiss.allNum) {
            dismiss.dismissStatus = 2;
        }
        return Reply.ok(agree ? "已同意" : "已拒绝", new JsonPrimitive(String.valueOf(group.id)));
    }

    private synchronized Reply certApply(Exchange ex) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        if (!isTop(group, intOf(body, "clientID"))) {
            return Reply.fail(NOT_ALLOWED, "只有总管理员可以认证项目部");
        }
        for (String key : new String[]{"constructionUnit", "developers", "supervision", "architect", "floorage", "projectCost", "structTypes"}) {
            if (str(body, key).trim().isEmpty()) {
                return Reply.fail(FAILED, "请填写完整的认证信息");
            }
        }
        group.cert = Reply.copy(body).getAsJsonObject();
        group.certLevel = 1;
        return Reply.ok("认证成功", null);
    }

    private synchronized Reply applyList(Exchange ex, String kind) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        Member admin = group == null ? null : group.members.get(intOf(body, "clientID"));
        if (admin == null || admin.adminLevel == 0) {
            return Reply.fail(NOT_ALLOWED, "只有管理员可以查看申请");
        }
        JsonArray list = new JsonArray();
        for (Apply apply : group.applies) {
            if (apply.kind.equals(kind)) {
                JsonObject json = person(apply.clientId);
                json.addProperty("applyID", String.valueOf(apply.id));
                json.addProperty("groupID", String.valueOf(group.id));
                json.addProperty("adminLevel", "adminlevel".equals(kind) ? apply.value : 0);
                json.addProperty("permissionType", "permission".equals(kind) ? apply.value : 0);
                json.addProperty("inviteClientID", String.valueOf(apply.inviterId));
                list.add(json);
            }
        }
        JsonObject result = new JsonObject();
        result.add("applyList", list);
        return Reply.ok("成功", result);
    }

    private synchronized Reply decide(Exchange ex, String kind, boolean agree) {
        JsonObject body = ex.json();
        Group group = group(str(body, "groupID"));
        Member admin = group == null ? null : group.members.get(intOf(body, "clientID"));
        if (admin == null || admin.adminLevel == 0) {
            return Reply.fail(NOT_ALLOWED, "只有管理员可以处理申请");
        }
        List<Integer> ids = ids(body, "applyIDs");
        if (ids.isEmpty() && !str(body, "applyID").isEmpty()) {
            ids.add(intOf(body, "applyID"));
        }
        int handled = 0;
        for (Iterator<Apply> it = group.applies.iterator(); it.hasNext(); ) {
            Apply apply = it.next();
            if (!apply.kind.equals(kind) || !ids.contains(apply.id)) {
                continue;
            }
            if ("adminlevel".equals(kind) && apply.value == 20 && admin.adminLevel != 20) {
                return Reply.fail(NOT_ALLOWED, "只有总管理员可以处理");
            }
            it.remove();
            handled++;
            if (!agree) {
                continue;
            }
            if ("member".equals(kind)) {
                if (!group.members.containsKey(apply.clientId)) {
                    group.members.put(apply.clientId, new Member(apply.clientId, nextMemberId++, 0));
                    joined(group, apply.inviterId, Collections.singletonList(apply.clientId));
                }
            } else {
                Member member = group.members.get(apply.clientId);
                if (member == null) {
                    continue;
                }
                if ("adminlevel".equals(kind)) {
                    if (apply.value == 20) {
                        transferTop(group, admin.clientId, member);
                    } else if (member.adminLevel == 0) {
                        member.adminLevel = 10;
                    }
                } else {
                    group.permissions.get(PERMISSIONS[apply.value - 1]).add(member.clientId);
                }
            }
        }
        if (handled == 0) {
            return Reply.fail(FAILED, "申请不存在");
        }
        return Reply.ok(agree ? "已同意" : "已拒绝", null);
    }

    private synchronized Reply optionList(String name) {
        JsonArray items = new JsonArray();
        for (String title : options.get(name)) {
            JsonObject item = new JsonObject();
            item.addProperty("title", title);
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("dataItemList", items);
        return Reply.ok("成功", result);
    }

    /** The project details sent by CompleteProjectActivity, in the shape WorkGroupImproveBean reads. */
    private synchronized Reply viewAuthentication(Exchange ex) {
        Group group = group(ex.field("groupId"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        JsonObject result = new JsonObject();
        result.add("authentication", group.authentication == null ? null : Reply.copy(group.authentication));
        return Reply.ok(group.authentication == null ? "未提交" : "成功", result);
    }

    private synchronized Reply addAuthentication(Exchange ex) {
        JsonObject sent;
        try {
            JsonElement parsed = new JsonParser().parse(orEmpty(ex.field("jsonStr")));
            sent = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return Reply.fail(FAILED, "数据格式错误");
        }
        Group group = group(str(sent, "groupId"));
        if (group == null) {
            return Reply.fail(NO_GROUP, "项目部不存在");
        }
        if (str(sent, "projectName").trim().isEmpty() || str(sent, "name").trim().isEmpty()) {
            return Reply.fail(FAILED, "请填写完整的项目信息");
        }
        JsonObject auth = new JsonObject();
        for (String key : new String[]{"name", "phone", "company", "projectName", "projectCost", "projectTypeName",
                "city", "district", "clientTypeName", "projectProgressName", "startDate", "successDate"}) {
            auth.addProperty(key, str(sent, key));
        }
        auth.addProperty("projectDepTypeName", str(sent, "projectDeptTypeName"));
        auth.addProperty("projectDetails", str(sent, "projectDetail"));
        auth.addProperty("image", orEmpty(ex.field("fileImage")));
        auth.addProperty("status", 0); // 0 under review
        group.authentication = auth;
        return Reply.ok("提交成功", null);
    }

    // ---- events in the messages tab ----

    /**
     * An event of a group by one of its members (a notice, a sign-in) in every member's group feed
     * and, as a message from that member with chatText, in the others' group chat, whose bubble
     * opens the event's screen.
     */
    void announce(String groupId, int by, int messageType, String detail, String chatText, JsonObject content) {
        List<Integer> members = memberIds(groupId);
        String name = groupName(groupId);
        ContactService contacts = accounts.contacts();
        contacts.deliverToFeed(members, groupId, name, messageType, detail, content);
        AccountService.Account author = accounts.accountById(String.valueOf(by));
        JsonObject chat = contacts.record(1, messageType, String.valueOf(by), author == null ? "" : author.name(), groupId,
                groupId, name, content);
        chat.addProperty("ShowDetailStr", chatText);
        server.chat().sendToGroup(groupId, members, chatText, chat);
    }

    /** Members who joined, in the group feed of every member (2003). */
    private void joined(Group group, int inviter, List<Integer> joined) {
        if (!joined.isEmpty()) {
            feed(group, group.members.keySet(), 2003, inviter, name(inviter) + "邀请" + names(joined) + "加入了项目部");
        }
    }

    /** A change of the group by one member, in the group feed of the members named. */
    private void feed(Group group, Collection<Integer> members, int messageType, int by, String text) {
        JsonObject content = new JsonObject();
        content.addProperty("groupID", String.valueOf(group.id));
        content.addProperty("clientID", String.valueOf(by));
        content.addProperty("content", text);
        accounts.contacts().deliverToFeed(members, String.valueOf(group.id), group.name, messageType, text, content);
    }

    /** The group is gone; each of its members hears it from the system assistant. */
    private void dissolve(Group group) {
        groups.remove(group.id);
        for (int member : group.members.keySet()) {
            accounts.contacts().deliverToAssistant(member, REMOVED, group.name + "已解散");
        }
    }

    private String name(int clientId) {
        return str(person(clientId), "userName");
    }

    private String names(List<Integer> ids) {
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            names.add(name(id));
        }
        return String.join("、", names);
    }

    // ---- helpers ----

    private boolean isTop(Group group, int clientId) {
        Member member = group.members.get(clientId);
        return member != null && member.adminLevel == 20;
    }

    private void dropApplies(Group group, String kind, int clientId) {
        dropApplies(group, kind, clientId, -1);
    }

    private void dropApplies(Group group, String kind, int clientId, int value) {
        for (Iterator<Apply> it = group.applies.iterator(); it.hasNext(); ) {
            Apply apply = it.next();
            if (apply.kind.equals(kind) && apply.clientId == clientId && (value < 0 || apply.value == value)) {
                it.remove();
            }
        }
    }

    private Group group(String id) {
        try {
            return id == null ? null : groups.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String str(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String keep(String value, String old) {
        return value.isEmpty() && old != null ? old : value;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static int intOf(JsonObject json, String name) {
        try {
            return Integer.parseInt(str(json, name).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A JSON array of ids (strings or numbers); unparsable entries are skipped. */
    private static List<Integer> ids(JsonObject json, String name) {
        List<Integer> ids = new ArrayList<>();
        JsonElement value = json.get(name);
        if (value != null && value.isJsonArray()) {
            for (JsonElement id : value.getAsJsonArray()) {
                try {
                    ids.add(Integer.parseInt(id.getAsString().trim()));
                } catch (RuntimeException ignored) {
                    // not an id
                }
            }
        }
        return ids;
    }
}
