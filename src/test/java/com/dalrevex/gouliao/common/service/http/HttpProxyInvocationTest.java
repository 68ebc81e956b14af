/*
 * Builds a java.lang.reflect.Proxy over a one-method interface with HttpProxyInvocation as its
 * handler and calls it with an activity as the tag. The result comes back by reflection into that
 * activity's private method. The test checks the progress dialog shown during the call, the parsed
 * result, the thread it arrived on and the dialog's dismissal.
 */
package com.dalrevex.gouliao.common.service.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.alrilin.shinelibrary.utils.Md5Utils;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.common.base.annotation.HttpRequest;
import com.dalrevex.gouliao.common.service.entity.LoginUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

/**
 * HttpProxyInvocation posts the @HttpRequest arguments as form fields to baseURL + method name and
 * hands the parsed result to the tag's private refresh method on the main thread, with a progress
 * dialog on the tag while the request runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpProxyInvocationTest {

    /** The shape of IHttpService.register, answered by the backend's appActions/register. */
    interface RegisterService {
        /**
         * The argument names pair positionally with the parameters after the tag; refreshMethod
         * must name a method on the tag's class, and resultClass is the type the response is
         * parsed into.
         */
        @HttpRequest(arguments = {"loginName", "password", "appType", "img", "userName"},
                refreshMethod = "registered", resultClass = LoginUser.class)
        void register(Object tag, String loginName, String password, String appType, String img, String userName);
    }

    /**
     * Public and static so Robolectric can instantiate it as an activity.
     */
    public static class TagActivity extends Activity {
        /**
         * Written by registered and polled by the test; the recorded thread shows where delivery
         * ran.
         */
        LoginUser result;
        Thread thread;

        /**
         * Private, so the handler has to find and call it reflectively by the name "registered".
         */
        private void registered(LoginUser user) {
            result = user;
            thread = Thread.currentThread();
        }
    }

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postsTheArgumentsAndCallsThePrivateRefreshMethodOnTheMainThread() throws Exception {
        TagActivity activity = Robolectric.buildActivity(TagActivity.class).setup().get();
        // Every call on the returned object goes to the handler's invoke with the interface method
        // and its arguments.
        RegisterService service = (RegisterService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{RegisterService.class}, new HttpProxyInvocation());

        service.register(activity, "13800000003", Md5Utils.encode("secret1"), "android", "", "李四");
        // The progress dialog is checked straight after the call returns, so it must be shown
        // before the request completes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(dialog.isShowing());

        // Polls for up to 10 seconds of real time, idling the main looper each round so a delivery
        // posted there can run.
        for (long end = System.currentTimeMillis() + 10000; activity.result == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.result);
        // The refresh method ran on the main looper's thread, not on the thread that made the
        // request.
        assertSame(Looper.getMainLooper().getThread(), activity.thread);
        assertEquals(0, (int) activity.result.getStatus());
        assertEquals("李四", activity.result.getResultObject().getClient().getUserName());
        assertEquals("13800000003", activity.result.getResultObject().getClient().getLoginName());
        // The dialog is dismissed by the time the result has been delivered.
        assertFalse(dialog.isShowing());
    }
}
