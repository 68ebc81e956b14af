/*
 * Keeps each must-arrive item in an in-memory list guarded by this object's monitor, and handles
 * each route in a synchronized method that reads the JSON body, changes items and queues message
 * records. The create, confirm, comment/add and retry routes are wrapped in notifying, which
 * drains that queue under the lock and then hands each record to the contact service after letting
 * the lock go; a record whose owner does not parse as an int is skipped. Scheduled items get a
 * daemon Timer task that queues their receivers' records and drains them the same way. The
 * constructor registers the routes and stores the instance for of.
 */
package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Part of the backend stand-in (see BackendServer): the must-arrive (必达) paths under REST,
 * JSON bodies: mustarrive/create, list, info, confirm, comment/add, retry, del, search, and
 * unreadcomment/list and unreadcomment/clean (the replies to a client it has not seen yet).
 *
 * A must-arrive item has a poster and receivers; each receiver has a status (0 not confirmed,
 * 1 confirmed), the last alert channel (sendType 1 app, 2 SMS, 3 phone) and a confirm time.
 * Every participant (poster and receivers) holds a relationID for the item; del hides the item
 * from that participant only. list queryType: 0 all, 1 received, 2 sent; newest first, paged by
 * page (from 0) and count. commentUnread counts the comments addressed to the client that the
 * client has not yet seen through info. Answers: 0 success, 1 unknown item / not allowed,
 * 2 bad request.
 *
 * Each step is also delivered as a message record to the messages tab of whom it concerns (the
 * must-arrive row, conversation "9300_<client>", from "9300", the item's text as content and as the
 * line the tab shows, ShowDetailStr): 9300 a new item or a re-remind to
 * its receivers, 9301 a confirmation to the poster, 9302 a reply to whom it answers. They are
 * delivered after this service's lock is let go.
 *
 * A scheduled item (timeDelay 1, sendTime in the future) takes sendTime as its postTime; the poster
 * sees it at once, its receivers only from that time on, when their 9300 records are delivered.
 */
public final class MustArriveService {

    static final int NOT_ALLOWED = 1;
    static final int BAD_REQUEST = 2;

    static final class Receiver {
        final String clientId;
        int status;
        int lastAlertType;
        long confirmTime;

        Receiver(String clientId, int sendType) {
            this.clientId = clientId;
            this.lastAlertType = sendType;
        }
    }

    static final class Item {
        final String id;
        final String postClientId;
        final long postTime;
        final int type;
        final int sendType;
        final JsonElement body;
        final JsonArray imgs;
        final Map<String, Receiver> receivers = new LinkedHashMap<>();
        /** clientID -> relationID, for participants who have not deleted the item. */
        final Map<String, String> relations = new LinkedHashMap<>();
        final List<JsonObject> comments = new ArrayList<>();
        /** clientID -> number of comments to that client already seen. */
        final Map<String, Integer> seenComments = new LinkedHashMap<>();

        Item(String id, String postClientId, long postTime, int type, int sendType, JsonElement body, JsonArray imgs) {
            this.id = id;
            this.postClientId = postClientId;
            this.postTime = postTime;
            this.type = type;
            this.sendType = sendType;
            this.body = body;
            this.imgs = imgs;
        }

        int unconfirmed() {
            int n = 0;
            for (Receiver r : receivers.values()) {
                if (r.status == 0) {
                    n++;
                }
            }
            return n;
        }

        int commentsTo(String clientId) {
            int n = 0;
            for (JsonObject c : comments) {
                if (clientId.equals(str(c, "toID"))) {
                    n++;
                }
            }
            return n;
        }
    }

    private static final Map<BackendServer, MustArriveService> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, MustArriveService>());

    private final BackendServer server;
    private final List<Item> items = new ArrayList<>();
    /** Message records to deliver once the lock is let go: {owner, messageType, text}. */
    private final List<Object[]> notices = new ArrayList<>();
    private int nextId = 1;
    private int nextRelation = 1;
    private int nextComment = 1;
    /** Delivers the 9300 records of scheduled items at their time. */
    private final java.util.Timer scheduler = new java.util.Timer("must-arrive schedule", true);

    public MustArriveService(BackendServer server) {
        this.server = server;
        server.route(BackendServer.REST + "mustarrive/create", ex -> notifying(this.create(ex)));
        server.route(BackendServer.REST + "mustarrive/list", this::list);
        server.route(BackendServer.REST + "mustarrive/info", this::info);
        server.route(BackendServer.REST + "mustarrive/confirm", ex -> notifying(this.confirm(ex)));
        server.route(BackendServer.REST + "mustarrive/comment/add", ex -> notifying(this.addComment(ex)));
        server.route(BackendServer.REST + "mustarrive/retry", ex -> notifying(this.retry(ex)));
        server.route(BackendServer.REST + "mustarrive/del", this::delete);
        server.route(BackendServer.REST + "mustarrive/search", this::search);
        server.route(BackendServer.REST + "mustarrive/unreadcomment/list", this::unreadComments);
        server.route(BackendServer.REST + "mustarrive/unreadcomment/clean", this::cleanUnreadComments);
        BY_SERVER.put(server, this);
    }

    /** The must-arrive service of a server. */
    public static MustArriveService of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** A receiver's last alert channel on an item (1 app, 2 SMS, 3 phone), or -1 (for tests). */
    public synchronized int lastAlertType(String mustArriveId, String clientId) {
        Item item = find(mustArriveId);
        Receiver r = item == null ? null : item.receivers.get(clientId);
        return r == null ? -1 : r.lastAlertType;
    }

    /** The contents of an item's replies, oldest first (for tests). */
    public synchronized List<String> comments(String mustArriveId) {
        List<String> out = new ArrayList<>();
        Item item = find(mustArriveId);
        for (JsonObject c : item == null ? Collections.<JsonObject>emptyList() : item.comments) {
            out.add(str(c, "content"));
        }
        return out;
    }

    private void notice(String owner, int messageType, Item item) {
        notices.add(new Object[]{owner, messageType, titleOf(item)});
    }

    /** Delivers the pending message records outside this service's lock, then answers. */
    private Reply notifying(Reply reply) {
        List<Object[]> out;
        synchronized (this) {
            out = new ArrayList<>(notices);
            notices.clear();
        }
        ContactService contacts = server.accounts().contacts();
        for (Object[] n : out) {
            int owner;
            try {
                owner = Integer.parseInt((String) n[0]);
            } catch (NumberFormatException e) {
                continue;
            }
            JsonObject content = new JsonObject();
            content.addProperty("content", (String) n[2]);
            contacts.deliver(owner, "9300_" + owner, 3, (Integer) n[1], "9300", "必达", (String) n[0], "必达消息", content,
                    (String) n[2]);
        }
        return reply;
    }

    /** The items a client takes part in (for tests). */
    public synchronized List<String> itemIdsOf(String clientId) {
        List<String> ids = new ArrayList<>();
        for (Item item : items) {
            if (item.relations.containsKey(clientId)) {
                ids.add(item.id);
            }
        }
        return ids;
    }

    /** An item as mustarrive/info answers it (postTime, imgs, body, ...), or null (for tests). */
    public synchronized JsonObject detailOf(String mustArriveId) {
        Item item = find(mustArriveId);
        return item == null ? null : detail(item);
    }

    /** A receiver's status on an item: 0 or 1, or -1 when not a receiver (for tests). */
    public synchronized int receiverStatus(String mustArriveId, String clientId) {
        Item item = find(mustArriveId);
        Receiver r = item == null ? null : item.receivers.get(clientId);
        return r == null ? -1 : r.status;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int integer(JsonObject o, String name, int fallback) {
        String s = str(o, name);
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long number(JsonObject o, String name, long fallback) {
        String s = str(o, name);
        try {
            return s == null || s.isEmpty() ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private Item find(String id) {
        for (Item item : items) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    private String nameOf(String clientId) {
        AccountService.Account account = server.accounts().accountById(clientId);
        if (account == null) {
            return "";
        }
        String name = str(account.profile, "userName");
        return name == null ? account.loginName : name;
    }

    private synchronized Reply create(Exchange ex) {
        JsonObject in = ex.json();
        String poster = str(in, "postClientID");
        JsonElement reciveList = in.get("reciveList");
        if (poster == null || reciveList == null || !reciveList.isJsonArray() || reciveList.getAsJsonArray().size() == 0) {
            return Reply.fail(BAD_REQUEST, "请选择接收人");
        }
        int sendType = integer(in, "sendType", 1);
        long delay = number(in, "timeDelay", 0);
        long postTime = delay == 1 ? number(in, "sendTime", System.currentTimeMillis())
                : number(in, "postTime", System.currentTimeMillis());
        if (postTime <= 0) {
            postTime = System.currentTimeMillis();
        }
        JsonElement imgs = in.get("imgs");
        Item item = new Item(String.valueOf(nextId++), poster, postTime, integer(in, "type", 1001), sendType,
                in.has("body") ? Reply.copy(in.get("body")) : JsonNull.INSTANCE,
                imgs != null && imgs.isJsonArray() ? imgs.getAsJsonArray() : new JsonArray());
        item.relations.put(poster, String.valueOf(nextRelation++));
        for (JsonElement r : reciveList.getAsJsonArray()) {
            String id = r.getAsString();
            if (!id.equals(poster) && !item.receivers.containsKey(id)) {
                item.receivers.put(id, new Receiver(id, sendType));
                item.relations.put(id, String.valueOf(nextRelation++));
            }
        }
        if (item.receivers.isEmpty()) {
            return Reply.fail(BAD_REQUEST, "请选择接收人");
        }
        items.add(item);
        if (postTime > System.currentTimeMillis()) {
            scheduler.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    synchronized (MustArriveService.this) {
                        for (String receiver : item.receivers.keySet()) {
                            notice(receiver, 9300, item);
                        }
                    }
                    notifying(null);
                }
            }, new java.util.Date(postTime));
        } else {
            for (String receiver : item.receivers.keySet()) {
                notice(receiver, 9300, item);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("mustArriveID", item.id);
        return Reply.ok("发送成功", result);
    }

    private JsonObject row(Item item, String clientId) {
        JsonObject row = new JsonObject();
        row.addProperty("mustArriveID", item.id);
        row.addProperty("relationID", item.relations.get(clientId));
        row.addProperty("postClientID", item.postClientId);
        row.addProperty("postTime", item.postTime);
        row.addProperty("type", item.type);
        row.add("body", Reply.copy(item.body));
        row.add("imgs", Reply.copy(item.imgs));
        Receiver self = item.receivers.get(clientId);
        row.addProperty("status", self == null ? 1 : self.status);
        row.addProperty("unconfirmNumber", item.unconfirmed());
        row.addProperty("commentNum", item.comments.size());
        Integer seen = item.seenComments.get(clientId);
        row.addProperty("commentUnread", item.commentsTo(clientId) - (seen == null ? 0 : seen));
        return row;
    }

    private List<Item> visible(String clientId, int queryType) {
        List<Item> out = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            if (!item.relations.containsKey(clientId)) {
                continue;
            }
            boolean sent = item.postClientId.equals(clientId);
            if (!sent && item.postTime > System.currentTimeMillis()) {
                continue; // scheduled, not sent yet
            }
            if (queryType == 1 && sent || queryType == 2 && !sent) {
                continue;
            }
            out.add(item);
        }
        out.sort((a, b) -> Long.compare(b.postTime, a.postTime));
        return out;
    }

    private static JsonObject listResult(JsonArray list) {
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private synchronized Reply list(Exchange ex) {
        JsonObject in = ex.json();
        String clientId = str(in, "clientID");
        if (clientId == null) {
            return Reply.fail(BAD_REQUEST, "参数错误");
        }
        int page = Math.max(0, integer(in, "page", 0));
        int count = integer(in, "count", 10);
        List<Item> all = visible(clientId, integer(in, "queryType", 0));
        JsonArray list = new JsonArray();
        int from = count > 0 ? page * count : 0;
        int to = count > 0 ? Math.min(all.size(), from + count) : all.size();
        for (int i = from; i < to; i++) {
            list.add(row(all.get(i), clientId));
        }
        return Reply.ok("成功", listResult(list));
    }

    private synchronized Reply info(Exchange ex) {
        JsonObject in = ex.json();
        Item item = find(str(in, "mustArriveID"));
        if (item == null) {
            return Reply.fail(NOT_ALLOWED, "该必达已删除");
        }
        String clientId = str(in, "clientID");
        if (clientId != null) {
            item.seenComments.put(clientId, item.commentsTo(clientId));
        }
        return Reply.ok("成功", detail(item));
    }

    private JsonObject detail(Item item) {
        JsonObject result = new JsonObject();
        result.addProperty("mustArriveID", item.id);
        result.addProperty("postClientID", item.postClientId);
        result.addProperty("postTime", item.postTime);
        result.addProperty("type", item.type);
        result.addProperty("sendType", item.sendType);
        result.add("body", Reply.copy(item.body));
        result.add("imgs", Reply.copy(item.imgs));
        JsonArray confirmList = new JsonArray();
        JsonArray allConfirmList = new JsonArray();
        for (Receiver r : item.receivers.values()) {
            if (r.status == 1) {
                confirmList.add(r.clientId);
            }
            JsonObject o = new JsonObject();
            o.addProperty("clientID", r.clientId);
            o.addProperty("status", r.status);
            o.addProperty("lastAlertType", r.lastAlertType);
            o.addProperty("confirmTime", r.confirmTime);
            allConfirmList.add(o);
        }
        result.add("confirmList", confirmList);
        result.add("allConfirmList", allConfirmList);
        JsonArray comments = new JsonArray();
        for (JsonObject c : item.comments) {
            comments.add(Reply.copy(c));
        }
        result.add("commentList", comments);
        return result;
    }

    private synchronized Reply confirm(Exchange ex) {
        JsonObject in = ex.json();
        Item item = find(str(in, "mustArriveID"));
        Receiver r = item == null ? null : item.receivers.get(str(in, "clientID"));
        if (r == null) {
            return Reply.fail(NOT_ALLOWED, "不是该必达的接收人");
        }
        if (r.status == 0) {
            r.status = 1;
            r.confirmTime = System.currentTimeMillis();
            notice(item.postClientId, 9301, item);
        }
        return Reply.ok("确认成功", null);
    }

    private synchronized Reply addComment(Exchange ex) {
        JsonObject in = ex.json();
        Item item = find(str(in, "mustArriveID"));
        String from = str(in, "fromID");
        String content = str(in, "content");
        if (item == null || from == null || !item.relations.containsKey(from) && !item.postClientId.equals(from)) {
            return Reply.fail(NOT_ALLOWED, "该必达已删除");
        }
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail(BAD_REQUEST, "请输入回复内容");
        }
        String to = str(in, "toID");
        if (to == null || to.isEmpty()) {
            to = from.equals(item.postClientId) ? "" : item.postClientId;
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentID", String.valueOf(nextComment++));
        c.addProperty("mustArriveID", item.id);
        c.addProperty("groupID", str(in, "groupID"));
        c.addProperty("fromID", from);
        c.addProperty("fromName", nameOf(from));
        c.addProperty("toID", to);
        c.addProperty("toName", to.isEmpty() ? "" : nameOf(to));
        c.addProperty("createTime", number(in, "createTime", System.currentTimeMillis()));
        c.addProperty("type", integer(in, "type", 0));
        c.addProperty("content", content);
        item.comments.add(c);
        if (!to.isEmpty()) {
            notice(to, 9302, item);
        }
        return Reply.ok("回复成功", Reply.copy(c));
    }

    /** Adds the listed clients as receivers and re-alerts those listed who have not confirmed. */
    private synchronized Reply retry(Exchange ex) {
        JsonObject in = ex.json();
        Item item = find(str(in, "mustArriveID"));
        JsonElement alertList = in.get("alertList");
        if (item == null) {
            return Reply.fail(NOT_ALLOWED, "该必达已删除");
        }
        if (alertList == null || !alertList.isJsonArray()) {
            return Reply.fail(BAD_REQUEST, "参数错误");
        }
        int sendType = integer(in, "sendType", item.sendType);
        for (JsonElement e : alertList.getAsJsonArray()) {
            String id = e.getAsString();
            if (id.equals(item.postClientId)) {
                continue;
            }
            Receiver r = item.receivers.get(id);
            if (r == null) {
                item.receivers.put(id, new Receiver(id, sendType));
                item.relations.put(id, String.valueOf(nextRelation++));
                notice(id, 9300, item);
            } else if (r.status == 0) {
                r.lastAlertType = sendType;
                notice(id, 9300, item);
            }
        }
        return Reply.ok("提醒成功", null);
    }

    private synchronized Reply delete(Exchange ex) {
        JsonObject in = ex.json();
        String clientId = str(in, "clientID");
        String relationId = str(in, "relationID");
        for (Item item : items) {
            if (relationId != null && relationId.equals(item.relations.get(clientId))) {
                item.relations.remove(clientId);
                return Reply.ok("删除成功", null);
            }
        }
        return Reply.fail(NOT_ALLOWED, "该必达已删除");
    }

    private static boolean matches(JsonElement body, String query) {
        if (body == null || !body.isJsonObject()) {
            return false;
        }
        for (String key : new String[]{"textStr", "alertStr"}) {
            String s = str(body.getAsJsonObject(), key);
            if (s != null && s.contains(query)) {
                return true;
            }
        }
        return false;
    }

    private synchronized Reply search(Exchange ex) {
        JsonObject in = ex.json();
        String clientId = str(in, "clientID");
        String query = str(in, "queryStr");
        if (clientId == null) {
            return Reply.fail(BAD_REQUEST, "参数错误");
        }
        JsonArray list = new JsonArray();
        for (Item item : visible(clientId, 0)) {
            if (query == null || query.isEmpty() || matches(item.body, query)) {
                list.add(row(item, clientId));
            }
        }
        return Reply.ok("成功", listResult(list));
    }

    private static String titleOf(Item item) {
        if (item.body != null && item.body.isJsonObject()) {
            String text = str(item.body.getAsJsonObject(), "textStr");
            if (text == null || text.isEmpty()) {
                text = str(item.body.getAsJsonObject(), "alertStr");
            }
            if (text != null && !text.isEmpty()) {
                return text;
            }
        }
        return "[必达]";
    }

    private synchronized Reply unreadComments(Exchange ex) {
        String clientId = str(ex.json(), "clientID");
        if (clientId == null) {
            return Reply.fail(BAD_REQUEST, "参数错误");
        }
        JsonArray list = new JsonArray();
        for (Item item : visible(clientId, 0)) {
            Integer seen = item.seenComments.get(clientId);
            int skip = seen == null ? 0 : seen;
            for (JsonObject c : item.comments) {
                if (!clientId.equals(str(c, "toID")) || skip-- > 0) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("unreadTmpID", str(c, "commentID"));
                o.addProperty("commentID", str(c, "commentID"));
                o.addProperty("mustArriveID", item.id);
                o.addProperty("postClientID", item.postClientId);
                o.addProperty("toClientID", clientId);
                o.addProperty("commentBody", str(c, "content"));
                o.addProperty("title", titleOf(item));
                o.add("postTime", c.get("createTime"));
                list.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.add("unreadCommentList", list);
        return Reply.ok("成功", result);
    }

    private synchronized Reply cleanUnreadComments(Exchange ex) {
        String clientId = str(ex.json(), "clientID");
        if (clientId == null) {
            return Reply.fail(BAD_REQUEST, "参数错误");
        }
        for (Item item : visible(clientId, 0)) {
            item.seenComments.put(clientId, item.commentsTo(clientId));
        }
        return Reply.ok("成功", null);
    }
}
