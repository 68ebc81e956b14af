package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.signIn;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.WorkGroupTesting.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.GroupService;
import com.dalrevex.gouliao.common.beans.AddContactBean;
import com.dalrevex.gouliao.common.beans.AddRemoveGroupMember;
import com.dalrevex.gouliao.common.beans.AdminBean;
import com.dalrevex.gouliao.common.beans.FreeVerifiBean;
import com.dalrevex.gouliao.testing.WorkGroupTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * The group profile's jobs through the app's screens against the backend stand-in: positions,
 * the disband vote, the apply list, section permissions; then the membership rules they rest on.
 * A (top admin) created the group with B, C and D.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkGroupProfileJobsTest {

    private BackendServer server;
    private GroupService groups;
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
    }

    private void signInAs(int n) {
        signIn("1390000000" + n, "secret1");
    }

    @Test
    public void positionManagementSetsAMembersPosition() {
        PositionManagementActivity list = start(PositionManagementActivity.class, new Intent().putExtra("groupId", groupId));
        final ListView members = (ListView) list.findViewById(R.id.lv_member);
        await("members listed", () -> members.getAdapter().getCount() == 4);
        members.performItemClick(null, 1, 1); // top admin first, then B

        InputPositionActivity input = start(InputPositionActivity.class, awaitStarted(list));
        tap(input, R.id.relative_engineer);
        await("position saved", () -> "工程师".equals(groups.position(groupId, b)));
        assertEquals("", groups.position(groupId, c));
    }

    @Test
    public void voteDismissShowsTheVoteAndAMajorityDissolvesTheGroup() {
        AdminBean dismiss = new AdminBean();
        dismiss.setClientID(String.valueOf(a));
        dismiss.setGroupID(groupId);
        dismiss.setDismissMsg("工程结束");
        assertNull(post("group/dismiss", dismiss));
        String dismissId = groups.openDismissId(groupId);

        signInAs(2);
        final VoteDismissActivity vote = start(VoteDismissActivity.class,
                new Intent().putExtra("groupID", groupId).putExtra("dismissID", dismissId));
        await("vote shown", () -> vote.findViewById(R.id.linear_agree).getVisibility() == View.VISIBLE);
        assertEquals("工程结束", ((TextView) vote.findViewById(R.id.tv_dissolution_reason)).getText().toString());
        assertEquals("1", ((TextView) vote.findViewById(R.id.tv_agree_people)).getText().toString());
        tap(vote, R.id.btn_agree);
        await("vote sent", vote::isFinishing);
        assertNotNull("2 of 4 is no majority", groups.groupName(groupId));

        AddContactBean third = new AddContactBean();
        third.setClientID(String.valueOf(c));
        third.setGroupID(groupId);
        third.setDismissID(dismissId);
        assertNull(post("group/dismiss/agree", third));
        assertNull(groups.groupName(groupId));
    }

    @Test
    public void applyListAgreesToAnAdminRequest() {
        AdminBean apply = new AdminBean();
        apply.setClientID(String.valueOf(b));
        apply.setGroupID(groupId);
        apply.setAdminLevel(10);
        assertNull(post("group/admin/apply", apply));
        assertEquals("已申请，请等待审核", post("group/admin/apply", apply));

        GroupApplyListActivity screen = start(GroupApplyListActivity.class, new Intent()
                .putExtra("type", "1").putExtra("groupId", groupId).putExtra("mClientId", a));
        final ListView list = (ListView) screen.findViewById(R.id.lv_apply);
        await("request listed", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tv_agree).performClick();
        await("admin added", () -> groups.adminLevel(groupId, b) == 10);
        await("list emptied", () -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void invateManagerGrantsAPermissionAndNeverListsTheUser() {
        InvateManagerAty screen = start(InvateManagerAty.class, new Intent()
                .putExtra("groupId", groupId).putExtra("permission", "project_progress"));
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycleView_limits);
        await("members listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("B, C, D without the signed-in A", 3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chk_approver).performClick();
        tap(screen, R.id.tv_save);
        await("permission granted", () -> groups.hasPermission(groupId, b, "progress"));
        assertFalse(groups.hasPermission(groupId, c, "progress"));
    }

    @Test
    public void theTopAdminHandsTheRoleOnThroughTheDescriptionScreen() {
        GroupDescriptionActivity description = start(GroupDescriptionActivity.class, new Intent()
                .putExtra("LookDescType", 4).putExtra("groupId", groupId).putExtra("mClientId", String.valueOf(a)));
        tap(description, R.id.tv_know);
        Intent next = awaitStarted(description);
        assertTrue("the transfer's result goes on to AdminSetActivity",
                (next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        TransferTotalAdminActivity transfer = start(TransferTotalAdminActivity.class, next);
        final ListView members = (ListView) transfer.findViewById(R.id.lv_member);
        await("others listed", () -> members.getAdapter().getCount() == 3);
        members.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await("role handed on", () -> groups.adminLevel(groupId, b) == 20);
        assertEquals(10, groups.adminLevel(groupId, a));
        assertEquals(TransferTotalAdminActivity.RESULT_TRANSFERRED, shadowOf(transfer).getResultCode());
    }

    @Test
    public void membershipRules() {
        AddRemoveGroupMember remove = new AddRemoveGroupMember();
        remove.setGroupID(groupId);
        remove.setRemoveID(String.valueOf(a));
        remove.setRemoveList(Arrays.asList(String.valueOf(b), String.valueOf(c)));
        assertEquals("项目部至少保留3人", post("group/member/remove", remove));
        remove.setRemoveID(String.valueOf(b));
        remove.setRemoveList(Collections.singletonList(String.valueOf(c)));
        assertEquals("只有管理员可以移除成员", post("group/member/remove", remove));

        AdminBean quit = new AdminBean();
        quit.setClientID(String.valueOf(a));
        quit.setGroupID(groupId);
        assertEquals("转让管理员后才能退出项目部", post("group/quit", quit));

        // with join verification on, a member's invite waits for an admin
        FreeVerifiBean verify = new FreeVerifiBean();
        verify.setGroupID(groupId);
        verify.setClientID(String.valueOf(a));
        verify.setAddIsFreeVerifi(1);
        assertNull(post("group/update/addIsFreeVerifi", verify));
        AddRemoveGroupMember invite = new AddRemoveGroupMember();
        invite.setGroupID(groupId);
        invite.setInviteID(String.valueOf(b));
        invite.setAddList(Collections.singletonList(String.valueOf(e)));
        assertNull(post("group/member/invite", invite));
        assertFalse(groups.memberIds(groupId).contains(e));
        assertEquals(Collections.singletonList(e), groups.pendingApplicants(groupId, "member"));
        invite.setInviteID(String.valueOf(a));
        assertNull(post("group/member/invite", invite));
        assertTrue(groups.memberIds(groupId).contains(e));
    }
}
