/*
 * Walks registration and both password-recovery paths from a new install's login screen under
 * Robolectric, against a per-test BackendServer. Screens are driven by tapping and typing. Each
 * following screen is taken from the recorded intent with next, or started by hand from the intent
 * passCodeForm returns once the SMS code step is passed. Picker and crop results are injected with
 * callOnActivityResult, using files that picture writes to the cache directory. Each path ends by
 * checking what the server stored and, where a password was set, by logging in with it.
 */
package com.dalrevex.gouliao.newsolution.ui.account;

import static com.dalrevex.gouliao.testing.AccountFlows.loginToMain;
import static com.dalrevex.gouliao.testing.AccountFlows.newInstallLogin;
import static com.dalrevex.gouliao.testing.AccountFlows.next;
import static com.dalrevex.gouliao.testing.AccountFlows.passCodeForm;
import static com.dalrevex.gouliao.testing.AccountFlows.requestCode;
import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.FindPwdTypeAty;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.canreceive.modifypassword.ModifyPasswordActivity;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.FileInfUserInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.basic.FillInBasicActivity;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.complete.CompleteFillInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.contactcustomer.ContactCustomerActivity;
import com.dalrevex.gouliao.newsolution.ui.register.RegisterSetPasswordActivity;
import com.dalrevex.gouliao.newsolution.ui.register.complete.CompleteRegisterActivity;
import com.dalrevex.gouliao.newsolution.ui.verificationcode.VerificationCodeActivity;
import com.dalrevex.gouliao.testing.AccountTesting;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * From a new install's login screen: registration (SMS code type 0 → password → nickname and
 * avatar → login with the new account), the forgotten password by SMS (type 3 →
 * ModifyPasswordActivity → login with the new password) and without SMS (basic data → personal
 * data → ID-card photo → customer service).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndPasswordJobsTest {

    /**
     * Backend for the app; it is started fresh in setUp and stopped in tearDown, so accounts from
     * one test never reach another.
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
     * Writes a short fixed byte array to a file of the given name in the app's cache directory,
     * replacing any earlier file of that name, and returns it.
     */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The try-with-resources closes the stream before the file is handed on.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        return file;
    }

    @Test
    public void registerThroughCodePasswordAndProfileThenLogIn() throws Exception {
        String mobile = "13911110001";
        LoginActivity login = newInstallLogin();
        tap(login, R.id.tv_register);
        VerificationCodeActivity form = next(login, VerificationCodeActivity.class);
        // The code form is filled with a valid code and the resulting intent is started as the
        // password screen.
        RegisterSetPasswordActivity password = start(RegisterSetPasswordActivity.class, passCodeForm(server, form, mobile));

        type(password, R.id.edit_password, "abc12");
        tap(password, R.id.tv_next_step);
        // A null next activity means that "abc12", at 5 characters, did not move the flow on.
        assertNull("fewer than 6 characters are refused", shadowOf(password).getNextStartedActivity());
        type(password, R.id.edit_password, "abc123");
        tap(password, R.id.tv_next_step);
        CompleteRegisterActivity profile = next(password, CompleteRegisterActivity.class);

        // the crop screen hands back the avatar
        shadowOf(profile).callOnActivityResult(6709, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture("avatar.png"))));
        type(profile, R.id.edit_nick_name, "李四");
        // Completing saves the nickname and avatar on the server, then starts the login screen.
        // The tests below check all three.
        tap(profile, R.id.tv_complete);
        Intent toLogin = awaitStarted(profile);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("the login screen gets the new mobile", mobile, toLogin.getStringExtra("login_name_extra"));
        assertEquals("李四", server.accounts().client(mobile).get("userName").getAsString());
        assertFalse(server.accounts().client(mobile).get("img").getAsString().isEmpty());

        // The login screen is started from the handed-over intent, so the mobile shows up already
        // filled in.
        LoginActivity again = start(LoginActivity.class, toLogin);
        assertEquals(mobile, ((TextView) again.findViewById(R.id.etPhoneNum)).getText().toString());
        loginToMain(again, mobile, "abc123");
    }

    @Test
    public void forgotPasswordBySmsSetsANewOneThenLogsIn() throws Exception {
        String mobile = "13911110002";
        // The account exists with an old password that the SMS flow will replace.
        AccountTesting.register(mobile, "oldpass1", "王五");
        LoginActivity login = newInstallLogin();
        tap(login, R.id.tvFindPwd);
        FindPwdTypeAty type = next(login, FindPwdTypeAty.class);
        tap(type, R.id.tv_can_receive);
        VerificationCodeActivity form = next(type, VerificationCodeActivity.class);
        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class, passCodeForm(server, form, mobile));

        type(modify, R.id.edit_new_password, "newpass1");
        // The confirmation differs from the new password, so the mismatch toast must appear and no
        // screen may start.
        type(modify, R.id.edit_confirm_password, "newpass2");
        tap(modify, R.id.tv_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so this null check does not stop
        // the later next() from finding the login screen.
        assertNull(shadowOf(modify).getNextStartedActivity());

        type(modify, R.id.edit_confirm_password, "newpass1");
        tap(modify, R.id.tv_confirm);
        LoginActivity again = next(modify, LoginActivity.class);
        assertTrue(server.accounts().passwordMatches(mobile, "newpass1"));
        loginToMain(again, mobile, "newpass1");
    }

    @Test
    public void forgotPasswordWithoutSmsReachesCustomerService() throws Exception {
        String oldMobile = "13911110003";
        String newMobile = "13911110004";
        AccountTesting.register(oldMobile, "oldpass1", "郑三");
        LoginActivity login = newInstallLogin();
        tap(login, R.id.tvFindPwd);
        FindPwdTypeAty type = next(login, FindPwdTypeAty.class);
        tap(type, R.id.tv_cant_receive);
        FillInBasicActivity basic = next(type, FillInBasicActivity.class);

        type(basic, R.id.edit_user_name, "郑三");
        type(basic, R.id.edit_old_mobile, oldMobile);
        type(basic, R.id.edit_new_mobile, newMobile);
        // The code is requested through the form, and the server's code for the new mobile is
        // returned for typing.
        String code = requestCode(server, basic, newMobile);
        // The wrong code is picked so that it always differs from the real one. A real code of
        // "0000" gets "1111"; any other gets "0000".
        type(basic, R.id.edit_verification_code, "0000".equals(code) ? "1111" : "0000");
        tap(basic, R.id.tv_next_step);
        assertNull("a wrong code is refused", shadowOf(basic).getNextStartedActivity());
        type(basic, R.id.edit_verification_code, code);
        tap(basic, R.id.tv_next_step);
        FileInfUserInfoActivity person = next(basic, FileInfUserInfoActivity.class);

        type(person, R.id.edit_group_name, "城南项目部");
        type(person, R.id.edit_contact_mobile, "13911119999");
        // The contact name is still empty at this point, so the toast asking for a friend's
        // nickname is expected.
        tap(person, R.id.tv_next_step);
        assertEquals("请填写至少一个您的好友昵称", ShadowToast.getTextOfLatestToast());
        type(person, R.id.edit_contact_name, "老王");
        tap(person, R.id.llyt_select_time);
        // Confirming the time picker fills tv_time, and that text is later compared with the
        // registerTime sent to the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        String registered = ((TextView) person.findViewById(R.id.tv_time)).getText().toString();
        // The city and county are delivered as the city picker's result, using the same extras the
        // profile test reads.
        shadowOf(person).callOnActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_SELECT_CITY", "西安市").putExtra("EXTRA_SELECT_COUNTY", "雁塔区"));
        tap(person, R.id.tv_next_step);
        CompleteFillInfoActivity card = next(person, CompleteFillInfoActivity.class);

        // the picker hands back the ID-card photo
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(picture("card.png").getPath());
        // The picker result lists the photo's path under "select_result".
        shadowOf(card).callOnActivityResult(10002, Activity.RESULT_OK, new Intent().putExtra("select_result", picked));
        tap(card, R.id.tv_upload_file_info);
        ContactCustomerActivity service = next(card, ContactCustomerActivity.class);

        // Only one recovery request is made in this test, so the first entry is the one to check.
        JsonObject request = server.accounts().recoveryRequests().get(0);
        assertEquals(oldMobile, request.get("oldLoginName").getAsString());
        assertEquals(newMobile, request.get("newLoginName").getAsString());
        // The server receives city and county joined by two tab characters: "西安市\t\t雁塔区".
        assertEquals("西安市\t\t雁塔区", request.get("district").getAsString());
        assertEquals(registered, request.get("registerTime").getAsString());
        assertFalse(request.get("fileImg").getAsString().isEmpty());
        TextView tel = (TextView) service.findViewById(R.id.tv_service_mobile);
        // The service number loads asynchronously, so the test polls the text view rather than
        // asserting once.
        await("the service number is shown", () -> "010-00000000".equals(tel.getText().toString()));
    }
}
