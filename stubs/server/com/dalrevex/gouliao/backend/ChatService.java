package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the chat service's account check
 * and the messaging service's online-status query.
 * - POST /chat/login (form username = client id, password): status 0 when the password is the chat
 *   password the app login handed out for that user, else status 1. The chat SDK stand-in calls it;
 *   a user who passed it counts as online. The answer hands over the messages the server sent the
 *   user since (resultObject.messages: from, to (a group), text, time and messageBody, the payload
 *   attribute as the app writes it: Base64 of the MessageExtBean JSON), as a chat service hands a
 *   client its offline messages when it connects.
 * - POST messaging-1.0/app/contacter/status (JSON list of ACK messages, AckSendTask): for each
 *   receiver (ToID) whether it is online (1) or not (0), info "success" as AckSendTask expects.
 */
public final class ChatService {

    private final AccountService accounts;
    private final Set<String> online = new LinkedHashSet<>();
    private final Map<String, JsonArray> offline = new LinkedHashMap<>();

    ChatService(AccountService accounts) {
        this.accounts = accounts;
    }

    void register(BackendServer server) {
        server.route("/chat/login", this::login);
        server.route(BackendServer.MESSAGING + "contacter/status", this::status);
    }

    /** Whether a client id passed the chat login. */
    public synchronized boolean isOnline(String clientId) {
        return online.contains(clientId);
    }

    /**
     * A message the server sends into a group's chat in the name of one member (record's FromID;
     * record is the payload in MessageExtBean's shape): each other member gets it at the next chat
     * login.
     */
    public synchronized void sendToGroup(String groupId, Collection<Integer> members, String text, JsonObject record) {
        String from = record.get("FromID").getAsString();
        for (int member : members) {
            if (!String.valueOf(member).equals(from)) {
                JsonObject message = new JsonObject();
                message.addProperty("from", from);
                message.addProperty("to", groupId);
                message.addProperty("text", text);
                message.addProperty("time", record.get("Timestamp").getAsLong());
                message.addProperty("messageBody", Base64.getEncoder().encodeToString(
                        record.toString().getBytes(StandardCharsets.UTF_8)));
                offline.computeIfAbsent(String.valueOf(member), k -> new JsonArray()).add(message);
            }
        }
    }

    private Reply login(Exchange ex) {
        String user = ex.field("username");
        if (!accounts.chatPasswordMatches(user, ex.field("password"))) {
            return Reply.fail(1, "用户名或密码错误");
        }
        JsonObject result = new JsonObject();
        synchronized (this) {
            online.add(user.trim());
            JsonArray messages = offline.remove(user.trim());
            result.add("messages", messages == null ? new JsonArray() : messages);
        }
        return Reply.ok("登录成功", result);
    }

    private synchronized Reply status(Exchange ex) {
        JsonElement body = ex.jsonElement();
        Set<String> receivers = new LinkedHashSet<>();
        if (body != null && body.isJsonArray()) {
            for (JsonElement message : body.getAsJsonArray()) {
                JsonElement to = message.isJsonObject() ? message.getAsJsonObject().get("ToID") : null;
                if (to != null && !to.isJsonNull()) {
                    receivers.add(to.getAsString());
                }
            }
        }
        JsonArray queryList = new JsonArray();
        for (String receiver : receivers) {
            JsonObject entry = new JsonObject();
            entry.addProperty("clientID", receiver);
            entry.addProperty("status", online.contains(receiver) ? 1 : 0);
            queryList.add(entry);
        }
        JsonObject result = new JsonObject();
        result.add("queryList", queryList);
        return Reply.ok("success", result);
    }
}
