/*
 * Drives the account settings screens end to end against a BackendServer that setUp starts fresh
 * for each test and tearDown stops, so every test registers its own mobile number. Each test signs
 * in through openSettings, taps a settings item, moves from screen to screen with the shared flow
 * helpers, and then checks both the screen and the server's account store. Results the app saves
 * through its own API, such as the do-not-disturb window, are read back through that API by mute
 * rather than from the store.
 */
package com.dalrevex.gouliao.newsolution.ui.account;

import static com.dalrevex.gouliao.testing.AccountFlows.loginToMain;
import static com.dalrevex.gouliao.testing.AccountFlows.mineEntry;
import static com.dalrevex.gouliao.testing.AccountFlows.next;
import static com.dalrevex.gouliao.testing.AccountFlows.passCodeForm;
import static com.dalrevex.gouliao.testing.AccountFlows.requestCode;
import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.common.beans.OneContactDetailResultBean;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.mysettings.MySettingsActivity;
import com.dalrevex.gouliao.newsolution.ui.mysettings.NotDisturbActivity;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.canreceive.modifypassword.ModifyPasswordActivity;
import com.dalrevex.gouliao.newsolution.ui.phonemodify.CantReceiveActivity;
import com.dalrevex.gouliao.newsolution.ui.phonemodify.main.ModifyMobileMainActivity;
import com.dalrevex.gouliao.newsolution.ui.verificationcode.VerificationCodeActivity;
import com.dalrevex.gouliao.testing.AccountTesting;
import com.dalrevex.gouliao.testing.StartTesting;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * "Mine" → settings: the password changed by SMS code (type 2), the mobile changed by SMS (types
 * 1 and 4, then login with the new mobile) and without (CantReceiveActivity), do-not-disturb saved
 * on the server, and logout back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Set by setUp before each test and stopped in tearDown; the tests read its account store to
     * check what each flow changed.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Registers the account, opens the main screen as that user and starts the settings screen
     * from the intent built by the Mine tab's setting item, so every test begins logged in on a
     * fresh account.
     */
    private MySettingsActivity openSettings(String mobile, String password, String nick) {
        AccountTesting.register(mobile, password, nick);
        MainActivity main = StartTesting.openMain(mobile, password);
        return start(MySettingsActivity.class, mineEntry(main, R.id.item_else_setting));
    }

    @Test
    public void changePasswordBySmsCode() throws Exception {
        String mobile = "13944440001";
        MySettingsActivity settings = openSettings(mobile, "oldpass1", "冯一");
        tap(settings, R.id.item_update_password);
        VerificationCodeActivity form = next(settings, VerificationCodeActivity.class);
        assertEquals("the own mobile is shown", mobile, ((TextView) form.findViewById(R.id.tv_mobile)).getText().toString());
        // passCodeForm gets the server, the code form and that form's mobile, and returns the
        // intent the form starts once its code is accepted; that intent is run here as the
        // password screen.
        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class, passCodeForm(server, form, mobile));
        type(modify, R.id.edit_new_password, "newpass2");
        type(modify, R.id.edit_confirm_password, "newpass2");
        tap(modify, R.id.tv_confirm);
        // Saving the new password lands on the login screen; the server check after it shows that
        // the stored password changed, not only the screen.
        next(modify, LoginActivity.class);
        assertTrue(server.accounts().passwordMatches(mobile, "newpass2"));
    }

    @Test
    public void changeMobileBySmsThenLogInWithTheNewOne() throws Exception {
        String mobile = "13944440002";
        String newMobile = "13944440003";
        MySettingsActivity settings = openSettings(mobile, "secret1", "陈二");
        tap(settings, R.id.item_update_mobile);
        ModifyMobileMainActivity choice = next(settings, ModifyMobileMainActivity.class);
        tap(choice, R.id.tv_can_receive);
        VerificationCodeActivity oldForm = next(choice, VerificationCodeActivity.class);
        // Passing the old number's form leads to a second code form for the new number, and the
        // extra checked next is the type that second form is started with.
        Intent toNew = passCodeForm(server, oldForm, mobile);
        assertEquals(4, toNew.getIntExtra("verification_code_type", -1));
        VerificationCodeActivity newForm = start(VerificationCodeActivity.class, toNew);
        // Passing the second form with the new number completes the change and starts the login
        // screen.
        LoginActivity login = start(LoginActivity.class, passCodeForm(server, newForm, newMobile));

        assertEquals(newMobile, server.accounts().client(newMobile).get("loginName").getAsString());
        // The old number no longer finds a client, and the login below with the unchanged password
        // shows that only the login name moved.
        assertNull("the old mobile is free again", server.accounts().client(mobile));
        loginToMain(login, newMobile, "secret1");
    }

    @Test
    public void changeMobileWithoutSmsFilesARequest() {
        String mobile = "13944440004";
        String newMobile = "13944440005";
        MySettingsActivity settings = openSettings(mobile, "secret1", "褚三");
        tap(settings, R.id.item_update_mobile);
        ModifyMobileMainActivity choice = next(settings, ModifyMobileMainActivity.class);
        tap(choice, R.id.tv_cant_receive);
        CantReceiveActivity cant = next(choice, CantReceiveActivity.class);

        // Typing the current number first exercises the guard that refuses a new number equal to
        // the old one before any code is requested.
        type(cant, R.id.edit_new_mobile, mobile);
        tap(cant, R.id.tv_get_verification_code);
        assertEquals("您输入的手机号与原手机号一致", ShadowToast.getTextOfLatestToast());
        type(cant, R.id.edit_new_mobile, newMobile);
        type(cant, R.id.edit_verification_code, requestCode(server, cant, newMobile));
        tap(cant, R.id.tv_submit);
        // Submitting is asynchronous, so the server is polled until it holds exactly one request
        // before that request's new login name is read.
        await("the request is taken", () -> server.accounts().recoveryRequests().size() == 1);
        JsonObject request = server.accounts().recoveryRequests().get(0);
        assertEquals(newMobile, request.get("newLoginName").getAsString());
        await("the confirmation is shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("the mobile itself is not changed yet", mobile, server.accounts().client(mobile).get("loginName").getAsString());
    }

    @Test
    public void notDisturbIsSavedAndLogoutReturnsToLogin() {
        String mobile = "13944440006";
        MySettingsActivity settings = openSettings(mobile, "secret1", "卫四");
        // Read while still logged in, because the logout at the end of this test clears the stored
        // login state.
        String clientId = String.valueOf(SettingPrefUtil.getClientId());
        tap(settings, R.id.item_not_disturb_model);
        NotDisturbActivity notDisturb = next(settings, NotDisturbActivity.class);
        // The switch is clicked through its inner toggle view; the save is asynchronous, so the
        // mute flag is polled before the start and end minutes are compared.
        notDisturb.findViewById(R.id.iv_switch).findViewById(R.id.tglBtn_right).performClick();
        await("the setting is saved", () -> mute(clientId).getIsMuteClient() == 1);
        assertEquals("22:00 in minutes", "1320", mute(clientId).getMuteStart());
        assertEquals("08:00 in minutes", "480", mute(clientId).getMuteEnd());

        tap(settings, R.id.item_logout);
        // Logout first asks for confirmation in a dialog, and only its OK button leads on to the
        // login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        LoginActivity login = next(settings, LoginActivity.class);
        // Both the preference flag and the application's user storage must report logged out.
        assertFalse(SettingPrefUtil.getIsLogin());
        assertFalse(UnionApplication.getApplicationComponent().getUserStorage().isLogin());
        assertFalse(login.isFinishing());
    }

    /**
     * Asks the app's API for the contact detail with the client id as both arguments, blocks for
     * the first emission and takes its first result object, which carries the mute flag and
     * window.
     */
    private static OneContactDetailResultBean.ResultObjectBean mute(String clientId) {
        return AccountTesting.api().oneContactDetail(clientId, clientId).toBlocking().first().getResultObject().get(0);
    }
}
