package com.dalrevex.gouliao.newsolution.ui.account;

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
import android.widget.CheckBox;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.canreceive.modifypassword.ModifyPasswordActivity;
import com.dalrevex.gouliao.newsolution.ui.register.RegisterSetPasswordActivity;
import com.dalrevex.gouliao.newsolution.ui.register.complete.CompleteRegisterActivity;
import com.dalrevex.gouliao.newsolution.ui.verificationcode.VerificationCodeActivity;
import com.dalrevex.gouliao.testing.AccountTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Registration (SMS code type 0 → password → nickname and avatar → login screen with the new
 * mobile) and the forgotten password by SMS (type 3 → ModifyPasswordActivity → login screen),
 * through the screens as LoginActivity and FindPwdTypeAty start them.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndPasswordJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Fills the SMS form with the code the backend sent and goes on; returns the next screen's intent. */
    private Intent passCodeForm(Intent intent, String mobile) {
        VerificationCodeActivity form = start(VerificationCodeActivity.class, intent);
        type(form, R.id.edit_mobile, mobile + " ");
        tap(form, R.id.tv_get_verification_code);
        await("code sent", () -> server.accounts().lastVerificationCode(mobile) != null);
        type(form, R.id.edit_verification_code, server.accounts().lastVerificationCode(mobile));
        CheckBox agree = (CheckBox) form.findViewById(R.id.chk_agree);
        agree.setChecked(true);
        tap(form, R.id.tv_next_step);
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void registerThroughCodePasswordAndProfile() throws Exception {
        String mobile = "13911110001";
        Intent register = new Intent()
                .putExtra("form_title", "注册").putExtra("verification_code_type", 0).putExtra("request_type", "0");
        Intent toPassword = passCodeForm(register, mobile);
        assertEquals(RegisterSetPasswordActivity.class.getName(), toPassword.getComponent().getClassName());
        assertEquals(mobile, toPassword.getStringExtra("login_name_extra"));

        RegisterSetPasswordActivity password = start(RegisterSetPasswordActivity.class, toPassword);
        type(password, R.id.edit_password, "abcdefghij0123456789x");
        tap(password, R.id.tv_next_step);
        assertNull("more than 20 characters are refused", shadowOf(password).getNextStartedActivity());
        type(password, R.id.edit_password, "abc123");
        tap(password, R.id.tv_next_step);
        Intent toProfile = shadowOf(password).getNextStartedActivity();

        CompleteRegisterActivity profile = start(CompleteRegisterActivity.class, toProfile);
        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        shadowOf(profile).callOnActivityResult(6709, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatar)));
        type(profile, R.id.edit_nick_name, "李四");
        tap(profile, R.id.tv_complete);
        Intent toLogin = awaitStarted(profile);

        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("the login screen gets the new mobile", mobile, toLogin.getStringExtra("login_name_extra"));
        assertEquals("李四", server.accounts().client(mobile).get("userName").getAsString());
        assertFalse(server.accounts().client(mobile).get("img").getAsString().isEmpty());
        assertTrue(server.accounts().passwordMatches(mobile, "abc123"));
    }

    @Test
    public void forgotPasswordSetsANewOneAfterTheCode() {
        String mobile = "13911110002";
        AccountTesting.register(mobile, "oldpass1", "王五");
        Intent forgot = new Intent()
                .putExtra("verification_code_type", 3).putExtra("form_title", "找回密码").putExtra("request_type", "1");
        Intent toModify = passCodeForm(forgot, mobile);
        assertEquals(ModifyPasswordActivity.class.getName(), toModify.getComponent().getClassName());

        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class, toModify);
        type(modify, R.id.edit_new_password, "newpass1");
        type(modify, R.id.edit_confirm_password, "newpass2");
        tap(modify, R.id.tv_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(modify).getNextStartedActivity());

        type(modify, R.id.edit_confirm_password, "newpass1");
        tap(modify, R.id.tv_confirm);
        Intent toLogin = awaitStarted(modify);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(mobile, toLogin.getStringExtra("login_name_extra"));
        assertTrue(server.accounts().passwordMatches(mobile, "newpass1"));
    }
}
