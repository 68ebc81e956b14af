package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.BuildConfig;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts a bean as JSON to the must-arrive paths (BuildConfig.SERVER + "/web-1.0/app/" + path, the
 * same base as Rest) on Rest's shared client. The callback runs on the OkHttp worker thread and
 * gets the raw Response, whose body it reads itself. An answer whose envelope status is not 0, an
 * HTTP error or a network failure goes to onResponseFailed with the message.
 */
public class RequestInterfaceUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public interface MyCallback {
        void onResponseSuccess(Response response);

        void onResponseFailed(String message);
    }

    public static void requestData(Object bean, String path, final MyCallback callback) {
        Request request = new Request.Builder()
                .url(BuildConfig.SERVER + "/web-1.0/app/" + path)
                .post(RequestBody.create(JSON, GsonUtils.toJson(bean)))
                .build();
        Rest.API.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResponseFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.body().close();
                    callback.onResponseFailed("网络交互异常" + response.code());
                    return;
                }
                ResponseBody body = response.body();
                MediaType type = body.contentType();
                String json = body.string();
                String failure = failureOf(json);
                if (failure != null) {
                    callback.onResponseFailed(failure);
                    return;
                }
                // The body was read to look at the status, so the callback gets a copy.
                callback.onResponseSuccess(response.newBuilder()
                        .body(ResponseBody.create(type == null ? JSON : type, json)).build());
            }
        });
    }

    /** The envelope's info when its status is not 0, else null. */
    static String failureOf(String json) {
        try {
            JsonElement element = new JsonParser().parse(json);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("status") && object.get("status").getAsInt() != 0) {
                    return object.has("info") && !object.get("info").isJsonNull()
                            ? object.get("info").getAsString() : "网络交互异常";
                }
            }
            return null;
        } catch (RuntimeException e) {
            return "网络交互异常";
        }
    }
}
