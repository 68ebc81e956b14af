/*
 * Runs the app's GouLiaoApi, as ApiModule builds it, against a BackendServer started for each
 * test, and checks the status codes the login flow branches on. Each test begins with one account
 * registered under MOBILE; password logins send an MD5 of the password, and code logins send an
 * empty password and the code as the last argument.
 */
package com.dalrevex.gouliao.newsolution.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alrilin.shinelibrary.utils.Md5Utils;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.common.service.entity.CodeBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.injector.module.ApiModule;
import com.dalrevex.gouliao.testing.ShadowRxPlatformDependent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;

/**
 * The login rules LoginPresenter branches on, through the app's GouLiaoApi against the backend
 * stand-in: 10003 unknown account, 10002 wrong password, 10001 disabled, 0 with the user and a chat
 * password; and the SMS-code login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowRxPlatformDependent.class,
        instrumentedPackages = "rx.internal.util")
public class GouLiaoApiLoginTest {

    /**
     * The number registered in setUp; tests log in with it or with a different number to reach the
     * unknown-account case.
     */
    private static final String MOBILE = "13800000001";

    private BackendServer server;
    private GouLiaoApi api;

    @Before
    public void setUp() throws Exception {
        // Started before the API is built, and stopped in tearDown after each test.
        server = BackendServer.start();
        api = new ApiModule().provideGouLiaoApi(new OkHttpClient());
        // toBlocking().first() waits for the single response, so setUp fails at once if
        // registration does not return status 0.
        LoginUser registered = api.register(MOBILE, "secret1", "张三", "").toBlocking().first();
        assertEquals(0, (int) registered.getStatus());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginUser loginByPassword(String mobile, String password) {
        // Only the MD5 of the password is sent; the three empty strings fill the remaining fields,
        // the last being the code used for SMS login.
        return api.contacterLogin(mobile, Md5Utils.encode(password), "", "", "").toBlocking().first();
    }

    @Test
    public void passwordLoginAnswersWhatLoginPresenterBranchesOn() {
        // An unregistered number gives 10003, and the right number with a wrong password gives
        // 10002.
        assertEquals(10003, (int) loginByPassword("13800000002", "secret1").getStatus());
        assertEquals(10002, (int) loginByPassword(MOBILE, "secret2").getStatus());

        LoginUser ok = loginByPassword(MOBILE, "secret1");
        assertEquals(0, (int) ok.getStatus());
        LoginUser.ResultObjectEntity.ClientEntity client = ok.getResultObject().getClient();
        assertEquals(MOBILE, client.getLoginName());
        assertEquals("张三", client.getUserName());
        // The returned password is for the chat account and is checked by the server against the
        // client id used as the chat user name.
        assertTrue(server.accounts().chatPasswordMatches(String.valueOf(client.getClientId()), client.getPassword()));

        // Disabling the account makes even the right password return 10001.
        server.accounts().setDisabled(MOBILE, true);
        assertEquals(10001, (int) loginByPassword(MOBILE, "secret1").getStatus());
    }

    @Test
    public void smsCodeLoginTakesTheLastCodeOnce() {
        CodeBean sent = api.getVerificationCode(MOBILE, "1").toBlocking().first();
        assertEquals(0, (int) sent.getStatus());
        // Reads the code the server issued for this number.
        String code = server.accounts().lastVerificationCode(MOBILE);

        assertEquals(0, (int) api.contacterLogin(MOBILE, "", "", "", code).toBlocking().first().getStatus());
        // The same code used again returns 1, so a code logs in only once.
        assertEquals(1, (int) api.contacterLogin(MOBILE, "", "", "", code).toBlocking().first().getStatus());
        // a number that is registered already gets no registration code
        assertEquals(1, (int) api.getVerificationCode(MOBILE, "0").toBlocking().first().getStatus());
    }
}
