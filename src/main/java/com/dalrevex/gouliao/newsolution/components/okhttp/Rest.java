/*
 * Sends JSON requests through a single shared OkHttpClient and returns the results on the Android
 * main thread. post and get both use GsonUtils to turn the object into JSON. Each sends it as a
 * POST to BuildConfig.SERVER + "/web-1.0/app/" + subUrl and queues the call asynchronously. The
 * response body is parsed with Gson into cls, and its public getStatus and getInfo methods are
 * read by reflection. The outcome, together with the caller's act tag, goes to the callback
 * through MainThreadExecutor. Code -1 means an IO or parse/reflection error, a non-2xx response
 * passes its HTTP code, and any other failure passes the body's status.
 */
package com.dalrevex.gouliao.newsolution.components.okhttp;

import com.dalrevex.gouliao.BuildConfig;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.alrilin.shinelibrary.utils.GsonUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public enum Rest {
    /**
     * API is the only constant, so every caller shares this one client and its connection pool.
     */
    API;
    public OkHttpClient client;

    /**
     * The enum constructor runs once, and both 10-second timeouts apply to every request.
     */
    Rest() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).build();
    }

    /**
     * The cls type must declare an int getStatus() and a String getInfo(). A status of 0 counts as
     * success; status 3, for example, becomes onFailed(3, info, act).
     */
    public void post(String subUrl, Object object, final Class<?> cls, final String act, final HttpRequestCallback callback) {
        String strJson = GsonUtils.toJson(object);
        Request request = new Request.Builder()
                .url(BuildConfig.SERVER + "/web-1.0/app/" + subUrl)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson))
                .build();

        // OkHttp calls back on its own worker thread, so results are handed to the main thread
        // only through send*Callback.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Timeouts, DNS failures and refused connections all report code -1 with the
                // exception's message.
                sendFailedCallback(-1, e.getMessage(), act, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String json = response.body().string();
                        // When cls is null, the body is read and closed, but neither callback
                        // runs.
                        if (cls != null) {
                            Object result = new Gson().fromJson(json, cls);
                            Method codeM = cls.getMethod("getStatus");
                            int code = (int) codeM.invoke(result);
                            if (code == 0){
                                sendSuccessCallback(result, act, callback);
                            } else {
                                Method msgM = cls.getMethod("getInfo");
                                String msg = (String) msgM.invoke(result);
                                sendFailedCallback(code, msg, act, callback);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Missing getStatus or getInfo methods, bad JSON and cast failures all end
                        // here as code -1.
                        sendFailedCallback(-1, "网络交互异常", act, callback);
                    } finally {
                        // The body is closed here even when parsing throws.
                        response.body().close();
                    }
                } else {
                    // The body is closed before reporting, and the HTTP status and reason are
                    // passed on, for example onFailed(404, message, act).
                    response.body().close();
                    sendFailedCallback(response.code(), response.message(), act, callback);
                }
            }
        });
    }

    /**
     * This builds the same JSON POST as post. It does not check cls for null, and it treats a
     * status of 200 as success, not 0.
     */
    public void get(String subUrl, Object object, final Class<?> cls, final String act, final HttpRequestCallback callback) {
        String strJson = GsonUtils.toJson(object);
        Request request = new Request.Builder()
                .url(BuildConfig.SERVER + "/web-1.0/app/" + subUrl)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),strJson))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailedCallback(-1, e.getMessage(), act, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String json = response.body().string();
                        Object result = new Gson().fromJson(json, cls);
                        Method codeM = cls.getMethod("getStatus");
                        int code = (int) codeM.invoke(result);
                        // The same response class can pass here and fail in post, because the two
                        // methods test for different success values.
                        if (code == 200){
                            sendSuccessCallback(result, act, callback);
                        } else {
                            Method msgM = cls.getMethod("getInfo");
                            String msg = (String) msgM.invoke(result);
                            sendFailedCallback(code, msg, act, callback);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendFailedCallback(-1, "网络交互异常", act, callback);
                    } finally {
                        response.body().close();
                    }
                } else {
                    response.body().close();
                    sendFailedCallback(response.code(), response.message(), act, callback);
                }
            }
        });
    }

    /**
     * The callback is posted to the main looper so it can touch the UI. A null callback is
     * allowed, and the result is then dropped.
     */
    private void sendSuccessCallback(final Object result, final String act, final HttpRequestCallback callback) {
        new MainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.onResultSuccess(result,act);
                }
            }
        });
    }

    private void sendFailedCallback(final int code, final String msg,final String act, final HttpRequestCallback callback) {
        new MainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if(callback != null){
                    callback.onFailed(code,msg,act);
                }
            }
        });
    }

    /**
     * Each call builds a new map, so a caller may change it without affecting other callers.
     */
    private static HashMap<String, String> commonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceType", "3");
        return params;
    }

    /**
     * Posts runnables to a Handler on the main Looper. Each callback creates its own executor, and
     * they run in the order that Looper's queue receives them.
     */
    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable r) {
            handler.post(r);
        }
    }
}
