/*
 * Keeps one server's memos in an id-ordered map, with ids from a counter starting at 1. The
 * constructor registers six request handlers on the server and records this instance so `of` can
 * find it; every handler and test accessor is synchronized on the instance. Adding a memo requires
 * the poster to be in the group's member ids from GroupService. Updating clears the share and
 * image lists before `fill` re-reads the form, so omitted share ids or images are dropped rather
 * than kept. `list` and `shareList` walk the map newest-first, then `page` treats `start` as a
 * page index: start 1, length 10 returns rows 10 to 19, along with the full count as total.
 * `detail` and `client` build the reply JSON, filling name and picture from account profiles; an
 * unknown account shows its id as the name and an empty picture.
 */
package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the memos (备忘录) of the app backend.
 * MemoCreateActivity posts a form (after UploadImageAndPostHelper put the photos on the upload
 * server) to "web-1.0/app/appActions/addMemo" or ".../updateMemo": clientId, groupId, content,
 * shareClientIds (comma-joined), isRemind ("0" remind, "1" not), remindTime, remindUserType,
 * remindType, memoId (update) and the uploaded image URLs fileImg, fileImg1, ... The IHttpService
 * form posts under appActions: findMemoList (a group's memos, newest first, page start of length;
 * clientId given: only that creator's, content given: only memos containing it), findShareMemoList
 * (memos shared with shareClientIds), findMemo (memo, imgList, clientList of the people shared
 * with) and deleteMemo (creator only). Answers: 0 success, 1 refused (unknown memo, not the
 * creator, not a member of the group), 2 bad request.
 */
public final class MemoService {

    static final int REFUSED = 1;
    static final int BAD_REQUEST = 2;

    static final class Memo {
        final int id;
        final String groupId;
        final int clientId;
        final String createDate;
        String content;
        final Set<Integer> share = new LinkedHashSet<>();
        final List<String> images = new ArrayList<>();
        String isRemind;
        String remindTime;
        String remindUserType;
        String remindType;

        Memo(int id, String groupId, int clientId) {
            this.id = id;
            this.groupId = groupId;
            this.clientId = clientId;
            this.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        }
    }

    private static final Map<BackendServer, MemoService> BY_SERVER = new ConcurrentHashMap<>();

    private final BackendServer server;
    private final TreeMap<Integer, Memo> memos = new TreeMap<>();
    private int nextId = 1;

    /** Adds the paths to a server (one line in BackendServer's constructor); {@link #of} finds it. */
    public MemoService(BackendServer server) {
        this.server = server;
        server.route(BackendServer.REST + "appActions/addMemo", this::add);
        server.route(BackendServer.REST + "appActions/updateMemo", this::update);
        server.route(BackendServer.ACTIONS + "findMemoList", this::list);
        server.route(BackendServer.ACTIONS + "findShareMemoList", this::shareList);
        server.route(BackendServer.ACTIONS + "findMemo", this::find);
        server.route(BackendServer.ACTIONS + "deleteMemo", this::delete);
        BY_SERVER.put(server, this);
    }

    /** The memo service of a server. */
    public static MemoService of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    // ---- operator side, for tests ----

    /** The stored memo as findMemo answers it, or null. */
    public synchronized JsonObject memo(int memoId) {
        Memo memo = memos.get(memoId);
        return memo == null ? null : detail(memo);
    }

    /** The ids of a group's memos, oldest first. */
    public synchronized List<Integer> memoIds(String groupId) {
        List<Integer> ids = new ArrayList<>();
        for (Memo memo : memos.values()) {
            if (memo.groupId.equals(groupId)) {
                ids.add(memo.id);
            }
        }
        return ids;
    }

    // ---- handlers ----

    private synchronized Reply add(Exchange ex) {
        Integer clientId = intOf(ex.field("clientId"));
        String groupId = ex.field("groupId");
        String content = ex.field("content");
        if (clientId == null || groupId == null || content == null || content.trim().isEmpty()) {
            return Reply.fail(BAD_REQUEST, "缺少参数");
        }
        if (!isMember(groupId, clientId)) {
            return Reply.fail(REFUSED, "不是项目部成员");
        }
        Memo memo = new Memo(nextId++, groupId, clientId);
        fill(memo, ex);
        memos.put(memo.id, memo);
        JsonObject result = new JsonObject();
        result.addProperty("memoId", String.valueOf(memo.id));
        return Reply.ok("添加成功", result);
    }

    private synchronized Reply update(Exchange ex) {
        Memo memo = memo(ex.field("memoId"));
        if (memo == null) {
            return Reply.fail(REFUSED, "备忘不存在");
        }
        Integer clientId = intOf(ex.field("clientId"));
        if (clientId == null || clientId != memo.clientId) {
            return Reply.fail(REFUSED, "只有创建人才能编辑");
        }
        String content = ex.field("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail(BAD_REQUEST, "缺少参数");
        }
        memo.share.clear();
        memo.images.clear();
        fill(memo, ex);
        return Reply.ok("更新成功", null);
    }

    private void fill(Memo memo, Exchange ex) {
        memo.content = ex.field("content");
        String share = ex.field("shareClientIds");
        if (share != null) {
            for (String id : share.split(",")) {
                Integer shareId = intOf(id);
                if (shareId != null && shareId != memo.clientId) {
                    memo.share.add(shareId);
                }
            }
        }
        memo.isRemind = ex.field("isRemind") == null ? "1" : ex.field("isRemind");
        memo.remindTime = nonNull(ex.field("remindTime"));
        memo.remindUserType = nonNull(ex.field("remindUserType"));
        memo.remindType = nonNull(ex.field("remindType"));
        // fileImg, fileImg1, fileImg2, ... in that order
        for (int i = 0; ; i++) {
            String url = ex.field(i == 0 ? "fileImg" : "fileImg" + i);
            if (url == null) {
                break;
            }
            memo.images.add(url);
        }
    }

    private synchronized Reply list(Exchange ex) {
        String creator = ex.field("clientId");
        String content = ex.field("content");
        List<Memo> rows = new ArrayList<>();
        for (Memo memo : memos.descendingMap().values()) {
            if (!memo.groupId.equals(ex.field("groupId"))) {
                continue;
            }
            if (creator != null && !creator.isEmpty() && !creator.equals(String.valueOf(memo.clientId))) {
                continue;
            }
            if (content != null && !content.isEmpty() && !memo.content.contains(content)) {
                continue;
            }
            rows.add(memo);
        }
        return page(ex, rows);
    }

    private synchronized Reply shareList(Exchange ex) {
        Integer sharedWith = intOf(ex.field("shareClientIds"));
        List<Memo> rows = new ArrayList<>();
        for (Memo memo : memos.descendingMap().values()) {
            if (memo.groupId.equals(ex.field("groupId")) && sharedWith != null && memo.share.contains(sharedWith)) {
                rows.add(memo);
            }
        }
        return page(ex, rows);
    }

    private Reply page(Exchange ex, List<Memo> rows) {
        Integer start = intOf(ex.field("start"));
        Integer length = intOf(ex.field("length"));
        if (start == null || length == null || start < 0 || length <= 0) {
            return Reply.fail(BAD_REQUEST, "缺少参数");
        }
        JsonArray page = new JsonArray();
        for (int i = start * length; i < rows.size() && i < (start + 1) * length; i++) {
            Memo memo = rows.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("memoId", String.valueOf(memo.id));
            row.addProperty("groupId", memo.groupId);
            row.addProperty("content", memo.content);
            row.addProperty("createDate", memo.createDate);
            row.add("client", client(memo.clientId));
            page.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("page", page);
        result.addProperty("total", rows.size());
        return Reply.ok("查询成功", result);
    }

    private synchronized Reply find(Exchange ex) {
        Memo memo = memo(ex.field("memoId"));
        if (memo == null) {
            return Reply.fail(REFUSED, "备忘不存在");
        }
        return Reply.ok("查询成功", detail(memo));
    }

    private synchronized Reply delete(Exchange ex) {
        Memo memo = memo(ex.field("memoId"));
        if (memo == null) {
            return Reply.fail(REFUSED, "备忘不存在");
        }
        if (!String.valueOf(memo.clientId).equals(ex.field("clientId"))) {
            return Reply.fail(REFUSED, "只有创建人才能删除");
        }
        memos.remove(memo.id);
        return Reply.ok("删除成功", null);
    }

    private JsonObject detail(Memo memo) {
        JsonObject client = client(memo.clientId);
        JsonObject json = new JsonObject();
        json.addProperty("memoId", String.valueOf(memo.id));
        json.addProperty("groupId", memo.groupId);
        json.addProperty("content", memo.content);
        json.addProperty("createDate", memo.createDate);
        json.addProperty("clientId", String.valueOf(memo.clientId));
        json.addProperty("img", client.get("img").getAsString());
        json.add("client", client);
        json.addProperty("isRemind", memo.isRemind);
        json.addProperty("remindType", memo.remindType);
        json.addProperty("remindUserType", memo.remindUserType);
        json.addProperty("timeString", memo.remindTime);
        JsonArray images = new JsonArray();
        for (String url : memo.images) {
            JsonObject image = new JsonObject();
            image.addProperty("img", url);
            images.add(image);
        }
        JsonArray shared = new JsonArray();
        for (int id : memo.share) {
            shared.add(client(id));
        }
        JsonObject result = new JsonObject();
        result.add("memo", json);
        result.add("imgList", images);
        result.add("clientList", shared);
        return result;
    }

    private JsonObject client(int clientId) {
        AccountService.Account account = server.accounts().accountById(String.valueOf(clientId));
        JsonObject client = new JsonObject();
        client.addProperty("clientId", clientId);
        client.addProperty("userName", account == null ? String.valueOf(clientId) : str(account.profile, "userName"));
        client.addProperty("img", account == null ? "" : str(account.profile, "img"));
        return client;
    }

    private boolean isMember(String groupId, int clientId) {
        GroupService groups = GroupService.of(server);
        return groups != null && groups.memberIds(groupId).contains(clientId);
    }

    private Memo memo(String memoId) {
        Integer id = intOf(memoId);
        return id == null ? null : memos.get(id);
    }

    private static Integer intOf(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static String str(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
