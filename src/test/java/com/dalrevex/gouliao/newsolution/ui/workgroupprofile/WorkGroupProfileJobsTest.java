/*
 * Runs the group profile's jobs end to end with Robolectric and BackendServer, checking each
 * outcome both on screen and in GroupService's stored data. setUp makes five accounts, signs the
 * first in and has it create one group with the second, third and fourth, leaving the fifth
 * outside; a to e hold those ids in order. Most tests open the profile through openProfile, follow
 * each tap to the Intent it fires and start that activity by hand. Where a screen was started for
 * a result, the test passes the result back with receiveResult. The last test posts directly to
 * the group endpoints to fix the server rules the screens rely on.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import static com.dalrevex.gouliao.testing.AccountTesting.api;
import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.signIn;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static com.dalrevex.gouliao.testing.WorkGroupTesting.post;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.GroupService;
import com.dalrevex.gouliao.common.beans.AddRemoveGroupMember;
import com.dalrevex.gouliao.common.beans.AdminBean;
import com.dalrevex.gouliao.common.beans.FreeVerifiBean;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.GroupBizMsgActivity;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.adapter.GroupBizMsgAdapter;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.message.MembersApplyAty;
import com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic.CompleteBasicActivity;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * The group profile's jobs from the app's start (the work tab's avatar opens the profile) against
 * the backend stand-in: pin, mute, join verification and share; positions; quit, disband and the
 * vote (from the group feed on the messages tab); certification; members; section permissions;
 * admins. The apply list is opened as its message opens it. Then the membership rules the jobs rest on.
 * A (top admin) created the group with B, C and D.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkGroupProfileJobsTest {

    private BackendServer server;
    private GroupService groups;
    /**
     * Account ids in creation order; a is the group's top admin, and e is outside the group until
     * a test adds it.
     */
    private int a, b, c, d, e;
    private String groupId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        groups = GroupService.of(server);
        int[] ids = WorkGroupTesting.accounts("张三", "李四", "王五", "赵六", "钱七");
        a = ids[0]; b = ids[1]; c = ids[2]; d = ids[3]; e = ids[4];
        signIn("13900000001", "secret1");
        groupId = WorkGroupTesting.createGroup(a, "滨江花园项目部", b, c, d);
    }

    @After
    public void tearDown() {
        server.stop();
        EMClient.getInstance().logout(false, null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** User n opens the app, the work tab and the group's profile (its avatar). */
    private WorkGroupProfileActivity openProfile(int n) {
        // The login number ends in n, so n must be a single digit; openProfile(4) logs in as d.
        MainActivity main = StartTesting.openMain("1390000000" + n, "secret1");
        final WorkGroupProfileActivity profile = start(WorkGroupProfileActivity.class,
                StartTesting.openWorkEntry(main, R.id.iv_avatar));
        // The profile loads from the server after start, so the test polls for the group's name.
        await("profile loaded", () -> "滨江花园项目部".equals(text(profile, R.id.tv_contact_title)));
        return profile;
    }

    /**
     * Every setting row holds a toggle with the same inner id, so the row id picks the setting;
     * one click flips it once.
     */
    private static void toggle(Activity activity, int item) {
        activity.findViewById(item).findViewById(R.id.tglBtn_right).performClick();
    }

    @Test
    public void theProfilePinsMutesVerifiesAndShares() {
        WorkGroupProfileActivity profile = openProfile(1);
        toggle(profile, R.id.item_work_group_top);
        toggle(profile, R.id.item_messages_do_dot_disturb);
        toggle(profile, R.id.item_work_group_verification);
        // Pin and mute are stored for each member: a's pair turns on while b's stays off. Join
        // verification is one flag for the whole group.
        await("settings saved", () -> Arrays.equals(new int[]{1, 1}, groups.settings(groupId, a)) && groups.joinVerification(groupId));
        assertArrayEquals(new int[]{0, 0}, groups.settings(groupId, b));

        tap(profile, R.id.relative_share);
        ShareWorkActivity share = start(ShareWorkActivity.class, awaitStarted(profile));
        // Recorded shares are cleared only once the share screen has started, so index 0 is the
        // share made by the next tap.
        ShareAction.SHARES.clear();
        tap(share, R.id.tv_share);
        // The platform is chosen in a popup, found as the application's latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.relative_weixin).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.SHARES.get(0).getPlatform());
    }

    @Test
    public void positionManagementSetsAMembersPosition() {
        WorkGroupProfileActivity profile = openProfile(1);
        tap(profile, R.id.relative_job_title); // an admin manages everyone's position
        PositionManagementActivity list = start(PositionManagementActivity.class, awaitStarted(profile));
        final ListView members = (ListView) list.findViewById(R.id.lv_member);
        // All four members are listed, including the admin.
        await("members listed", () -> members.getAdapter().getCount() == 4);
        members.performItemClick(null, 1, 1); // top admin first, then B

        InputPositionActivity input = start(InputPositionActivity.class, awaitStarted(list));
        tap(input, R.id.relative_engineer);
        // Only b gets the new position; c's position stays an empty string.
        await("position saved", () -> "工程师".equals(groups.position(groupId, b)));
        assertEquals("", groups.position(groupId, c));
    }

    @Test
    public void aMemberQuitsThenTheTopAdminsDisbandGoesToAVote() {
        WorkGroupProfileActivity quitter = openProfile(4);
        tap(quitter, R.id.btn_quit_work_group);
        // The quit confirmation shows its question before tv_ok confirms it.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_context).isShown()); // the question
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Waits until the server has removed d, before the top admin acts.
        await("D left", () -> !groups.memberIds(groupId).contains(d));

        WorkGroupProfileActivity profile = openProfile(1);
        tap(profile, R.id.btn_disband_work_group);
        // The top admin's disband does not delete the group; it asks for a reason and opens a
        // dismissal vote.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.edit_liyou)).setText("工程结束");
        reason.findViewById(R.id.tv_submit).performClick();
        await("vote opened", () -> groups.openDismissId(groupId) != null);

        // B's messages tab: the group feed shows D's quit and the vote, whose row opens the vote screen
        GroupBizMsgActivity feed = start(GroupBizMsgActivity.class,
                StartTesting.openConversation(StartTesting.openMain("13900000002", "secret1"), "G_" + groupId));
        final RecyclerView rows = (RecyclerView) feed.findViewById(R.id.rv_groupbiz_msg);
        // A holder at position 1 means both rows are bound: the quit at 0 and the vote at 1.
        await("quit and vote listed", () -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals(4006, ((GroupBizMsgAdapter) rows.getAdapter()).getDatas().get(0).getMessageType());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        final VoteDismissActivity vote = start(VoteDismissActivity.class, awaitStarted(feed));
        await("vote shown", () -> vote.findViewById(R.id.linear_agree).getVisibility() == View.VISIBLE);
        assertEquals("工程结束", ((TextView) vote.findViewById(R.id.tv_dissolution_reason)).getText().toString());
        // The agree count starts at 1, before b votes.
        assertEquals("1", ((TextView) vote.findViewById(R.id.tv_agree_people)).getText().toString());
        tap(vote, R.id.btn_agree);
        await("vote sent", vote::isFinishing);
        // After d left, three members remain; b's agreement gives two of three, so the group is
        // gone and its name reads null.
        assertNull("2 of 3 is a majority", groups.groupName(groupId));

        // the vote's copy in B's verification inbox takes the answer
        MembersApplyAty inbox = start(MembersApplyAty.class,
                StartTesting.openConversation(StartTesting.openMain("13900000002", "secret1"), "9999_"));
        final ListView answered = (ListView) inbox.findViewById(R.id.xlv_listView);
        // getView is called with no recycled view, so row 0 is inflated fresh and its state text
        // read.
        await("agreed in the inbox", () -> answered.getAdapter().getCount() == 1 && "已同意申请".equals(((TextView)
                answered.getAdapter().getView(0, null, answered).findViewById(R.id.tv_state)).getText().toString()));
    }

    /** A quit the server refuses (D was removed meanwhile) says why and leaves the profile usable. */
    @Test
    public void aRefusedQuitLeavesTheProfileUsable() {
        WorkGroupProfileActivity quitter = openProfile(4);
        AddRemoveGroupMember remove = new AddRemoveGroupMember();
        remove.setGroupID(groupId);
        remove.setRemoveID(String.valueOf(a));
        remove.setRemoveList(Collections.singletonList(String.valueOf(d)));
        // post returns the server's refusal message, or null when the request is accepted.
        assertNull(post("group/member/remove", remove));
        // d's profile was opened before the removal, so its quit button is still shown.
        tap(quitter, R.id.btn_quit_work_group);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The refusal text from the server is shown as a toast.
        await("refused", () -> "您不是该项目部成员".equals(ShadowToast.getTextOfLatestToast()));
        // Every dialog shown during the quit must be closed again, or it would cover the profile.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("no dialog left over the profile", shown.isShowing());
        }
    }

    @Test
    public void theTopAdminCertifiesTheGroupFromTheProfile() throws Exception {
        SettingPrefUtil.setUploadImageToken(server.uploads().newToken()); // as the login's version check stores it
        WorkGroupProfileActivity profile = openProfile(1);
        tap(profile, R.id.relative_p_approve);
        ShadowActivity profileShadow = shadowOf(profile);
        // The certification form is started for a result, so its Intent is kept to return the
        // result to the profile afterwards.
        Intent certify = profileShadow.getNextStartedActivityForResult().intent;
        CompleteBasicActivity form = start(CompleteBasicActivity.class, certify);
        int[] fields = {R.id.edit_work_place, R.id.edit_work_developers, R.id.edit_work_supervisor, R.id.edit_work_unit,
                R.id.edit_work_area, R.id.edit_work_cost, R.id.edit_work_type};
        // Every text field gets the same digits; the form only needs each field filled.
        for (int field : fields) {
            type(form, field, "12000");
        }
        type(form, R.id.edit_start_date, "2024-3-5"); // what the date wheel writes

        // A small file is written to the cache folder to serve as the licence photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ShadowActivity shadow = shadowOf(form);
        tap(form, R.id.iv_license);
        // Tapping the licence starts a picker for a result, answered with the file's path under
        // "select_result".
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The form then starts a second activity for a result, answered with the photo's Uri under
        // EXTRA_OUTPUT.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo)));

        tap(form, R.id.tv_next_step);
        await("certified", form::isFinishing);
        // Certification is stored on the server as level 1.
        assertEquals(1, groups.certLevel(groupId));
        // The unpadded date typed into the form must be stored as the same instant as the padded
        // form parsed in local time.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-05").getTime(), groups.certStartTime(groupId));
        // The form's result is passed back to the profile, which updates its certification label
        // from it.
        profileShadow.receiveResult(certify, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("金牌", text(profile, R.id.tv_approval));
    }

    @Test
    public void theTopAdminInvitesAFriendAndRemovesAMember() {
        // The friend request has to pass first: status 0 is the answer the test expects.
        assertEquals(0, (int) api().contacterApplyRequest(String.valueOf(a), String.valueOf(e), "我是张三").toBlocking().first().getStatus());
        // The agree call needs the id of the request message stored in e's conversation.
        String message = server.accounts().contacts().messageIds(e, "9990_" + e).get(0);
        assertEquals(0, (int) api().contacterApplyAgree(String.valueOf(a), String.valueOf(e), "R1", message)
                .toBlocking().first().getStatus()); // E agrees: A and E are friends

        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_contacts); // the contacts the member picker offers
        // Visiting the contacts tab fills the cached contacts that the member picker reads.
        await("contacts loaded", () -> ACache.get(main).getAsObject("GroupContactsCache") != null);
        WorkGroupProfileActivity profile = start(WorkGroupProfileActivity.class, StartTesting.openWorkEntry(main, R.id.iv_avatar));
        await("profile loaded", () -> "滨江花园项目部".equals(text(profile, R.id.tv_contact_title)));
        tap(profile, R.id.tv_project_team);
        ActivityController<WorkGroupMemberActivity> memberScreen =
                Robolectric.buildActivity(WorkGroupMemberActivity.class, awaitStarted(profile)).setup();
        final WorkGroupMemberActivity members = memberScreen.get();
        // The delete button and the admin total appear only after the member list loads for an
        // admin.
        await("members loaded", () -> members.findViewById(R.id.tv_delete_member).isShown()
                && ((TextView) members.findViewById(R.id.tv_total_admin)).length() > 0);

        tap(members, R.id.tv_add_member);
        SelectorPMemberActivity invite = start(SelectorPMemberActivity.class, awaitStarted(members));
        RecyclerView friends = (RecyclerView) invite.findViewById(R.id.recycle_view);
        // Only friends outside the group are offered, so b, c and d are left out.
        assertEquals("only E is a friend outside the group", 1, friends.getAdapter().getItemCount());
        clickRow(friends, 0);
        tap(invite, R.id.btn_submit);
        await("E invited", () -> groups.memberIds(groupId).contains(e));

        memberScreen.pause().resume(); // back from the picker: the list reloads, without duplicates
        final RecyclerView plain = (RecyclerView) members.findViewById(R.id.recycle_member);
        // After the reload the plain list holds exactly 4 rows, not the old rows plus the new
        // ones.
        await("E listed", () -> plain.getAdapter().getItemCount() == 4);
        tap(members, R.id.tv_add_member);
        // The add button passes the current member ids under "clients": five entries, all
        // different.
        ArrayList<String> inGroup = awaitStarted(members).getStringArrayListExtra("clients");
        assertEquals(5, inGroup.size());
        assertEquals(5, new HashSet<>(inGroup).size());

        tap(members, R.id.tv_delete_member);
        final SelectorPMemberActivity remove = start(SelectorPMemberActivity.class, awaitStarted(members));
        final RecyclerView others = (RecyclerView) remove.findViewById(R.id.recycle_view);
        await("members listed", () -> others.getAdapter() != null && others.getAdapter().getItemCount() == 4);
        clickRow(others, 2); // B, C, D, E without A
        tap(remove, R.id.btn_submit);
        // The tap on row 2 picks d out of the four listed.
        await("D removed", () -> !groups.memberIds(groupId).contains(d));
        // The remaining member ids keep their order.
        assertEquals(Arrays.asList(a, b, c, e), groups.memberIds(groupId));
    }

    private static void clickRow(RecyclerView list, int position) {
        // RecyclerView binds no rows until measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this; the row must fall
        // within the 800-pixel height.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The row's checkbox is clicked, not the row, because the checkbox marks the selection.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.chk_approver).performClick();
    }

    @Test
    public void applyListAgreesToAnAdminRequest() {
        AdminBean apply = new AdminBean();
        apply.setClientID(String.valueOf(b));
        apply.setGroupID(groupId);
        apply.setAdminLevel(10);
        // The first admin application is accepted; the same application again is refused while it
        // waits.
        assertNull(post("group/admin/apply", apply));
        assertEquals("已申请，请等待审核", post("group/admin/apply", apply));

        // The apply list is opened with the extras its message passes: type, group id and the
        // viewer's id.
        GroupApplyListActivity screen = start(GroupApplyListActivity.class, new Intent()
                .putExtra("type", "1").putExtra("groupId", groupId).putExtra("mClientId", a));
        final ListView list = (ListView) screen.findViewById(R.id.lv_apply);
        await("request listed", () -> list.getAdapter().getCount() == 1);
        // Row 0 is inflated directly so its agree button can be clicked.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tv_agree).performClick();
        // Agreeing makes b an admin at the level applied for, then the request drops out of the
        // list.
        await("admin added", () -> groups.adminLevel(groupId, b) == 10);
        await("list emptied", () -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void invateManagerGrantsAPermissionAndNeverListsTheUser() {
        WorkGroupProfileActivity profile = openProfile(1);
        tap(profile, R.id.relative_limits);
        final WorkGroupManagActivity limits = start(WorkGroupManagActivity.class, awaitStarted(profile));
        tap(limits, R.id.im_manage); // 工程进度: the description shows the first time
        GroupDescriptionActivity description = start(GroupDescriptionActivity.class, awaitStarted(limits));
        tap(description, R.id.tv_know);
        // Dismissing the description goes on to the permission screen for that section.
        InvateManagerAty screen = start(InvateManagerAty.class, awaitStarted(description));
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycleView_limits);
        await("members listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The signed-in top admin is left out of the list.
        assertEquals("B, C, D without the signed-in A", 3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Row 0 is b, so only b is granted the progress permission.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chk_approver).performClick();
        tap(screen, R.id.tv_save);
        await("permission granted", () -> groups.hasPermission(groupId, b, "progress"));
        assertFalse(groups.hasPermission(groupId, c, "progress"));
    }

    @Test
    public void theTopAdminHandsTheRoleOnThroughTheDescriptionScreen() {
        WorkGroupProfileActivity profile = openProfile(1);
        tap(profile, R.id.relative_set_administrator);
        AdminSetActivity admins = start(AdminSetActivity.class, awaitStarted(profile));
        tap(admins, R.id.im_transfe); // the description shows the first time
        GroupDescriptionActivity description = start(GroupDescriptionActivity.class, awaitStarted(admins));
        tap(description, R.id.tv_know);
        Intent next = awaitStarted(description);
        assertTrue("the transfer's result goes on to AdminSetActivity",
                (next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        TransferTotalAdminActivity transfer = start(TransferTotalAdminActivity.class, next);
        final ListView members = (ListView) transfer.findViewById(R.id.lv_member);
        // All members but the top admin are listed, and row 0 is b.
        await("others listed", () -> members.getAdapter().getCount() == 3);
        members.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // the result is set when the backend's answer arrives, after the store changed
        await("role handed on", () -> shadowOf(transfer).getResultCode() == TransferTotalAdminActivity.RESULT_TRANSFERRED);
        // The roles swap: b becomes top admin at 20 and a drops to 10.
        assertEquals(20, groups.adminLevel(groupId, b));
        assertEquals(10, groups.adminLevel(groupId, a));
    }

    /** The top admin's quit hands the role on first; the transfer screen, knowing its caller, lets the quit follow. */
    @Test
    public void theTopAdminQuitsAfterHandingTheRoleOn() {
        WorkGroupProfileActivity profile = openProfile(1);
        tap(profile, R.id.btn_quit_work_group);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // A top admin's quit confirmation does not quit; it starts the transfer screen for a
        // result.
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        ActivityController<TransferTotalAdminActivity> controller =
                Robolectric.buildActivity(TransferTotalAdminActivity.class, asked.intent);
        // The caller is set before setup, so the screen can see it while it is being created.
        shadowOf(controller.get()).setCallingActivity(profile.getComponentName()); // as a device tells it
        final TransferTotalAdminActivity transfer = controller.setup().get();
        final ListView members = (ListView) transfer.findViewById(R.id.lv_member);
        await("others listed", () -> members.getAdapter() != null && members.getAdapter().getCount() == 3);
        members.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await("role handed on", transfer::isFinishing);
        // The transfer's result is passed back to the profile, which then carries out a's quit.
        shadowOf(profile).receiveResult(asked.intent, shadowOf(transfer).getResultCode(), shadowOf(transfer).getResultIntent());
        await("A left", () -> !groups.memberIds(groupId).contains(a));
        // b holds the top admin role after a has left.
        assertEquals(20, groups.adminLevel(groupId, b));
    }

    @Test
    public void theTopAdminAddsAndRemovesAnAdmin() {
        WorkGroupProfileActivity profile = openProfile(1);
        tap(profile, R.id.relative_set_administrator);
        final AdminSetActivity admins = start(AdminSetActivity.class, awaitStarted(profile));
        await("admins loaded", () -> text(admins, R.id.tv_total_admin).length() > 0);
        tap(admins, R.id.im_add_admin); // the description shows the first time
        GroupDescriptionActivity description = start(GroupDescriptionActivity.class, awaitStarted(admins));
        tap(description, R.id.tv_know);
        WorkGroupMemberManagerAty pick = start(WorkGroupMemberManagerAty.class, awaitStarted(description));
        final RecyclerView members = (RecyclerView) pick.findViewById(R.id.recycle_view);
        // Only b, c and d are offered, since a is already top admin.
        await("members listed", () -> members.getAdapter() != null && members.getAdapter().getItemCount() == 3);
        clickRow(members, 1); // B, C, D
        tap(pick, R.id.btn_submit);
        // Row 1 is c, who becomes an admin at level 10.
        await("C made an admin", () -> groups.adminLevel(groupId, c) == 10);

        tap(profile, R.id.relative_set_administrator);
        final AdminSetActivity again = start(AdminSetActivity.class, awaitStarted(profile));
        final RecyclerView list = (RecyclerView) again.findViewById(R.id.recycle_admin);
        // The admin list shows only c, because the top admin is not listed there.
        await("admin listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_transfe_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Deleting the admin and confirming sets c back to level 0.
        await("C a member again", () -> groups.adminLevel(groupId, c) == 0);
    }

    @Test
    public void membershipRules() {
        AddRemoveGroupMember remove = new AddRemoveGroupMember();
        remove.setGroupID(groupId);
        remove.setRemoveID(String.valueOf(a));
        remove.setRemoveList(Arrays.asList(String.valueOf(b), String.valueOf(c)));
        // Removing two of the four members would leave two, fewer than the three a group must
        // keep.
        assertEquals("项目部至少保留3人", post("group/member/remove", remove));
        remove.setRemoveID(String.valueOf(b));
        remove.setRemoveList(Collections.singletonList(String.valueOf(c)));
        // b is not an admin, so it may not remove anyone.
        assertEquals("只有管理员可以移除成员", post("group/member/remove", remove));

        AdminBean quit = new AdminBean();
        quit.setClientID(String.valueOf(a));
        quit.setGroupID(groupId);
        // The top admin must hand the role on before quitting.
        assertEquals("转让管理员后才能退出项目部", post("group/quit", quit));

        // with join verification on, a member's invite waits for an admin
        FreeVerifiBean verify = new FreeVerifiBean();
        verify.setGroupID(groupId);
        verify.setClientID(String.valueOf(a));
        // A value of 1 turns join verification on, and the update is accepted.
        verify.setAddIsFreeVerifi(1);
        assertNull(post("group/update/addIsFreeVerifi", verify));
        AddRemoveGroupMember invite = new AddRemoveGroupMember();
        invite.setGroupID(groupId);
        invite.setInviteID(String.valueOf(b));
        invite.setAddList(Collections.singletonList(String.valueOf(e)));
        assertNull(post("group/member/invite", invite));
        assertFalse(groups.memberIds(groupId).contains(e));
        // An invite from the ordinary member b is accepted, but e only waits as a pending member
        // applicant.
        assertEquals(Collections.singletonList(e), groups.pendingApplicants(groupId, "member"));
        invite.setInviteID(String.valueOf(a));
        // The same invite sent by the admin a adds e at once.
        assertNull(post("group/member/invite", invite));
        assertTrue(groups.memberIds(groupId).contains(e));
    }
}
