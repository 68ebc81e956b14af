package com.dalrevex.gouliao.testing;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.splash.SplashActivity;
import com.dalrevex.gouliao.newsolution.ui.verificationcode.VerificationCodeActivity;

import org.robolectric.shadows.ShadowToast;

/**
 * Steps the account jobs share: a new install's splash opening the login screen, a login typed
 * there, the SMS-code form filled with the code the backend sent, and a screen of the "Mine" tab.
 */
public final class AccountFlows {

    private AccountFlows() {
    }

    /** A new install: the splash finds no session and opens the login screen. */
    public static LoginActivity newInstallLogin() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        return next(splash, LoginActivity.class);
    }

    /** Types name and password on the login screen and taps login (one tap a second is taken). */
    public static void login(LoginActivity screen, String mobile, String password) throws InterruptedException {
        Thread.sleep(1100);
        type(screen, R.id.etPhoneNum, mobile);
        type(screen, R.id.etPwd, password);
        tap(screen, R.id.tvLogin);
    }

    /** Logs in on the login screen and answers the main screen it opens. */
    public static MainActivity loginToMain(LoginActivity screen, String mobile, String password) throws InterruptedException {
        login(screen, mobile, password);
        return next(screen, MainActivity.class);
    }

    /** Taps an entry of the "Mine" tab and answers the intent it starts. */
    public static Intent mineEntry(MainActivity main, int entryId) {
        StartTesting.openTab(main, R.id.tv_tab_mine);
        main.findViewById(entryId).performClick();
        return awaitStarted(main);
    }

    /**
     * The SMS-code form: types the mobile when its field is shown, asks for a code, types the one
     * the backend sent, agrees to the protocol when asked and goes on.
     */
    public static Intent passCodeForm(BackendServer server, VerificationCodeActivity form, String mobile) {
        if (form.findViewById(R.id.edit_mobile).getVisibility() == View.VISIBLE) {
            type(form, R.id.edit_mobile, mobile);
        }
        type(form, R.id.edit_verification_code, requestCode(server, form, mobile));
        if (form.findViewById(R.id.llyt_protocol).getVisibility() == View.VISIBLE) {
            form.findViewById(R.id.chk_agree).performClick();
        }
        tap(form, R.id.tv_next_step);
        return awaitStarted(form);
    }

    /**
     * Taps "get code" on a screen that asks for one and waits until the screen has the code the
     * backend sent (it keeps it to compare); answers that code.
     */
    public static String requestCode(BackendServer server, Activity screen, String mobile) {
        ShadowToast.reset();
        tap(screen, R.id.tv_get_verification_code);
        await("code sent", () -> "验证码已发送,请注意查收!".equals(ShadowToast.getTextOfLatestToast()));
        return server.accounts().lastVerificationCode(mobile);
    }

    /** The screen the activity started next, checked to be of the given type, started as the app would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = awaitStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }
}
