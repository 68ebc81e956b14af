package com.dalrevex.gouliao.newsolution.ui.account;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.newsolution.ui.feedback.HelpFeedBackAty;
import com.dalrevex.gouliao.newsolution.ui.feedback.MyFeedBackListAty;
import com.dalrevex.gouliao.newsolution.ui.feedback.QuestionDetailAty;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.verification.VerificationActivity;
import com.dalrevex.gouliao.testing.AccountTesting;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Login by password with the backend's three refusals and the success, and feedback sent with a
 * picture from HelpFeedBackAty, then seen in MyFeedBackListAty and QuestionDetailAty.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndFeedbackJobsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(LoginActivity screen, String mobile, String password) throws InterruptedException {
        Thread.sleep(1100); // the login button takes one click a second
        type(screen, R.id.etPhoneNum, mobile);
        type(screen, R.id.etPwd, password);
        tap(screen, R.id.tvLogin);
    }

    @Test
    public void passwordLoginRefusalsAndSuccess() throws Exception {
        AccountTesting.register("13933330001", "secret1", "周九");
        LoginActivity screen = start(LoginActivity.class, new Intent());

        login(screen, "13933330009", "secret1");
        Intent unknown = awaitStarted(screen);
        assertEquals(VerificationActivity.class.getName(), unknown.getComponent().getClassName());
        assertEquals("13933330009", unknown.getStringExtra("mobile"));

        login(screen, "13933330001", "secret2");
        await("wrong password shown", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        server.accounts().setDisabled("13933330001", true);
        login(screen, "13933330001", "secret1");
        await("disabled shown", () -> "用户已经被禁用".equals(ShadowToast.getTextOfLatestToast()));

        server.accounts().setDisabled("13933330001", false);
        login(screen, "13933330001", "secret1");
        Intent main = awaitStarted(screen);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("13933330001", UnionApplication.getApplicationComponent().getUserStorage().getUser().getLoginName());
    }

    @Test
    public void feedbackWithAPictureShowsInTheOwnList() throws Exception {
        AccountTesting.register("13933330002", "secret1", "吴十");
        AccountTesting.signIn("13933330002", "secret1");
        ActivityController<HelpFeedBackAty> controller = Robolectric.buildActivity(HelpFeedBackAty.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpFeedBackAty.class).putExtra("WebViewCommonActivity", "question"));
        HelpFeedBackAty help = controller.setup().get();
        tap(help, R.id.tv_tab_feed_back);

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        controller.pause();
        shadowOf(help).callOnActivityResult(10002, Activity.RESULT_OK, new Intent().putExtra("select_result", picked));
        controller.resume();
        type(help, R.id.etReMark, "  审批列表打不开  ");
        tap(help, R.id.tvSend);
        Intent toList = awaitStarted(help);
        assertEquals(MyFeedBackListAty.class.getName(), toList.getComponent().getClassName());
        JsonObject sent = server.accounts().opinions().get(0);
        assertEquals("审批列表打不开", sent.get("content").getAsString());
        assertEquals(1, sent.getAsJsonArray("imgList").size());

        MyFeedBackListAty list = start(MyFeedBackListAty.class, toList);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_feed_back);
        await("the list shows the entry", () -> rows.getAdapter().getItemCount() == 1);

        server.accounts().replyOpinion(sent.get("opinionId").getAsInt(), "已修复，请更新版本");
        QuestionDetailAty detail = start(QuestionDetailAty.class,
                new Intent().putExtra("opinionId", sent.get("opinionId").getAsString()));
        TextView content = (TextView) detail.findViewById(R.id.tv_question_content);
        await("the entry is shown", () -> "审批列表打不开".equals(content.getText().toString()));
        assertEquals("共1条回复", ((TextView) detail.findViewById(R.id.tv_reply_count)).getText().toString());
    }
}
