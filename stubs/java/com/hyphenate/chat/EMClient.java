// Stand-in for the chat SDK's EMClient (not served by any reachable registry).
// The entry point of the in-process chat: who is signed in, the chat and group managers, and the
// connection listeners. The chat password is the one the backend stand-in hands out at app login,
// so login asks the backend: POST BuildConfig.SERVER + "/chat/login" with the form fields
// username and password, answered with JSON whose "status" is 0 on success ("info" tells why not).
// The request runs on a worker thread; the callback and the connection listeners are called on
// the main thread. The login's answer also hands over the messages the backend sent the user into
// group chats meanwhile (resultObject.messages: from, to, text, time, messageBody); they are saved
// as received before the callback hears of the login. The members of a group conversation are
// asked of the backend too (groupMembers), on the same worker.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.dalrevex.gouliao.BuildConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EMClient {

    static final String LOGIN_PATH = "/chat/login";
    static final String MEMBERS_PATH = "/chat/members";

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "chat-login");
            thread.setDaemon(true);
            return thread;
        }
    });
    private volatile String currentUser;
    private volatile String currentUserNick;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /**
     * The signed-in user's name, or null.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    /**
     * Checks the name and password with the backend and signs the user in. Errors:
     * INVALID_USER_NAME / INVALID_PASSWORD for empty ones, USER_AUTHENTICATION_FAILED when the
     * backend refuses, SERVER_NOT_REACHABLE when it can't be asked.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        if (username == null || username.trim().isEmpty()) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(EMError.INVALID_USER_NAME, "username is empty");
                }
            });
            return;
        }
        if (password == null || password.isEmpty()) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(EMError.INVALID_PASSWORD, "password is empty");
                }
            });
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final int code;
                final String message;
                final String[] answer = askServer(username, password);
                code = Integer.parseInt(answer[0]);
                message = answer[1];
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code != 0) {
                            callback.onError(code, message);
                            return;
                        }
                        currentUser = username;
                        currentUserNick = null;
                        receive(answer[2]);
                        callback.onSuccess();
                        for (EMConnectionListener listener : connectionListeners) {
                            listener.onConnected();
                        }
                    }
                });
            }
        });
    }

    /** Runs work on the chat worker, in the order given (a login queued later runs after it). */
    void onWorker(Runnable work) {
        worker.execute(work);
    }

    /**
     * The members of a group conversation as the backend names them: POST BuildConfig.SERVER +
     * "/chat/members" with the form field groupId, answered {"status":0,"resultObject":{"members":
     * ["id",..]}}. Empty when the backend can't be asked or knows no such group. Blocks: call it on
     * the worker.
     */
    List<String> groupMembers(String groupId) {
        List<String> members = new java.util.ArrayList<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(BuildConfig.SERVER + MEMBERS_PATH).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(("groupId=" + URLEncoder.encode(groupId, "UTF-8")).getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() >= 400) {
                return members;
            }
            JsonElement parsed = new JsonParser().parse(readAll(connection.getInputStream()));
            if (parsed.isJsonObject() && parsed.getAsJsonObject().has("resultObject")
                    && parsed.getAsJsonObject().get("resultObject").isJsonObject()) {
                JsonObject result = parsed.getAsJsonObject().getAsJsonObject("resultObject");
                if (result.has("members") && result.get("members").isJsonArray()) {
                    for (JsonElement member : result.getAsJsonArray("members")) {
                        members.add(member.getAsString());
                    }
                }
            }
        } catch (IOException | RuntimeException unreachable) {
            // no members known: only users that have the conversation get the message
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return members;
    }

    /**
     * @return {error code (0 for success), message}
     */
    private static String[] askServer(String username, String password) {
        HttpURLConnection connection = null;
        try {
            String form = "username=" + URLEncoder.encode(username, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8");
            connection = (HttpURLConnection) new URL(BuildConfig.SERVER + LOGIN_PATH).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            int httpCode = connection.getResponseCode();
            InputStream in = httpCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : readAll(in);
            JsonObject json;
            try {
                JsonElement parsed = new JsonParser().parse(body);
                json = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            } catch (RuntimeException notJson) {
                json = null;
            }
            if (json == null || !json.has("status")) {
                return new String[]{String.valueOf(EMError.SERVER_NOT_REACHABLE), "chat login answered HTTP " + httpCode};
            }
            if (json.get("status").getAsInt() == 0) {
                JsonElement result = json.get("resultObject");
                JsonElement messages = result != null && result.isJsonObject() ? result.getAsJsonObject().get("messages") : null;
                return new String[]{"0", "", messages != null && messages.isJsonArray() ? messages.toString() : "[]"};
            }
            String info = json.has("info") && !json.get("info").isJsonNull() ? json.get("info").getAsString() : "authentication failed";
            return new String[]{String.valueOf(EMError.USER_AUTHENTICATION_FAILED), info};
        } catch (IOException e) {
            return new String[]{String.valueOf(EMError.SERVER_NOT_REACHABLE), String.valueOf(e.getMessage())};
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Saves the messages of a login's answer (a JSON array) as received group-chat messages. */
    private void receive(String messages) {
        for (JsonElement element : new JsonParser().parse(messages).getAsJsonArray()) {
            JsonObject sent = element.getAsJsonObject();
            EMMessage received = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            received.addBody(new EMTextMessageBody(sent.get("text").getAsString()));
            received.setChatType(EMMessage.ChatType.GroupChat);
            received.setFrom(sent.get("from").getAsString());
            received.setTo(sent.get("to").getAsString());
            received.setMsgTime(sent.get("time").getAsLong());
            received.setStatus(EMMessage.Status.SUCCESS);
            received.setAttribute("messageBody", sent.get("messageBody").getAsString());
            chatManager.saveMessage(received);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static void onMainThread(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }

    /**
     * Signs the user out; the user's conversations stay in the store for the next login.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        currentUserNick = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The signed-in user's display name; false when nobody is signed in or the name is empty.
     */
    public boolean updateCurrentUserNick(String nick) {
        if (currentUser == null || nick == null || nick.trim().isEmpty()) {
            return false;
        }
        currentUserNick = nick.trim();
        return true;
    }

    public String getCurrentUserNick() {
        return currentUserNick;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
