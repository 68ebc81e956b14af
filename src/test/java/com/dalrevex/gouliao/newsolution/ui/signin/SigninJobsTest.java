/*
 * Drives the sign-in screens end to end with Robolectric against a local BackendServer. One user
 * signs in at a typed place with a remark, and the test follows that sign-in through the record
 * list, the detail screen, a second user's statistics screen reached from the group chat, and the
 * group feed. Each screen is started by hand from the Intent the previous screen fired, so the
 * test also fixes which activity each tap leads to. setUp creates two accounts in one group, and
 * tearDown stops the server before the chat client is reset.
 */
package com.dalrevex.gouliao.newsolution.ui.signin;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.GroupBizMsgActivity;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;
import com.hyphenate.chat.ChatTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in (签到) from the work tab: sign in at a place with a remark, see it in today's record
 * and open its detail, and another member's statistics of it (from the sign-in's message in the group
 * chat on that member's messages tab); a sign-in
 * needs a place.
 */
@RunWith(RobolectricTestRunner.class)
public class SigninJobsTest {

    private BackendServer server;
    /**
     * Account ids in creation order: ids[0] creates the group with ids[1] as its only other
     * member.
     */
    private int[] ids;
    private String groupId;

    @Before
    public void setUp() throws Exception {
        ChatTesting.newInstall();
        server = BackendServer.start();
        ids = WorkGroupTesting.accounts("甲", "乙");
        groupId = WorkGroupTesting.createGroup(ids[0], "一号楼项目部", ids[1]);
    }

    @After
    public void tearDown() {
        server.stop();
        ChatTesting.newInstall();
    }

    /**
     * Reads a view's current text as a String; the id must name a TextView on that screen, or the
     * cast or the call fails.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void signInAtAPlaceShowsInTodaysRecordAndItsDetail() {
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        NewSigninActivity signin = start(NewSigninActivity.class, StartTesting.openWorkEntry(main, R.id.wgi_sign_in));
        // The count loads after start, so the test polls; the empty-day text proves the account
        // has no sign-in yet.
        await("today's count", () -> "今天还没有签到".equals(text(signin, R.id.tv_signin_count)));

        type(signin, R.id.et_signin_address, "一号楼工地");
        tap(signin, R.id.tv_signin_new);
        // awaitStarted hands back the Intent the tap fired, and the publish screen shows the typed
        // place, so the place travels in that Intent.
        SigninPublishAty publish = start(SigninPublishAty.class, awaitStarted(signin));
        assertEquals("一号楼工地", text(publish, R.id.tv_area));
        type(publish, R.id.et_content, "钢筋进场");
        tap(publish, R.id.bt_save);
        // The toast is read only after the screen finishes, because saving waits for the server's
        // answer.
        await("signed in", publish::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        tap(signin, R.id.tv_signin_record);
        SigninActivity record = start(SigninActivity.class, awaitStarted(signin));
        final ListView rows = (ListView) record.findViewById(R.id.lv_signin);
        // The adapter stays null until the record loads, so it is checked before getCount.
        await("one sign-in today", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // A click at position 0 with no view and id 0 opens the first row's detail.
        rows.performItemClick(null, 0, 0);
        SignDetailsAty detail = start(SignDetailsAty.class, awaitStarted(record));
        await("the detail", () -> "签到地点:一号楼工地".equals(text(detail, R.id.tv_siginArea)));
        assertEquals("备注:钢筋进场", text(detail, R.id.tv_siginRemark));

        // 乙's messages tab: 甲's sign-in in the group chat opens 甲's statistics for the group
        MainActivity other = StartTesting.openMain("13900000002", "secret1");
        // The second account logs in on the same app; the newest message in the group chat is the
        // sign-in, and its tap opens the statistics screen.
        SignintatisticsAty stats = start(SignintatisticsAty.class, StartTesting.tapNewestInGroupChat(other, groupId));
        // The count and the name are those of the user who signed in, not the viewer, so this
        // shows whose statistics opened.
        await("甲's sign-ins today", () -> "共签到1次".equals(text(stats, R.id.tv_signin_count)));
        await("甲's name", () -> "甲".equals(text(stats, R.id.tv_signin_name)));
        // The previous day is reloaded from the server and has no sign-in, so the count falls to
        // 0.
        tap(stats, R.id.tv_prev_day);
        await("none yesterday", () -> "共签到0次".equals(text(stats, R.id.tv_signin_count)));
        // and 乙's group feed, whose newest record is the sign-in, opens from its row
        shadowOf(other).clearNextStartedActivities();
        assertEquals(GroupBizMsgActivity.class.getName(),
                StartTesting.openConversation(other, "G_" + groupId + "_" + ids[1]).getComponent().getClassName());
    }

    @Test
    public void aSignInNeedsAPlace() {
        MainActivity main = StartTesting.openMain("13900000002", "secret1");
        NewSigninActivity signin = start(NewSigninActivity.class, StartTesting.openWorkEntry(main, R.id.wgi_sign_in));
        // A place of only spaces counts as empty.
        type(signin, R.id.et_signin_address, "   ");
        tap(signin, R.id.tv_signin_new);
        assertEquals("请输入签到地点", ShadowToast.getTextOfLatestToast());
        // With no place given, no screen is started, so the publish screen never opens.
        assertNull(shadowOf(signin).getNextStartedActivity());
    }
}
