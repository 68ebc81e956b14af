package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the group announcements of the app backend:
 * appActions/addNotice stores one (title, content, the uploaded image URLs fileImg, fileImg1, ...) and
 * appActions/findNoticeList pages a group's announcements, newest first.
 */
public final class NoticeService {

    private final List<JsonObject> notices = new ArrayList<>();

    public NoticeService(BackendServer server) {
        server.route(BackendServer.ACTIONS + "addNotice", this::add);
        server.route(BackendServer.ACTIONS + "findNoticeList", this::list);
    }

    private synchronized Reply add(Exchange ex) {
        if (ex.field("groupId") == null || ex.field("title") == null) {
            return Reply.fail(1, "缺少参数");
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeId", String.valueOf(notices.size() + 1));
        notice.addProperty("groupId", ex.field("groupId"));
        notice.addProperty("clientId", ex.field("clientId"));
        notice.addProperty("title", ex.field("title"));
        notice.addProperty("content", ex.field("content"));
        notice.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        JsonArray images = new JsonArray();
        for (String key : ex.form().keySet()) {
            if (key.startsWith("fileImg")) images.add(ex.field(key));
        }
        notice.add("imgs", images);
        notices.add(notice);
        return Reply.ok("发布成功", null);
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
