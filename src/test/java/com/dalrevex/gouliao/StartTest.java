/*
 * Drives the app's startup screens under Robolectric against a local BackendServer that is started
 * before each test and stopped after it. Tests share state through SettingPrefUtil preferences and
 * the EMClient and DemoHelper singletons, which tearDown logs out of. storeSession registers and
 * logs in through the app's own GouLiaoApi, then writes the preferences the splash screen reads.
 * launch creates a screen, and awaitNextActivity polls until that screen starts another. Both
 * advance the paused main looper, so delayed work actually runs.
 */
package com.dalrevex.gouliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alrilin.shinelibrary.utils.Md5Utils;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.chatextension.DemoHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.splash.SplashActivity;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start, with the real UnionApplication from the manifest and the backend stand-in: a new
 * install goes splash → login; a stored session logs in again (backend, then chat) and lands on
 * the main screen; the main screen's tabs record the tab shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Expected screens are compared by class name string, as this prefix plus a subpackage and
     * class, e.g. PKG + "main.MainActivity".
     */
    private static final String PKG = "com.dalrevex.gouliao.newsolution.ui.";
    /**
     * Credentials storeSession uses for both register and login; the password is stored raw in
     * preferences but sent MD5-encoded to login.
     */
    private static final String MOBILE = "13800000009";
    private static final String PASSWORD = "secret9";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test answers the register and login calls made by storeSession and
        // by the splash re-login.
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // the chat stand-in holds its session in memory only, as a new process would start
        EMClient.getInstance().logout(false, null);
    }

    @Test
    public void chatSessionOutlivesTheProcessUntilLogout() {
        DemoHelper demoHelper = DemoHelper.getInstance();
        // With no session stored, DemoHelper reports not logged in and -1 as the current client.
        assertFalse(demoHelper.isLoggedIn());
        assertEquals(-1, demoHelper.getCurrent());

        // what Splash/Login leave after a chat login: the session flag and the client id
        SettingPrefUtil.setClientId(7);
        SettingPrefUtil.setIsLogin(true);
        // DemoHelper derives both answers from these preferences alone, so setting the flag and id
        // 7 is enough to read back true and 7.
        assertTrue(demoHelper.isLoggedIn());
        assertEquals(7, demoHelper.getCurrent());

        // Logging out must clear the same flag isLoggedIn reads, or the next assertion would still
        // see true.
        demoHelper.logout(false, null);
        assertFalse(demoHelper.isLoggedIn());
    }

    @Test
    public void newInstallLandsOnLogin() throws Exception {
        Activity splash = launch(SplashActivity.class);
        // Nothing is stored, so splash must route to login and finish itself.
        Intent next = awaitNextActivity(splash);
        assertEquals(PKG + "login.LoginActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedSessionLogsInAgainAndLandsOnMain() throws Exception {
        storeSession();
        Activity splash = launch(SplashActivity.class);
        Intent next = awaitNextActivity(splash);
        assertEquals(PKG + "main.MainActivity", next.getComponent().getClassName());
        // The chat client's current user is the stored client id as a string, which proves splash
        // logged into chat with the id saved from the backend login.
        assertEquals(String.valueOf(SettingPrefUtil.getClientId()), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void tabSwitchRecordsTheTabShown() throws Exception {
        storeSession();
        Activity main = launch(MainActivity.class);
        // Message is the tab recorded as soon as the main screen is set up.
        assertEquals("MessageFragment", SettingPrefUtil.getCurrentFragment());
        // Each pair is a view id resource name and the fragment name expected to be recorded; the
        // list ends on message so that tab is reached from another one rather than being the start
        // tab.
        String[][] tabs = {{"tv_tab_mine", "MineFragment"}, {"tv_tab_work_group", "WorkGroupFragment"},
                {"tv_tab_contacts", "ContactsFragment"}, {"tv_tab_message", "MessageFragment"}};
        for (String[] tab : tabs) {
            // Ids are looked up by name at runtime through getIdentifier.
            main.findViewById(main.getResources().getIdentifier(tab[0], "id", main.getPackageName())).performClick();
            // The click's effects are posted to the main looper, so it is idled before the
            // preference is read.
            idle(1);
            assertEquals(tab[1], SettingPrefUtil.getCurrentFragment());
        }
    }

    @Test
    public void firstBackOnMainWarnsAndStays() throws Exception {
        storeSession();
        Activity main = launch(MainActivity.class);
        // The first back press only shows this toast, and the screen is not finishing.
        main.onBackPressed();
        assertEquals("再按一次退出程序", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** A registered user who logged in before: name and password kept, user row saved, session flag set. */
    private void storeSession() {
        GouLiaoApi api = UnionApplication.getApplicationComponent().getGouLiaoApi();
        // toBlocking().first() waits for the observable's first item; a status of 0 is required
        // before logging in.
        assertEquals(0, (int) api.register(MOBILE, PASSWORD, "李四", "").toBlocking().first().getStatus());
        LoginUser login = api.contacterLogin(MOBILE, Md5Utils.encode(PASSWORD), "", "", "").toBlocking().first();
        // The client returned by login is saved as the user row, and the raw password and login
        // flag follow, which together form the stored session splash looks for.
        UnionApplication.getApplicationComponent().getUserStorage().saveLoginRecord(login.getResultObject().getClient());
        SettingPrefUtil.setPassword(PASSWORD);
        SettingPrefUtil.setIsLogin(true);
    }

    private Activity launch(Class<? extends Activity> type) {
        // setup() takes the activity through create, start and resume; idling afterwards runs
        // anything it posted.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        idle(1);
        return controller.get();
    }

    /** Runs the main looper while the splash animation, the backend and the chat login finish. */
    private Intent awaitNextActivity(Activity activity) throws Exception {
        // Up to 100 rounds of one virtual second of looper time plus 50 ms of real sleep; the real
        // sleep leaves time for backend and chat work running off the main thread.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle(1);
            Thread.sleep(50);
        }
        // Asserting non-null on null always fails, carrying the message when no screen started in
        // time.
        assertNotNull("no screen was started", null);
        return null;
    }

    private static void idle(int seconds) {
        // idleFor moves the paused main looper's clock forward and runs every task due in that
        // span, such as delayed splash steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
