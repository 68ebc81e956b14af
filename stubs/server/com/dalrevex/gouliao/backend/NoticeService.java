package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the group announcements of the app backend:
 * appActions/addNotice stores one (title, content, the uploaded image URLs fileImg, fileImg1, ...) and
 * appActions/findNoticeList pages a group's announcements, newest first. The web announcement module
 * publishes through the operator method {@link #publishNotice}.
 *
 * A notice published reaches the group's members as message type 5003 (GroupService.announce): a
 * record in each member's group feed, and a message in the group's chat from the publisher to each
 * other member, whose bubble opens the notice list.
 */
public final class NoticeService {

    private static final Map<BackendServer, NoticeService> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, NoticeService>());

    private final BackendServer server;
    private final List<JsonObject> notices = new ArrayList<>();

    public NoticeService(BackendServer server) {
        this.server = server;
        server.route(BackendServer.ACTIONS + "addNotice", this::add);
        server.route(BackendServer.ACTIONS + "findNoticeList", this::list);
        BY_SERVER.put(server, this);
    }

    /** The notice service of a server. */
    public static NoticeService of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /**
     * The web announcement module's publishing: a member of a group publishes a notice there.
     * Answers the notice's id.
     */
    public String publishNotice(String groupId, int clientId, String title, String content) {
        if (!GroupService.of(server).memberIds(groupId).contains(clientId)) {
            throw new IllegalArgumentException(clientId + " is no member of group " + groupId);
        }
        return publish(groupId, String.valueOf(clientId), title, content, new JsonArray());
    }

    private Reply add(Exchange ex) {
        if (ex.field("groupId") == null || ex.field("title") == null) {
            return Reply.fail(1, "缺少参数");
        }
        JsonArray images = new JsonArray();
        for (String key : ex.form().keySet()) {
            if (key.startsWith("fileImg")) images.add(ex.field(key));
        }
        publish(ex.field("groupId"), ex.field("clientId"), ex.field("title"), ex.field("content"), images);
        return Reply.ok("发布成功", null);
    }

    private String publish(String groupId, String clientId, String title, String content, JsonArray images) {
        JsonObject notice = new JsonObject();
        synchronized (this) {
            notice.addProperty("noticeId", String.valueOf(notices.size() + 1));
            notice.addProperty("groupId", groupId);
            notice.addProperty("clientId", clientId);
            notice.addProperty("title", title);
            notice.addProperty("content", content);
            notice.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            notice.add("imgs", images);
            notices.add(notice);
        }
        AccountService.Account author = server.accounts().accountById(clientId);
        JsonObject event = new JsonObject();
        event.addProperty("groupID", groupId);
        event.addProperty("clientID", clientId);
        event.addProperty("noticeID", notice.get("noticeId").getAsString());
        event.addProperty("title", title);
        event.addProperty("content", content);
        List<String> urls = new ArrayList<>();
        images.forEach(image -> urls.add(image.getAsString()));
        event.addProperty("img", String.join(",", urls));
        GroupService.of(server).announce(groupId, author == null ? -1 : author.clientId, 5003,
                (author == null ? "" : author.name()) + "发布了公告：" + title, "[公告]" + title, event);
        return notice.get("noticeId").getAsString();
    }

    private synchronized Reply list(Exchange ex) {
        int start = Integer.parseInt(ex.field("start"));
        int length = Integer.parseInt(ex.field("length"));
        List<JsonObject> ofGroup = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            if (notices.get(i).get("groupId").getAsString().equals(ex.field("groupId"))) ofGroup.add(notices.get(i));
        }
        JsonArray page = new JsonArray();
        for (int i = start * length; i < Math.min(ofGroup.size(), (start + 1) * length); i++) {
            page.add(Reply.copy(ofGroup.get(i)));
        }
        JsonObject result = new JsonObject();
        result.add("page", page);
        return Reply.ok("", result);
    }
}
