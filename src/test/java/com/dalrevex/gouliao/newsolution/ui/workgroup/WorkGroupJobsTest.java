/*
 * Exercises the main screen's work tab for a user who is already logged in, with BackendServer and
 * three accounts. The tests cover showing the chosen department and switching between two,
 * creating a first department from the empty tab, and editing one through its slogan. Each outcome
 * is checked both on screen and in GroupService or SettingPrefUtil, so a change that updates only
 * the view or only the stored data fails. The Intents returned by StartTesting.openWorkEntry show
 * which group each entry point carries.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.GroupService;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupcreate.ProjectTypeActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupcreate.WorkGroupCreateActivity;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;


/**
 * The work tab's jobs from the app's start (a user who logged in before opens the app, then the
 * main screen's 项目 tab): the chosen project department with its entries and the switch between
 * departments; creating a department from the tab; editing it through the tab's slogan.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkGroupJobsTest {

    private BackendServer server;
    /**
     * Server-side view of group data, used to check members, admin levels, SMS invites and
     * slogans.
     */
    private GroupService groups;
    private int[] ids;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        groups = GroupService.of(server);
        // The accounts exist but belong to no group until a test creates one.
        ids = WorkGroupTesting.accounts("张三", "李四", "王五");
    }

    @After
    public void tearDown() {
        server.stop();
        // Logs the chat client out after each test, so the next test's login does not find this
        // one's session.
        EMClient.getInstance().logout(false, null);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theWorkTabShowsTheChosenGroupAndSwitchesGroups() {
        String first = WorkGroupTesting.createGroup(ids[0], "滨江花园项目部", ids[1], ids[2]);
        // The first account is a member of both groups; the one it created itself is shown first.
        String second = WorkGroupTesting.createGroup(ids[1], "城南中学项目部", ids[0], ids[2]);
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        Intent chat = StartTesting.openWorkEntry(main, R.id.wgi_group_chat);
        // The chat entry carries the group id under "client_id", while other entries use
        // "groupId".
        assertEquals(first, chat.getStringExtra("client_id"));
        assertEquals("滨江花园项目部", text(main, R.id.tv_work_group_name));

        // the title lists the user's departments; choosing one shows it and keeps it chosen
        tap(main, R.id.tv_work_group_name);
        // The department list opens as a popup window whose content view is a ListView, found as
        // the application's latest popup.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second of the two departments.
        list.performItemClick(null, 1, 1);
        assertEquals("城南中学项目部", text(main, R.id.tv_work_group_name));
        // The choice is stored, so it stays chosen, and every entry point opened afterwards
        // carries the new group.
        assertEquals(second, SettingPrefUtil.getWorkGroupSelected());
        assertEquals(second, StartTesting.openWorkEntry(main, R.id.wgi_selection_chat).getStringExtra("groupId"));
        assertEquals(second, StartTesting.openWorkEntry(main, R.id.iv_avatar).getStringExtra("groupId"));
    }

    @Test
    public void aUserWithoutAGroupCreatesOneFromTheWorkTab() {
        final MainActivity main = StartTesting.openMain("13900000001", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_work_group);
        // The create button is shown only on the empty tab of a user with no group; the tab loads
        // first, so the test polls.
        await("the empty work tab", () -> main.findViewById(R.id.tv_create).isShown());
        tap(main, R.id.tv_create);
        final WorkGroupCreateActivity create = start(WorkGroupCreateActivity.class, awaitStarted(main));
        type(create, R.id.edit_common, "城南中学项目部");
        tap(create, R.id.relative_type);
        ShadowActivity shadow = shadowOf(create);
        // The type picker is started for a result, which Robolectric does not deliver on its own,
        // so the test starts it and passes its result code back with no data.
        Intent typeIntent = shadow.getNextStartedActivityForResult().intent;
        ProjectTypeActivity types = start(ProjectTypeActivity.class, typeIntent);
        tap(types, R.id.tv_construct);
        shadow.receiveResult(typeIntent, shadowOf(types).getResultCode(), null);
        // the address comes from the location fix
        await("located", () -> ((TextView) create.findViewById(R.id.tv_address)).getText().length() > 0);
        // two members typed in by hand: each is invited by SMS once
        for (String mobile : new String[]{"13700000011", "13700000012"}) {
            tap(create, R.id.relative_add_team);
            // The add-member dialog offers manual input, which opens a second dialog;
            // getLatestDialog then returns that one.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_manual_input).performClick();
            Dialog manual = ShadowDialog.getLatestDialog();
            ((TextView) manual.findViewById(R.id.tv_name)).setText("王工");
            ((TextView) manual.findViewById(R.id.tv_number)).setText(mobile);
            manual.findViewById(R.id.tv_save).performClick();
            // Each invite is awaited before the next, so the recorded invites follow the typing
            // order.
            await("invited", () -> groups.smsInvited().contains(mobile));
        }
        // Exactly two invites were sent, one for each number, with no repeat.
        assertEquals(Arrays.asList("13700000011", "13700000012"), groups.smsInvited());

        tap(create, R.id.btn_submit);
        await("created", create::isFinishing);
        // The new group is the creator's first group on the server, and the creator holds admin
        // level 20 in it.
        String groupId = groups.groupIdsOf(ids[0]).get(0);
        assertEquals(20, groups.adminLevel(groupId, ids[0]));

        // Reopening the tab reloads it, and the new group must show as chosen.
        StartTesting.openTab(main, R.id.tv_tab_work_group); // back on the tab, chosen again
        await("the new group shown", () -> "城南中学项目部".equals(text(main, R.id.tv_work_group_name))
                && main.findViewById(R.id.rlyt_work_group_main_exist).isShown());
        assertEquals(groupId, SettingPrefUtil.getWorkGroupSelected());
    }

    @Test
    public void anAdminEditsTheGroupFromTheWorkTab() {
        String groupId = WorkGroupTesting.createGroup(ids[0], "滨江花园项目部", ids[1], ids[2]);
        final MainActivity main = StartTesting.openMain("13900000001", "secret1");
        // Tapping the slogan opens the create screen in edit mode, filled with the group's name.
        WorkGroupCreateActivity edit = start(WorkGroupCreateActivity.class, StartTesting.openWorkEntry(main, R.id.tv_description));
        assertEquals("滨江花园项目部", ((TextView) edit.findViewById(R.id.edit_common)).getText().toString());
        type(edit, R.id.edit_project_slogan, "安全第一");
        tap(edit, R.id.btn_submit);
        await("saved", edit::isFinishing);
        // The slogan is checked on the server before the tab is reloaded to show it.
        assertEquals("安全第一", groups.slogan(groupId));

        StartTesting.openTab(main, R.id.tv_tab_work_group);
        await("the slogan shown", () -> "安全第一".equals(text(main, R.id.tv_description)));
    }
}
