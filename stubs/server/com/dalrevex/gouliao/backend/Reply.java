package com.dalrevex.gouliao.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Part of the backend stand-in (see BackendServer): one answer. Most answers are the app's JSON
 * envelope {"status": 0 on success or an error code, "info": the message, "resultObject": the
 * payload}, which every response bean of the app reads.
 */
public final class Reply {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int httpStatus;
    final String contentType;
    final byte[] body;

    private Reply(int httpStatus, String contentType, byte[] body) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.body = body;
    }

    /** A deep copy of a JSON tree (Gson 2.8.0's deepCopy is not public). */
    public static JsonElement copy(JsonElement json) {
        return new JsonParser().parse(GSON.toJson(json));
    }

    /** status 0 with the given info and payload (null leaves resultObject null). */
    public static Reply ok(String info, JsonElement resultObject) {
        return envelope(0, info, resultObject);
    }

    /** An error answer the app reads: the status code its screens branch on and the message. */
    public static Reply fail(int status, String info) {
        return envelope(status, info, null);
    }

    public static Reply envelope(int status, String info, JsonElement resultObject) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("info", info);
        answer.add("resultObject", resultObject);
        return json(200, answer);
    }

    public static Reply json(int httpStatus, JsonElement json) {
        return new Reply(httpStatus, "application/json; charset=utf-8",
                GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data);
    }

    /** An answer outside the app's envelope, for paths no handler serves. */
    public static Reply notFound(String path) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 404);
        answer.addProperty("info", "no such path: " + path);
        return json(404, answer);
    }
}
