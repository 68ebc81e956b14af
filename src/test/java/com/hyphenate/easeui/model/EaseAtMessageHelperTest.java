/*
 * Tests EaseAtMessageHelper against the in-process chat and a local backend. signIn registers a
 * user over HTTP and logs the chat client in, and received builds incoming group texts whose
 * payload names the mentioned ids. The tests check which groups are marked as mentioning the
 * signed-in user, and which picked members remain once the text is known. The backend starts once
 * for the class, and at the end the shared chat client is signed out before the backend stops.
 */
package com.hyphenate.easeui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.utils.Base64Utils;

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
import java.util.Arrays;
import java.util.Collections;

/**
 * @-mentions: the ids picked while typing, and the groups holding a message that mentions the
 * signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EaseAtMessageHelperTest {

    /**
     * Shared by every test of the class; its port forms the register URL.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        // EMClient is a process-wide singleton, so signing out keeps this class's user from
        // carrying over into later tests.
        EMClient.getInstance().logout(false, null);
        backend.stop();
    }

    /** Registers and signs in a user; returns the client id. */
    private static String signIn(String mobile) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + backend.port()
                + BackendServer.ACTIONS + "register").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        // These are the form fields of the backend's register action, with the same fixed password
        // value for every user.
        out.write(("loginName=" + mobile + "&password=e14fcd72fc01736928c70c08a0328de5").getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            bytes.write(b);
        }
        // The answer's resultObject.client holds the chat id and chat password that login needs.
        JsonObject client = new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject()
                .getAsJsonObject("resultObject").getAsJsonObject("client");
        // A one-element array lets the anonymous callback hand back its outcome. Null means no
        // answer yet, and an error stores its message so the assertion shows why it failed.
        final String[] result = new String[1];
        EMClient.getInstance().login(client.get("clientId").getAsString(), client.get("password").getAsString(), new EMCallBack() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onError(int code, String message) {
                result[0] = message;
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Login asks the backend on a worker thread and posts the callback to the main looper,
        // which Robolectric runs only when idled. This loop waits up to 500 × 10 ms, about 5 s.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ok", result[0]);
        return client.get("clientId").getAsString();
    }

    /** A group text that arrived, as the app's attributes carry it. */
    private static EMMessage received(String group, String text, String atList) {
        TextContent content = new TextContent();
        content.setText(text);
        content.setAtList(atList);
        MessageExtBean ext = new MessageExtBean();
        ext.setMessageType(1001);
        ext.setConversation(group);
        ext.setContent(GsonUtils.toJson(content));
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setFrom("1");
        message.setTo(group);
        message.addBody(new EMTextMessageBody(text));
        // The payload goes in the same Base64 JSON attribute the converter reads, with atList
        // inside the nested TextContent.
        message.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(ext)));
        return message;
    }

    @Test
    public void onlyGroupsWithAMessageMentioningMeAreMarkedUntilOpened() throws Exception {
        String me = signIn("13900000031");
        EaseAtMessageHelper helper = EaseAtMessageHelper.get();

        // Only g-at lists the signed-in id ("99," + me); g-other names someone else and g-none
        // names nobody.
        helper.parseMessages(Arrays.asList(
                received("g-at", "@我 看一下", "99," + me),
                received("g-other", "@别人", "99"),
                received("g-none", "大家好", "")));

        assertTrue(helper.hasAtMeMsg("g-at"));
        assertFalse(helper.hasAtMeMsg("g-other"));
        assertFalse(helper.hasAtMeMsg("g-none"));

        helper.removeAtMeGroup("g-at");
        assertFalse(helper.hasAtMeMsg("g-at"));
    }

    @Test
    public void thePickedMembersCountOnlyWhileTheirNameIsInTheText() {
        EaseAtMessageHelper helper = EaseAtMessageHelper.get();
        helper.addAtUser("12", "张工");
        helper.addAtUser("15", "李工");

        // Both members are picked, but only "@李工" appears in the text, so only 15 is expected.
        assertEquals(Collections.singletonList("15"), helper.getAtMessageUserIds("@李工 明天见"));

        // Clearing the picks leaves no ids, even though the name is still in the text.
        helper.cleanToAtUserList();
        assertTrue(helper.getAtMessageUserIds("@李工 明天见").isEmpty());
    }
}
