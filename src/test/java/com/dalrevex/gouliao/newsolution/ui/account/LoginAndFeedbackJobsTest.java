/*
 * Drives the real login, registration and feedback screens end to end against a BackendServer
 * started for each test, using the AccountFlows and AccountTesting helpers to type, tap, wait and
 * follow started activities. Outcomes are read from the latest toast, the next started activity,
 * the stored user and the server's records; pictures are written to the cache folder and fed back
 * through onActivityResult. tearDown stops the server and logs out of the chat client so no
 * session carries into the next test.
 */
package com.dalrevex.gouliao.newsolution.ui.account;

import static com.dalrevex.gouliao.testing.AccountFlows.login;
import static com.dalrevex.gouliao.testing.AccountFlows.loginToMain;
import static com.dalrevex.gouliao.testing.AccountFlows.mineEntry;
import static com.dalrevex.gouliao.testing.AccountFlows.newInstallLogin;
import static com.dalrevex.gouliao.testing.AccountFlows.next;
import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrevex.gouliao.BuildConfig;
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
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * A new install's login by password with the backend's refusals and the success; an unknown
 * account registering on the screen the login opens for it (VerificationActivity); feedback
 * sent with a picture from "Mine" → help and feedback, then seen in the own list and its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndFeedbackJobsTest {

    /**
     * One server per test, started in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // The chat login made by a successful app login is held by the client's singleton, not by
        // any activity, so it is ended here.
        EMClient.getInstance().logout(false, null);
    }

    @Test
    public void newInstallLoginRefusalsAndSuccess() throws Exception {
        // Keeps the client id so the chat user name can be compared after the final login.
        int id = AccountTesting.register("13933330001", "secret1", "周九").getClientId();
        LoginActivity screen = newInstallLogin();

        login(screen, "13933330001", "secret2");
        // The refusal is read from the latest toast's text, waited for until it matches.
        await("wrong password shown", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // With the account disabled on the server even the right password is refused; re-enabling
        // it lets the same login through.
        server.accounts().setDisabled("13933330001", true);
        login(screen, "13933330001", "secret1");
        await("disabled shown", () -> "用户已经被禁用".equals(ShadowToast.getTextOfLatestToast()));

        server.accounts().setDisabled("13933330001", false);
        login(screen, "13933330001", "secret1");
        // next expects MainActivity to be the activity the login screen started.
        next(screen, MainActivity.class);
        assertEquals("13933330001", UnionApplication.getApplicationComponent().getUserStorage().getUser().getLoginName());
        // The chat user name is the client id as a string, the same id register returned.
        assertEquals("logged in to chat", String.valueOf(id), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void unknownAccountRegistersWithTheCroppedAvatarThenLogsIn() throws Exception {
        LoginActivity screen = newInstallLogin();
        // The number was never registered, so login must open VerificationActivity instead of
        // failing.
        login(screen, "13933330009", "secret1");
        VerificationActivity register = next(screen, VerificationActivity.class);
        type(register, R.id.edit_nick_name, "孙八");
        // Five characters is one below the 6 to 20 range, so completing must show the length
        // toast.
        type(register, R.id.edit_password, "abc12");
        tap(register, R.id.tv_complete);
        assertEquals("密码必须是6~20位", ShadowToast.getTextOfLatestToast());

        // the gallery hands back a picture, and the crop screen its square part
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // A 40 by 30 picture, not square, so a square upload shows that the cropped file is what
        // was sent.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // Feeds the pick back with request code 10002 and the paths under select_result.
        shadowOf(register).callOnActivityResult(10002, Activity.RESULT_OK, new Intent().putExtra("select_result", paths));
        // The pick starts the crop screen, whose intent carries the output Uri the crop writes to.
        Intent crop = awaitStarted(register);
        shadowOf(register).callOnActivityResult(6709, Activity.RESULT_CANCELED, null); // a crop left unfinished keeps the pick
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 30 by 30 square to the crop's output path, then returns it as a successful crop
        // result.
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(cropped.getPath()));
        shadowOf(register).callOnActivityResult(6709, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));

        // Six characters reach the minimum length, so completing now registers.
        type(register, R.id.edit_password, "abc123");
        tap(register, R.id.tv_complete);
        // Successful registration returns to login with the number filled in.
        LoginActivity again = next(register, LoginActivity.class);
        assertEquals("13933330009", ((TextView) again.findViewById(R.id.etPhoneNum)).getText().toString());
        JsonObject client = server.accounts().client("13933330009");
        assertEquals("孙八", client.get("userName").getAsString());
        String img = client.get("img").getAsString();
        // The avatar URL starts with the server address plus one separator character, so cutting
        // that many characters leaves the key the upload is stored under.
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(
                server.uploads().file(img.substring(BuildConfig.SERVER.length() + 1))));
        // Equal sides show that the square crop, not the 40 by 30 pick, was uploaded.
        assertEquals("the cropped square is uploaded, as shown", uploaded.getWidth(), uploaded.getHeight());
        // The new password must carry a full login through to the main screen.
        loginToMain(again, "13933330009", "abc123");
    }

    /** Back on the login screen (from "忘记密码"), the number and password typed there stay. */
    @Test
    public void typedLoginStaysWhenTheScreenComesBack() throws Exception {
        AccountTesting.register("13933330004", "secret1", "王十二");
        loginToMain(newInstallLogin(), "13933330004", "secret1"); // the install keeps the last login
        // Opened again with the registered number in login_name_extra, after that number's login
        // has been kept by the install.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("login_name_extra", "13933330004")).setup();
        LoginActivity screen = controller.get();
        // Other values are typed over the prefilled ones; pause and resume must not reset them to
        // the extra or the stored login.
        type(screen, R.id.etPhoneNum, "13933330005");
        type(screen, R.id.etPwd, "secret5");
        controller.pause().resume();
        assertEquals("13933330005", ((TextView) screen.findViewById(R.id.etPhoneNum)).getText().toString());
        assertEquals("secret5", ((TextView) screen.findViewById(R.id.etPwd)).getText().toString());
    }

    @Test
    public void smsCodeLoginAfterTheLocalChecks() throws Exception {
        AccountTesting.register("13933330003", "secret1", "郑十一");
        LoginActivity screen = newInstallLogin();
        // Five digits are too short for a password, so the local check refuses before any request
        // and no screen starts.
        login(screen, "13933330003", "12345");
        assertEquals("5 characters are neither a code nor a password", "密码必须是6~20位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the code of an SMS the user received
        AccountTesting.api().getVerificationCode("13933330003", "1").toBlocking().first();
        // Uses 0000 unless that is the issued code, in which case 1111, so the guess never
        // matches.
        login(screen, "13933330003", "0000".equals(server.accounts().lastVerificationCode("13933330003")) ? "1111" : "0000");
        await("a wrong code is refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The issued code itself must then log in and open the main screen.
        login(screen, "13933330003", server.accounts().lastVerificationCode("13933330003"));
        next(screen, MainActivity.class);
    }

    @Test
    public void feedbackWithAPictureShowsInTheOwnList() throws Exception {
        // Each feedback test registers its own number, so opinions from other tests do not mix in.
        ActivityController<HelpFeedBackAty> controller = openFeedback("13933330002", "吴十");
        HelpFeedBackAty help = controller.get();
        pickPicture(controller, "site.jpg");
        // Surrounding spaces must be trimmed before sending, as the check on the stored content
        // shows.
        type(help, R.id.etReMark, "  审批列表打不开  ");
        tap(help, R.id.tvSend);
        MyFeedBackListAty list = next(help, MyFeedBackListAty.class);
        // The first opinion the server holds is the one just sent.
        JsonObject sent = server.accounts().opinions().get(0);
        assertEquals("审批列表打不开", sent.get("content").getAsString());
        assertEquals(1, sent.getAsJsonArray("imgList").size());

        // A reply on the server makes the detail screen report one reply.
        server.accounts().replyOpinion(sent.get("opinionId").getAsInt(), "已修复，请更新版本");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_feed_back);
        await("the list shows the entry", () -> rows.getAdapter().getItemCount() == 1);
        // RecyclerView has no child views until it is measured and laid out, so this step comes
        // before getChildAt(0).
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        // Clicking the row's title opens the detail screen for that entry.
        rows.getChildAt(0).findViewById(R.id.linear_title).performClick();
        QuestionDetailAty detail = next(list, QuestionDetailAty.class);
        TextView content = (TextView) detail.findViewById(R.id.tv_question_content);
        await("the entry is shown", () -> "审批列表打不开".equals(content.getText().toString()));
        assertEquals("共1条回复", ((TextView) detail.findViewById(R.id.tv_reply_count)).getText().toString());
    }

    @Test
    public void feedbackOfOnlySpacesIsRefused() throws Exception {
        HelpFeedBackAty help = openFeedback("13933330004", "王十二").get();
        type(help, R.id.etReMark, "   ");
        tap(help, R.id.tvSend);
        // Content of only spaces counts as empty, and nothing reaches the server.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.accounts().opinions().size());
    }

    @Test
    public void aRemovedPictureStaysRemovedWhenTheScreenComesBack() throws Exception {
        ActivityController<HelpFeedBackAty> controller = openFeedback("13933330005", "冯十三");
        HelpFeedBackAty help = controller.get();
        pickPicture(controller, "crack.jpg");
        GridView grid = (GridView) help.findViewById(R.id.myGridView);
        assertEquals(2, grid.getAdapter().getCount()); // the picture and the add cell
        // Deletes the picture through the delete button of the cell built for position 0.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.delete).performClick();
        controller.pause().resume(); // e.g. back from 我的反馈
        // After resume the grid must hold only the add cell and not bring the removed picture
        // back.
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** A new user, logged in on this install (which keeps the upload token pictures need), on the feedback tab. */
    private ActivityController<HelpFeedBackAty> openFeedback(String mobile, String name) throws Exception {
        // Registers the number and logs in through a new install before opening help and feedback.
        AccountTesting.register(mobile, "secret1", name);
        MainActivity main = loginToMain(newInstallLogin(), mobile, "secret1");
        // Takes the intent the Mine entry starts and opens HelpFeedBackAty from it through a
        // controller, so the caller can pause and resume the screen.
        Intent toHelp = mineEntry(main, R.id.item_help_feedback);
        ActivityController<HelpFeedBackAty> controller = Robolectric.buildActivity(HelpFeedBackAty.class,
                toHelp.setClass(RuntimeEnvironment.getApplication(), HelpFeedBackAty.class)).setup();
        // Switches to the feedback tab before any typing or picking.
        tap(controller.get(), R.id.tv_tab_feed_back);
        return controller;
    }

    /** The gallery hands back one picture. */
    private static void pickPicture(ActivityController<HelpFeedBackAty> controller, String name) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a real 40 by 30 JPEG so the screen has an image file to load.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // Pauses before delivering the result and resumes after it, as happens while the gallery
        // is in front.
        controller.pause();
        shadowOf(controller.get()).callOnActivityResult(10002, Activity.RESULT_OK, new Intent().putExtra("select_result", picked));
        controller.resume();
    }
}
