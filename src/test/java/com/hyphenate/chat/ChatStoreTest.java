package com.hyphenate.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessageFormatHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat SDK stand-in: login against the backend stand-in's chat password, and the in-process
 * store that both ends of a chat share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatStoreTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Registers a user at the backend; returns {clientId, chat password}. */
    private static String[] register(String mobile) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + backend.port()
                + BackendServer.ACTIONS + "register").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(("loginName=" + mobile + "&password=" + URLEncoder.encode("e10adc3949ba59abbe56e057f20f883e", "UTF-8")).getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            bytes.write(b);
        }
        JsonObject client = new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject()
                .getAsJsonObject("resultObject").getAsJsonObject("client");
        return new String[]{client.get("clientId").getAsString(), client.get("password").getAsString()};
    }

    /** What a callback was told: "ok" or the error code and message. */
    private static final class Outcome implements EMCallBack {
        volatile String result;

        @Override
        public void onSuccess() {
            result = "ok";
        }

        @Override
        public void onError(int code, String message) {
            result = code + ":" + message;
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }

    private static String login(String user, String password) throws InterruptedException {
        Outcome outcome = new Outcome();
        EMClient.getInstance().login(user, password, outcome);
        for (int i = 0; i < 500 && outcome.result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome.result;
    }

    @Test
    public void loginAcceptsOnlyTheChatPasswordTheBackendHandedOut() throws Exception {
        String[] user = register("13900000009");
        EMClient.getInstance().logout(false, null);

        assertTrue(login(user[0], user[1] + "x").startsWith(EMError.USER_AUTHENTICATION_FAILED + ":"));
        assertFalse(EMClient.getInstance().isLoggedInBefore());

        assertEquals("ok", login(user[0], user[1]));
        assertEquals(user[0], EMClient.getInstance().getCurrentUser());
        EMClient.getInstance().logout(false, null);
    }

    @Test
    public void aSentMessageIsStoredAtBothEndsWithItsOwnReadState() throws Exception {
        String[] a = register("13900000001");
        String[] b = register("13900000002");
        EMChatManager chat = EMClient.getInstance().chatManager();
        final List<EMMessage> delivered = new ArrayList<>();
        EMMessageListener listener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
                delivered.addAll(messages);
            }
        };
        chat.addMessageListener(listener);
        try {
            EMClient.getInstance().logout(false, null);
            EMMessage refused = EMMessage.createTxtSendMessage("hi", b[0]);
            Outcome refusedOutcome = new Outcome();
            refused.setMessageStatusCallback(refusedOutcome);
            chat.sendMessage(refused);
            assertEquals(EMError.USER_NOT_LOGIN + ":not logged in", refusedOutcome.result);
            assertEquals(EMMessage.Status.FAIL, refused.status());

            assertEquals("ok", login(a[0], a[1]));
            chat.loadAllConversations();
            EMMessage sent = EMMessage.createTxtSendMessage("你好", b[0]);
            sent.setAttribute("messageBody", "payload");
            Outcome sentOutcome = new Outcome();
            sent.setMessageStatusCallback(sentOutcome);
            chat.sendMessage(sent);
            assertEquals("ok", sentOutcome.result);
            assertEquals(EMMessage.Status.SUCCESS, sent.status());
            assertEquals(1, delivered.size());
            EMConversation toB = chat.getAllConversations().get(b[0]);
            assertEquals(0, toB.getUnreadMsgCount());
            assertEquals("你好", MessageFormatHelper.messageTypeFormat(true, 1001, "A", toB.getLastMessage()));

            EMClient.getInstance().logout(false, null);
            assertEquals("ok", login(b[0], b[1]));
            chat.loadAllConversations();
            EMConversation fromA = chat.getAllConversations().get(a[0]);
            EMMessage received = fromA.getLastMessage();
            assertEquals(EMMessage.Direct.RECEIVE, received.direct());
            assertEquals("payload", received.getStringAttribute("messageBody"));
            assertEquals("A：你好", MessageFormatHelper.messageTypeFormat(false, 1001, "A", received));
            assertEquals(1, fromA.getUnreadMsgCount());
            assertEquals(1, chat.getUnreadMessageCount());
            fromA.markAllMessagesAsRead();
            assertEquals(0, chat.getUnreadMessageCount());

            // Without deleteMessages the next load brings the conversation back; with it, not.
            assertTrue(chat.deleteConversation(a[0], false));
            assertNull(chat.getAllConversations().get(a[0]));
            chat.loadAllConversations();
            assertEquals(1, chat.getAllConversations().get(a[0]).getAllMsgCount());
            assertTrue(chat.deleteConversation(a[0], true));
            chat.loadAllConversations();
            assertNull(chat.getConversation(a[0]));

            EMClient.getInstance().logout(false, null);
            assertEquals("ok", login(a[0], a[1]));
            chat.loadAllConversations();
            assertEquals(1, chat.getConversation(b[0]).getAllMsgCount());
            chat.deleteConversation(b[0], true);
        } finally {
            chat.removeMessageListener(listener);
            EMClient.getInstance().logout(false, null);
        }
    }
}
