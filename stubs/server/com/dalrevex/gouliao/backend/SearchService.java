package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the app backend's searches:
 * appActions/findAllGroupMsgList (serachName, start, length) pages the work groups whose name holds
 * the text, and appActions/findClientList (clientId, start, length, userName) pages the other users
 * whose name holds the text or whose mobile number is the text. Pages are numbered from 0.
 */
public final class SearchService {

    private final BackendServer server;

    SearchService(BackendServer server) {
        this.server = server;
        server.route(BackendServer.ACTIONS + "findAllGroupMsgList", this::findGroups);
        server.route(BackendServer.ACTIONS + "findClientList", this::findClients);
    }

    private Reply findGroups(Exchange ex) {
        String text = ex.field("serachName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject group : GroupService.of(server).groupRows()) {
            if (contains(group, "groupName", text)) {
                found.add(group);
            }
        }
        return page(ex, found);
    }

    private Reply findClients(Exchange ex) {
        String text = ex.field("userName");
        String self = ex.field("clientId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject client : server.accounts().clients()) {
            if (client.get("clientId").getAsString().equals(self)) {
                continue;
            }
            boolean mobile = text != null && client.has("loginName")
                    && text.trim().equals(client.get("loginName").getAsString());
            if (mobile || contains(client, "userName", text)) {
                JsonObject row = new JsonObject();
                row.addProperty("clientId", client.get("clientId").getAsInt());
                row.add("userName", client.get("userName"));
                row.add("img", client.get("img"));
                found.add(row);
            }
        }
        return page(ex, found);
    }

    private static boolean contains(JsonObject row, String name, String text) {
        if (text == null || text.trim().isEmpty() || !row.has(name) || row.get(name).isJsonNull()) {
            return false;
        }
        return row.get(name).getAsString().contains(text.trim());
    }

    private static Reply page(Exchange ex, List<JsonObject> rows) {
        int start;
        int length;
        try {
            start = Integer.parseInt(ex.field("start"));
            length = Integer.parseInt(ex.field("length"));
        } catch (NumberFormatException | NullPointerException e) {
            return Reply.fail(1, "缺少参数");
        }
        JsonArray page = new JsonArray();
        for (int i = start * length; i >= 0 && i < Math.min(rows.size(), (start + 1) * length); i++) {
            page.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("page", page);
        return Reply.ok("", result);
    }
}
