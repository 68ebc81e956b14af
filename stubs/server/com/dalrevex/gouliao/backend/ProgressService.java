/*
 * Holds buildings, layer percentages, progress records, remarks and work stages in memory, and
 * serves them through handlers that the constructor registers on BackendServer routes after
 * seeding the common stages of each construction type. One counter, nextId, numbers buildings,
 * records, likes, comments, stages and remarks alike, so no two of them share an id. Adding or
 * deleting buildings, finishing layers and publishing progress first check the progress permission
 * through GroupService. The feed handlers fill the seen and seenReactions maps that the unread
 * counts later read.
 */
package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the project-progress side of the
 * app backend (GouLiaoApi's JSON posts under "gouliaoweb-1.0/app/"): a group's buildings, the
 * progress of each layer (layer 0 is the foundation, -n the basements, 1..n the floors above) for
 * the four construction types (0 foundation, 1 main structure, 2 secondary structure,
 * 3 decoration), the progress records with likes and comments, work stages, and floor remarks.
 *
 * Who may manage progress (add or delete buildings, publish progress) is the group's "progress"
 * permission kept by {@link GroupService}; groupAdminInfo reports it and groupPermissionApply files
 * the same application as the group screens' "group/permission/apply".
 *
 * Construction order: foundation, then the lowest basement up to -1, then 1 up to the top. A layer
 * may start when the one before it has its main structure (the foundation: its foundation work) at
 * 100% (floorsProgressOne's lastIsFinish); progressFinish sets the foundation and the main
 * structure of every layer up to the given one to 100%.
 *
 * Unread marks: a record is unread for a client until a feed (progressList, searchLayer,
 * searchAll) has shown it to them; a client's own record has new reactions when it got likes or
 * comments since a feed last showed it. The building list, the layer list and the work tab
 * (through GroupService) count them.
 */
public final class ProgressService {

    static final int FAILED = 1;

    private static final class Building {
        final String id;
        final String groupId;
        final String clientId;
        final String name;
        final int ground;
        final int underground;
        final long finishTime;
        final Map<Integer, int[]> layers = new LinkedHashMap<>();

        Building(String id, String groupId, String clientId, String name, int ground, int underground, long finishTime) {
            this.id = id;
            this.groupId = groupId;
            this.clientId = clientId;
            this.name = name;
            this.ground = ground;
            this.underground = underground;
            this.finishTime = finishTime;
        }

        boolean hasLayer(int layer) {
            return layer >= -underground && layer <= ground;
        }

        int[] layer(int layer) {
            int[] values = layers.get(layer);
            if (values == null) {
                values = new int[4];
                layers.put(layer, values);
            }
            return values;
        }

        /** Position in the construction order: foundation 0, basements from the lowest, then floors. */
        int order(int layer) {
            if (layer == 0) {
                return 0;
            }
            return layer < 0 ? layer + underground + 1 : underground + layer;
        }
    }

    private static final class Record {
        final JsonObject json;

        Record(JsonObject json) {
            this.json = json;
        }

        String str(String name) {
            JsonElement value = json.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }

    private static final class Remark {
        final String id;
        final String buildingId;
        final int layer;
        final String clientId;
        final String clientName;
        final String detail;
        final JsonArray img;
        final JsonArray shareList;
        final long createTime = System.currentTimeMillis();
        final Set<String> readers = new HashSet<>();

        Remark(String id, String buildingId, int layer, String clientId, String clientName, String detail, JsonArray img, JsonArray shareList) {
            this.id = id;
            this.buildingId = buildingId;
            this.layer = layer;
            this.clientId = clientId;
            this.clientName = clientName;
            this.detail = detail;
            this.img = img;
            this.shareList = shareList;
        }
    }

    private final BackendServer server;
    private final AccountService accounts;
    private final Map<String, Building> buildings = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final List<Remark> remarks = new ArrayList<>();
    private final List<JsonObject> workstages = new ArrayList<>();
    /** Per client, the progress records a feed (progressList, searchLayer, searchAll) has shown them. */
    private final Map<String, Set<String>> seen = new LinkedHashMap<>();
    /** Per client, how many likes and comments a feed last showed them on each of their records. */
    private final Map<String, Map<String, Integer>> seenReactions = new LinkedHashMap<>();
    private int nextId = 1;

    private static final Map<BackendServer, ProgressService> BY_SERVER = new java.util.concurrent.ConcurrentHashMap<>();

    /** The progress service of a server. */
    public static ProgressService of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    ProgressService(BackendServer server) {
        BY_SERVER.put(server, this);
        this.server = server;
        this.accounts = server.accounts();
        String[][] stages = {
                {"土方开挖", "垫层", "基础钢筋", "基础混凝土"},
                {"钢筋绑扎", "模板支设", "混凝土浇筑"},
                {"砌体", "构造柱", "圈梁"},
                {"抹灰", "涂料", "地面"}};
        for (int type = 0; type < stages.length; type++) {
            for (String name : stages[type]) {
                addStage("", "", name, "", type);
            }
        }
        register(server);
    }

    void register(BackendServer server) {
        String a = BackendServer.API;
        server.route(a + "group/admin/info", this::groupAdminInfo);
        server.route(a + "group/permission/apply", this::groupPermissionApply);
        server.route(a + "addBuilding", this::addBuilding);
        server.route(a + "building/list", this::buildingList);
        server.route(a + "deleteProgress", this::deleteBuilding);
        server.route(a + "floorsProgressAll", this::floorsProgressAll);
        server.route(a + "floorsProgressOne", this::floorsProgressOne);
        server.route(a + "progressFinish", this::progressFinish);
        server.route(a + "addProgress", this::addProgress);
        server.route(a + "progressList", ex -> records(ex, null, null));
        server.route(a + "searchLayer", ex -> records(ex, ex.json().get("layer").getAsInt(), null));
        server.route(a + "searchAll", ex -> records(ex, null, ex.jsonString("queryString")));
        server.route(a + "obtainProgressCount", this::progressCount);
        server.route(a + "addZan", this::addZan);
        server.route(a + "addComment", this::addComment);
        server.route(a + "getWorkstage", this::getWorkstage);
        server.route(a + "addWorkstage", this::addWorkstage);
        server.route(a + "createRemake", this::createRemake);
        server.route(a + "showRemakeList", this::showRemakeList);
        server.route(a + "showRemakeInfo", this::showRemakeInfo);
    }

    // ---- operator side, for tests and the start ----

    /** The progress of one layer and construction type of a building, or -1 when there is none. */
    public synchronized int progress(String buildingId, int layer, int constructionType) {
        Building building = buildings.get(buildingId);
        if (building == null || !building.hasLayer(layer)) {
            return -1;
        }
        int[] values = building.layers.get(layer);
        return values == null ? 0 : values[constructionType];
    }

    /** The id of a group's building with the given name, or null. */
    public synchronized String buildingId(String groupId, String name) {
        for (Building building : buildings.values()) {
            if (building.groupId.equals(groupId) && building.name.equals(name)) {
                return building.id;
            }
        }
        return null;
    }

    /** The summaries of a building's progress records, oldest first. */
    public synchronized List<String> summaries(String buildingId) {
        List<String> out = new ArrayList<>();
        for (Record record : records) {
            if (record.str("buildingID").equals(buildingId)) {
                out.add(record.str("summary"));
            }
        }
        return out;
    }

    /** The likes and comments on a building's records, oldest first: "赞 likerId" or "fromId>toId: content". */
    public synchronized List<String> reactions(String buildingId) {
        List<String> out = new ArrayList<>();
        for (Record record : records) {
            if (!record.str("buildingID").equals(buildingId)) {
                continue;
            }
            for (JsonElement zan : record.json.getAsJsonArray("zanList")) {
                out.add("赞 " + zan.getAsJsonObject().get("clientID").getAsString());
            }
            for (JsonElement comment : record.json.getAsJsonArray("commentList")) {
                JsonObject c = comment.getAsJsonObject();
                out.add(c.get("fromID").getAsString() + ">" + c.get("toID").getAsString() + ": " + c.get("content").getAsString());
            }
        }
        return out;
    }

    /** The people a layer's remarks are shared with, oldest remark first. */
    public synchronized List<String> remarkShares(String buildingId, int layer) {
        List<String> out = new ArrayList<>();
        for (Remark remark : remarks) {
            if (remark.buildingId.equals(buildingId) && remark.layer == layer) {
                for (JsonElement id : remark.shareList) {
                    out.add(id.getAsString());
                }
            }
        }
        return out;
    }

    /** The texts of the remarks on one layer of a building, oldest first. */
    public synchronized List<String> remarks(String buildingId, int layer) {
        List<String> out = new ArrayList<>();
        for (Remark remark : remarks) {
            if (remark.buildingId.equals(buildingId) && remark.layer == layer) {
                out.add(remark.detail);
            }
        }
        return out;
    }

    // ---- permission ----

    private boolean mayManage(String groupId, String clientId) {
        GroupService groups = GroupService.of(server);
        try {
            return groups != null && groups.hasPermission(groupId, Integer.parseInt(clientId), "progress");
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private Reply groupAdminInfo(Exchange ex) {
        JsonObject permission = new JsonObject();
        permission.addProperty("progress", mayManage(ex.jsonString("groupID"), ex.jsonString("clientID")) ? 1 : 0);
        JsonObject result = new JsonObject();
        result.add("permission", permission);
        return Reply.ok("查询成功", result);
    }

    /** The same application as the group screens' permission apply: passed on to that path. */
    private Reply groupPermissionApply(Exchange ex) throws Exception {
        URL url = new URL("http://localhost:" + server.port() + BackendServer.REST + "group/permission/apply");
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(ex.body());
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
        }
        return Reply.json(200, new com.google.gson.JsonParser().parse(new String(answer.toByteArray(), StandardCharsets.UTF_8)));
    }

    // ---- buildings ----

    private synchronized Reply addBuilding(Exchange ex) {
        JsonObject body = ex.json();
        String groupId = ex.jsonString("groupID");
        String clientId = ex.jsonString("clientID");
        String name = ex.jsonString("buildName");
        if (!mayManage(groupId, clientId)) {
            return Reply.fail(FAILED, "您没有工程进度权限");
        }
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail(FAILED, "请输入建筑名称");
        }
        if (buildingId(groupId, name.trim()) != null) {
            return Reply.fail(FAILED, "该建筑名称已存在");
        }
        int ground = body.get("groundNumber").getAsInt();
        int underground = body.get("undergroundNumber").getAsInt();
        if (ground < 0 || ground > 100 || underground < 0 || underground > 10 || ground + underground == 0) {
            return Reply.fail(FAILED, "楼层数不对");
        }
        String id = String.valueOf(nextId++);
        buildings.put(id, new Building(id, groupId, clientId, name.trim(), ground, underground, body.get("finishTime").getAsLong()));
        return Reply.ok("添加成功", null);
    }

    private synchronized Reply buildingList(Exchange ex) {
        String groupId = ex.jsonString("groupID");
        JsonArray list = new JsonArray();
        for (Building building : buildings.values()) {
            if (!building.groupId.equals(groupId)) {
                continue;
            }
            JsonObject json = new JsonObject();
            json.addProperty("buildingID", building.id);
            json.addProperty("clientID", building.clientId);
            json.addProperty("groupID", building.groupId);
            json.addProperty("buildName", building.name);
            json.addProperty("groundNumber", building.ground);
            json.addProperty("undergroundNumber", building.underground);
            json.addProperty("finishTime", building.finishTime);
            json.addProperty("baseProgress", progress(building.id, 0, 0));
            // the other stages: their average over all floors (layer 0 excluded)
            String[] names = {"mainBodyProgress", "secondProgress", "ornamentProgress"};
            int floors = building.ground + building.underground;
            for (int type = 1; type <= 3; type++) {
                int sum = 0;
                for (int layer = -building.underground; layer <= building.ground; layer++) {
                    if (layer != 0) {
                        sum += progress(building.id, layer, type);
                    }
                }
                json.addProperty(names[type - 1], sum / floors);
            }
            json.addProperty("unreadNum", unreadRecords(building.id, null, ex.jsonString("clientID")));
            list.add(json);
        }
        return Reply.ok("查询成功", list);
    }

    private synchronized Reply deleteBuilding(Exchange ex) {
        Building building = buildings.get(ex.jsonString("buildingID"));
        if (building == null) {
            return Reply.fail(FAILED, "建筑不存在");
        }
        if (!mayManage(building.groupId, ex.jsonString("clientID"))) {
            return Reply.fail(FAILED, "您没有工程进度权限");
        }
        if (count(building.id) > 10) {
            return Reply.fail(FAILED, "您更新的进度超过10条，不能再删除。");
        }
        buildings.remove(building.id);
        records.removeIf(record -> record.str("buildingID").equals(building.id));
        remarks.removeIf(remark -> remark.buildingId.equals(building.id));
        return Reply.ok("删除成功", null);
    }

    // ---- layers ----

    private static JsonArray detail(int[] values) {
        JsonArray detail = new JsonArray();
        for (int type = 0; type < 4; type++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("constructionType", type);
            entry.addProperty("progress", values == null ? 0 : values[type]);
            detail.add(entry);
        }
        return detail;
    }

    private synchronized Reply floorsProgressAll(Exchange ex) {
        Building building = buildings.get(ex.jsonString("buildingID"));
        if (building == null) {
            return Reply.fail(FAILED, "建筑不存在");
        }
        JsonArray list = new JsonArray();
        for (int layer = -building.underground; layer <= building.ground; layer++) {
            JsonObject json = new JsonObject();
            json.addProperty("layerNum", layer);
            json.addProperty("backInfoUnread", unreadRemarks(building.id, layer, ex.jsonString("clientID")));
            json.addProperty("newProgressUnread", unreadRecords(building.id, layer, ex.jsonString("clientID")));
            json.addProperty("newZanOrPost", newReactions(building.id, layer, ex.jsonString("clientID")));
            json.add("detail", detail(building.layers.get(layer)));
            list.add(json);
        }
        return Reply.ok("查询成功", list);
    }

    /** Whether the layer before this one in the construction order is finished. */
    private boolean lastIsFinish(Building building, int layer) {
        int order = building.order(layer);
        if (order <= 0) {
            return true;
        }
        if (order == 1) {
            return progress(building.id, 0, 0) == 100;
        }
        int previous = layer == 1 ? -1 : layer - 1;
        return progress(building.id, previous, 1) == 100;
    }

    private synchronized Reply floorsProgressOne(Exchange ex) {
        Building building = buildings.get(ex.jsonString("buildingID"));
        int layer = ex.json().get("layer").getAsInt();
        if (building == null || !building.hasLayer(layer)) {
            return Reply.fail(FAILED, "楼层不存在");
        }
        JsonObject progress = new JsonObject();
        progress.addProperty("layerNum", layer);
        progress.add("detail", detail(building.layers.get(layer)));
        JsonObject result = new JsonObject();
        result.addProperty("lastIsFinish", lastIsFinish(building, layer) ? 1 : 0);
        result.add("progress", progress);
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply progressFinish(Exchange ex) {
        Building building = buildings.get(ex.jsonString("buildingID"));
        if (building == null) {
            return Reply.fail(FAILED, "建筑不存在");
        }
        if (!mayManage(building.groupId, ex.jsonString("clientID"))) {
            return Reply.fail(FAILED, "您没有工程进度权限");
        }
        int layer = ex.json().get("layer").getAsInt();
        building.layer(0)[0] = 100;
        if (layer != 0 && building.hasLayer(layer)) {
            int upTo = building.order(layer);
            for (int other = -building.underground; other <= building.ground; other++) {
                if (other != 0 && building.order(other) <= upTo) {
                    building.layer(other)[1] = 100;
                }
            }
        }
        return Reply.ok("Success", null);
    }

    // ---- progress records ----

    private synchronized Reply addProgress(Exchange ex) {
        JsonObject body = ex.json();
        Building building = buildings.get(ex.jsonString("buildingID"));
        if (building == null) {
            return Reply.fail(FAILED, "建筑不存在");
        }
        String clientId = ex.jsonString("clientID");
        if (!mayManage(building.groupId, clientId)) {
            return Reply.fail(FAILED, "您没有工程进度权限");
        }
        int layer = body.get("layer").getAsInt();
        int type = body.get("constructionType").getAsInt();
        int progress = body.get("progress").getAsInt();
        if (!building.hasLayer(layer) || type < 0 || type > 3 || (layer == 0) != (type == 0)) {
            return Reply.fail(FAILED, "楼层或施工类型不对");
        }
        if (progress < 0 || progress > 100) {
            return Reply.fail(FAILED, "进度不对");
        }
        if (progress < building.layer(layer)[type]) {
            return Reply.fail(FAILED, "进度不能小于当前进度");
        }
        building.layer(layer)[type] = progress;
        JsonObject json = new JsonObject();
        json.addProperty("progressID", String.valueOf(nextId++));
        json.addProperty("buildingID", building.id);
        json.addProperty("groupID", building.groupId);
        json.addProperty("layer", layer);
        json.addProperty("layerName", layer == 0 ? "基础" : layer + "层");
        json.addProperty("constructionType", type);
        json.addProperty("progress", progress);
        json.addProperty("clientID", clientId);
        AccountService.Account account = accounts.accountById(clientId);
        String name = ex.jsonString("clientName");
        if ((name == null || name.isEmpty()) && account != null && account.profile.has("userName")) {
            name = account.profile.get("userName").getAsString();
        }
        json.addProperty("clientName", name);
        json.addProperty("clientImg", account != null && account.profile.has("img") ? account.profile.get("img").getAsString() : "");
        GroupService groups = GroupService.of(server);
        String position = groups == null ? null : groups.position(building.groupId, Integer.parseInt(clientId));
        json.addProperty("position", position == null ? "" : position);
        json.addProperty("summary", ex.jsonString("summary"));
        json.addProperty("imgs", ex.jsonString("imgs"));
        json.addProperty("finishTime", body.get("finishTime").getAsLong());
        json.addProperty("postTime", System.currentTimeMillis());
        json.add("zanList", new JsonArray());
        json.add("commentList", new JsonArray());
        json.add("workstageList", body.has("workstageList") ? body.get("workstageList") : new JsonArray());
        records.add(new Record(json));
        return Reply.ok("发布成功", null);
    }

    /** A building's records, newest first, of one layer or matching a keyword when given. */
    private synchronized Reply records(Exchange ex, Integer layer, String query) {
        String buildingId = ex.jsonString("buildingID");
        if (!buildings.containsKey(buildingId)) {
            return Reply.fail(FAILED, "建筑不存在");
        }
        JsonArray list = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            Record record = records.get(i);
            if (!record.str("buildingID").equals(buildingId)) {
                continue;
            }
            if (layer != null && record.json.get("layer").getAsInt() != layer) {
                continue;
            }
            if (query != null && !(record.str("summary").contains(query) || record.str("clientName").contains(query)
                    || record.str("layerName").contains(query))) {
                continue;
            }
            list.add(Reply.copy(record.json));
            seenBy(ex.jsonString("clientID")).add(record.str("progressID"));
            if (record.str("clientID").equals(ex.jsonString("clientID"))) {
                reactionsSeenBy(ex.jsonString("clientID")).put(record.str("progressID"), reactions(record));
            }
        }
        return Reply.ok("查询成功", list);
    }

    private Set<String> seenBy(String clientId) {
        Set<String> ids = seen.get(clientId);
        if (ids == null) {
            ids = new HashSet<>();
            seen.put(clientId, ids);
        }
        return ids;
    }

    /** Records of a building (one layer, or all when null) by others that no feed has shown the client yet. */
    private int unreadRecords(String buildingId, Integer layer, String clientId) {
        Set<String> ids = seenBy(clientId);
        int unread = 0;
        for (Record record : records) {
            if (record.str("buildingID").equals(buildingId) && !record.str("clientID").equals(clientId)
                    && (layer == null || record.json.get("layer").getAsInt() == layer)
                    && !ids.contains(record.str("progressID"))) {
                unread++;
            }
        }
        return unread;
    }

    private Map<String, Integer> reactionsSeenBy(String clientId) {
        Map<String, Integer> counts = seenReactions.get(clientId);
        if (counts == null) {
            counts = new LinkedHashMap<>();
            seenReactions.put(clientId, counts);
        }
        return counts;
    }

    private static int reactions(Record record) {
        return record.json.getAsJsonArray("zanList").size() + record.json.getAsJsonArray("commentList").size();
    }

    /** The client's own records of a layer that got likes or comments since a feed last showed them. */
    private int newReactions(String buildingId, int layer, String clientId) {
        Map<String, Integer> counts = reactionsSeenBy(clientId);
        int changed = 0;
        for (Record record : records) {
            if (record.str("buildingID").equals(buildingId) && record.str("clientID").equals(clientId)
                    && record.json.get("layer").getAsInt() == layer) {
                Integer shown = counts.get(record.str("progressID"));
                if (reactions(record) > (shown == null ? 0 : shown)) {
                    changed++;
                }
            }
        }
        return changed;
    }

    /** The group's unread progress records for a client: the work tab's progress dot. */
    public synchronized int unreadRecordsOfGroup(String groupId, String clientId) {
        int unread = 0;
        for (Building building : buildings.values()) {
            if (building.groupId.equals(groupId)) {
                unread += unreadRecords(building.id, null, clientId);
            }
        }
        return unread;
    }

    private int count(String buildingId) {
        int count = 0;
        for (Record record : records) {
            if (record.str("buildingID").equals(buildingId)) {
                count++;
            }
        }
        return count;
    }

    private synchronized Reply progressCount(Exchange ex) {
        JsonObject result = new JsonObject();
        result.addProperty("count", count(ex.jsonString("buildingID")));
        return Reply.ok("查询成功", result);
    }

    private Record record(String progressId) {
        for (Record record : records) {
            if (record.str("progressID").equals(progressId)) {
                return record;
            }
        }
        return null;
    }

    /**
     * A like: the feeds send the liker as clientID/clientName and the record's author as
     * pushClientID (their ZanList rows read clientID as the liker); one like per liker and record.
     */
    private synchronized Reply addZan(Exchange ex) {
        Record record = record(ex.jsonString("progressID"));
        if (record == null) {
            return Reply.fail(FAILED, "进度不存在");
        }
        String liker = ex.jsonString("clientID");
        JsonArray zans = record.json.getAsJsonArray("zanList");
        for (JsonElement zan : zans) {
            if (liker != null && liker.equals(zan.getAsJsonObject().get("clientID").getAsString())) {
                JsonObject result = new JsonObject();
                result.addProperty("zanID", zan.getAsJsonObject().get("zanID").getAsString());
                return Reply.ok("已赞过", result);
            }
        }
        JsonObject zan = new JsonObject();
        String id = String.valueOf(nextId++);
        zan.addProperty("zanID", id);
        zan.addProperty("progressID", record.str("progressID"));
        zan.addProperty("pushClientID", record.str("clientID"));
        zan.addProperty("clientID", liker);
        String name = ex.jsonString("clientName");
        AccountService.Account account = accounts.accountById(liker);
        if ((name == null || name.isEmpty()) && account != null && account.profile.has("userName")) {
            name = account.profile.get("userName").getAsString();
        }
        zan.addProperty("clientName", name == null ? liker : name);
        zan.addProperty("groupID", ex.jsonString("groupID"));
        zan.addProperty("creatTime", System.currentTimeMillis());
        zans.add(zan);
        JsonObject result = new JsonObject();
        result.addProperty("zanID", id);
        return Reply.ok("点赞成功", result);
    }

    private synchronized Reply addComment(Exchange ex) {
        Record record = record(ex.jsonString("progressID"));
        String content = ex.jsonString("content");
        if (record == null) {
            return Reply.fail(FAILED, "进度不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail(FAILED, "请输入评论内容");
        }
        JsonObject comment = Reply.copy(ex.json()).getAsJsonObject();
        String id = String.valueOf(nextId++);
        comment.addProperty("commentID", id);
        comment.addProperty("creatTime", System.currentTimeMillis());
        record.json.getAsJsonArray("commentList").add(comment);
        JsonObject result = new JsonObject();
        result.addProperty("commentID", id);
        return Reply.ok("评论成功", result);
    }

    // ---- work stages ----

    private void addStage(String clientId, String groupId, String name, String info, int type) {
        JsonObject stage = new JsonObject();
        stage.addProperty("workstageID", String.valueOf(nextId++));
        stage.addProperty("clientID", clientId);
        stage.addProperty("groupID", groupId);
        stage.addProperty("workstageName", name);
        stage.addProperty("workstageinfo", info);
        stage.addProperty("type", type);
        workstages.add(stage);
    }

    /** The stages of a construction type: the common ones and those the client added. */
    private synchronized Reply getWorkstage(Exchange ex) {
        String clientId = ex.jsonString("clientID");
        int type = ex.json().get("type").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject stage : workstages) {
            String owner = stage.get("clientID").getAsString();
            if (stage.get("type").getAsInt() == type && (owner.isEmpty() || owner.equals(clientId))) {
                list.add(Reply.copy(stage));
            }
        }
        return Reply.ok("查询成功", list);
    }

    private synchronized Reply addWorkstage(Exchange ex) {
        String name = ex.jsonString("workstageName");
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail(FAILED, "请输入工序名称");
        }
        int type = ex.json().has("type") ? ex.json().get("type").getAsInt() : 0;
        addStage(ex.jsonString("clientID"), ex.jsonString("groupID"), name.trim(), ex.jsonString("workstageinfo"), type);
        return Reply.ok("添加成功", null);
    }

    // ---- remarks ----

    private int unreadRemarks(String buildingId, int layer, String clientId) {
        int unread = 0;
        for (Remark remark : remarks) {
            if (remark.buildingId.equals(buildingId) && remark.layer == layer && !remark.clientId.equals(clientId)
                    && !remark.readers.contains(clientId)) {
                unread++;
            }
        }
        return unread;
    }

    private synchronized Reply createRemake(Exchange ex) {
        JsonObject body = ex.json();
        Building building = buildings.get(ex.jsonString("buildingID"));
        int layer = body.get("layer").getAsInt();
        if (building == null || !building.hasLayer(layer)) {
            return Reply.fail(FAILED, "楼层不存在");
        }
        String detail = ex.jsonString("detail");
        JsonArray img = body.has("img") && body.get("img").isJsonArray() ? body.getAsJsonArray("img") : new JsonArray();
        JsonArray share = body.has("shareList") && body.get("shareList").isJsonArray() ? body.getAsJsonArray("shareList") : new JsonArray();
        if ((detail == null || detail.trim().isEmpty()) && img.size() == 0) {
            return Reply.fail(FAILED, "请输入备注内容");
        }
        String clientId = ex.jsonString("clientID");
        AccountService.Account account = accounts.accountById(clientId);
        String name = account != null && account.profile.has("userName") ? account.profile.get("userName").getAsString() : clientId;
        remarks.add(new Remark(String.valueOf(nextId++), building.id, layer, clientId, name, detail, img, share));
        return Reply.ok("备注成功", null);
    }

    private synchronized Reply showRemakeList(Exchange ex) {
        String buildingId = ex.jsonString("buildingID");
        String clientId = ex.jsonString("clientID");
        int layer = ex.json().get("layer").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = remarks.size() - 1; i >= 0; i--) {
            Remark remark = remarks.get(i);
            if (remark.buildingId.equals(buildingId) && remark.layer == layer) {
                JsonObject json = new JsonObject();
                json.addProperty("backupID", remark.id);
                json.addProperty("clientID", remark.clientId);
                json.addProperty("clientName", remark.clientName);
                json.addProperty("detail", remark.detail);
                json.addProperty("createTime", remark.createTime);
                json.addProperty("isRead", remark.clientId.equals(clientId) || remark.readers.contains(clientId) ? 1 : 0);
                list.add(json);
            }
        }
        return Reply.ok("查询成功", list);
    }

    private synchronized Reply showRemakeInfo(Exchange ex) {
        String id = ex.jsonString("backupID");
        for (Remark remark : remarks) {
            if (remark.id.equals(id)) {
                remark.readers.add(ex.jsonString("clientID"));
                JsonObject json = new JsonObject();
                json.addProperty("clientID", remark.clientId);
                json.addProperty("detail", remark.detail);
                json.add("img", Reply.copy(remark.img));
                json.add("shareList", Reply.copy(remark.shareList));
                return Reply.ok("查询成功", json);
            }
        }
        return Reply.fail(FAILED, "备注不存在");
    }
}
