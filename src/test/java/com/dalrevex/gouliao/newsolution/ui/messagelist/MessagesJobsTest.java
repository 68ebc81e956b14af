package com.dalrevex.gouliao.newsolution.ui.messagelist;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.GroupService;
import com.dalrevex.gouliao.backend.NoticeService;
import com.dalrevex.gouliao.common.beans.AddRemoveGroupMember;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.ContactDetailActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.ContactDetailsAty;
import com.dalrevex.gouliao.newsolution.ui.message.InvitedJoinAty;
import com.dalrevex.gouliao.newsolution.ui.message.MembersApplyAty;
import com.dalrevex.gouliao.newsolution.ui.message.ServiceDetailActivity;
import com.dalrevex.gouliao.testing.AccountTesting;
import com.dalrevex.gouliao.testing.ApprovalTesting;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.ContactService;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.SystemAssistantAty;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.GroupBizMsgActivity;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.message.assistmsg.AssistMessageAty;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.MustArriveActivity;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;
import com.google.gson.JsonObject;
import com.hyphenate.EMError;
import com.hyphenate.chat.ChatTesting;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The messages tab's jobs from the app's start: records the backend delivered to A (a project
 * department notice, a system-assistant message) list on the tab, open their feeds, and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    private BackendServer server;
    private ContactService store;
    private int a, b;
    private String groupId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        store = server.accounts().contacts();
        int[] ids = WorkGroupTesting.accounts("张三", "李四");
        a = ids[0];
        b = ids[1];
        com.dalrevex.gouliao.testing.AccountTesting.signIn("13900000001", "secret1");
        groupId = WorkGroupTesting.createGroup(a, "滨江花园项目部", ids[1]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A publishes a notice on the web announcement module: it reaches the group feed of A and B. */
    private void notice(String title) {
        NoticeService.of(server).publishNotice(groupId, a, title, "明天上午九点开会");
    }

    private static RecyclerView awaitRows(final RecyclerView list, final int rows) {
        await(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void messagesTabOpensTheGroupFeedAndDeletesAConversation() {
        notice("开会通知");
        String conversation = "G_" + groupId + "_" + a;
        EMClient.getInstance().chatManager().getConversation(conversation, EMConversation.EMConversationType.Chat, true);
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_message);
        RecyclerView list = awaitRows((RecyclerView) main.findViewById(R.id.rv_message_list), 1);

        list.getChildAt(0).performClick();
        Intent feed = awaitStarted(main);
        assertEquals(GroupBizMsgActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals(conversation, feed.getStringExtra("conversation_id"));

        list.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_right).performClick();
        await("deleted", () -> store.messageIds(a, conversation).isEmpty());
        assertNull(EMClient.getInstance().chatManager().getConversation(conversation));
        awaitRows(list, 0);
    }

    /** B's approval waiting for A and a notice in A's group feed; the filter shows each kind alone. */
    @Test
    public void groupFeedFiltersByType() {
        ApprovalTesting.create(groupId, b, a, "2", "0", "{}", "购买水泥", "");
        notice("开会通知");
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_message);
        awaitRows((RecyclerView) main.findViewById(R.id.rv_message_list), 1).getChildAt(0).performClick();
        GroupBizMsgActivity feed = start(GroupBizMsgActivity.class, awaitStarted(main));
        final RecyclerView rows = (RecyclerView) feed.findViewById(R.id.rv_groupbiz_msg);
        await("2 rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        tap(feed, R.id.groupbiz_filter_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.approval).performClick();
        awaitRows(rows, 1);
        assertEquals("待审批", ((TextView) rows.getChildAt(0).findViewById(R.id.status_tv)).getText().toString());
        tap(feed, R.id.groupbiz_filter_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.notice).performClick();
        awaitRows(rows, 1);
    }

    /** B deletes a notice from the group feed that also holds A's disband vote: the vote row stays. */
    @Test
    public void groupFeedDeletesANoticeBesideADisbandVote() {
        int c = disbandVoteWithAThirdMember();
        notice("开会通知");
        MainActivity main = StartTesting.openMain("13900000002", "secret1");
        GroupBizMsgActivity feed = start(GroupBizMsgActivity.class, StartTesting.openConversation(main, "G_"));
        final RecyclerView rows = (RecyclerView) feed.findViewById(R.id.rv_groupbiz_msg);
        await("3 rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3); // C's join, the vote, the notice
        showAll(rows);
        int notice = 0;
        while (rows.getChildAt(notice).findViewById(R.id.name_tv) != null) notice++; // the notice row has no name
        rows.getChildAt(notice).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_item).performClick();
        await("deleted", () -> rows.getAdapter().getItemCount() == 2);
        showAll(rows);
        assertEquals("投票", ((TextView) rows.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());
        ChatTesting.newInstall(); // B's chat login and conversations stay out of the other tests
    }

    /** Lays the list out tall enough to bind every row (the screen shows one). */
    private static void showAll(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
    }

    /** A disbands the two-member department at once: the system assistant tells A so. */
    @Test
    public void systemAssistantFeedAndPin() {
        JsonObject disband = new JsonObject();
        disband.addProperty("groupID", groupId);
        disband.addProperty("clientID", String.valueOf(a));
        disband.addProperty("dismissMsg", "工程结束");
        assertNull(WorkGroupTesting.post("group/dismiss", disband));
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_message);
        awaitRows((RecyclerView) main.findViewById(R.id.rv_message_list), 1).getChildAt(0).performClick();
        AssistMessageAty assistant = start(AssistMessageAty.class, awaitStarted(main));
        RecyclerView notices = awaitRows((RecyclerView) assistant.findViewById(R.id.rv_assist_msg), 1);
        assertEquals("滨江花园项目部已解散", ((TextView) notices.getChildAt(0).findViewById(R.id.content_tv)).getText().toString());

        tap(assistant, R.id.system_setting_btn);
        SystemAssistantAty settings = start(SystemAssistantAty.class, awaitStarted(assistant));
        settings.findViewById(R.id.ci_stick).findViewById(R.id.tglBtn_right).performClick();
        await("pinned", () -> store.assistantSetting(a, "10000")[0] == 1);
        assertEquals(0, store.assistantSetting(a, "10000")[1]); // mute untouched

        // the contacts tab's assistant entry opens the same feed the messages tab listed
        StartTesting.openTab(main, R.id.tv_tab_contacts);
        tap(main, R.id.llyt_system_assistant);
        assertEquals("10000_" + a, awaitStarted(main).getStringExtra("conversation_id"));
    }

    /**
     * With join verification on, B (a plain member) invites C and D: A, the admin, finds both in
     * the verification inbox (sender "9999") on the messages tab, agrees to one and refuses the other.
     */
    @Test
    public void adminAnswersJoinRequestsInTheVerificationInbox() {
        int c = AccountTesting.register("13900000003", "secret1", "王五").getClientId();
        int d = AccountTesting.register("13900000004", "secret1", "赵六").getClientId();
        JsonObject verify = new JsonObject();
        verify.addProperty("groupID", groupId);
        verify.addProperty("clientID", String.valueOf(a));
        verify.addProperty("addIsFreeVerifi", 1);
        assertNull(WorkGroupTesting.post("group/update/addIsFreeVerifi", verify));
        for (int invited : new int[]{c, d}) {
            AddRemoveGroupMember invite = new AddRemoveGroupMember();
            invite.setGroupID(groupId);
            invite.setInviteID(String.valueOf(b));
            invite.setAddList(java.util.Collections.singletonList(String.valueOf(invited)));
            assertNull(WorkGroupTesting.post("group/member/invite", invite));
        }
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_message);
        awaitRows((RecyclerView) main.findViewById(R.id.rv_message_list), 1).getChildAt(0).performClick();
        MembersApplyAty inbox = start(MembersApplyAty.class, awaitStarted(main));
        final ListView rows = (ListView) inbox.findViewById(R.id.xlv_listView);
        await("two requests", () -> rows.getAdapter().getCount() == 2);
        TextView agree = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_consent);
        assertEquals("同意", agree.getText().toString());
        agree.performClick(); // newest: D
        await("D joined", () -> GroupService.of(server).memberIds(groupId).contains(d));
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_refuse).performClick();
        await("C refused", () -> "已拒绝申请".equals(((TextView) rows.getAdapter().getView(1, null, rows)
                .findViewById(R.id.tv_state)).getText().toString()));
        assertFalse(GroupService.of(server).memberIds(groupId).contains(c));
    }

    /**
     * C's friend request lands in A's verification inbox; A agrees there. C's avatar opens C's
     * profile (ContactDetailsAty) while the app stores C as a contact; the next tap opens the friend
     * detail, whose 邀请 invites C into A's project department.
     */
    @Test
    public void inboxFriendRequestLeadsToTheDetailThatInvitesIntoADepartment() {
        int c = AccountTesting.register("13900000003", "secret1", "王五").getClientId();
        assertEquals(0, (int) AccountTesting.api().addContact(c, a, "我是王五").toBlocking().first().getStatus());
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_contacts); // its list keeps the departments InvitedJoinAty offers
        await("departments kept", () -> ACache.get(main).getAsObject("GroupContactsCache") != null);
        StartTesting.openTab(main, R.id.tv_tab_message);
        awaitRows((RecyclerView) main.findViewById(R.id.rv_message_list), 1).getChildAt(0).performClick();
        MembersApplyAty inbox = start(MembersApplyAty.class, awaitStarted(main));
        final ListView rows = (ListView) inbox.findViewById(R.id.xlv_listView);
        await("request listed", () -> rows.getAdapter().getCount() == 1);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_consent).performClick();
        await("friends", () -> store.areFriends(a, c));

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.civ_avatar).performClick();
        assertEquals(ContactDetailsAty.class.getName(), awaitStarted(inbox).getComponent().getClassName());
        await("C stored", () -> InstanceManager.getInstance().getContactStorage().getContact(c) != null);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.civ_avatar).performClick();
        final ContactDetailActivity detail = start(ContactDetailActivity.class, awaitStarted(inbox));
        await("C's name", () -> "王五".equals(((TextView) detail.findViewById(R.id.tv_nick_name)).getText().toString()));
        tap(detail, R.id.rlyt_invite_add_group);
        InvitedJoinAty invite = start(InvitedJoinAty.class, awaitStarted(detail));
        ListView groups = (ListView) invite.findViewById(R.id.rlv_member);
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.checkBox).performClick();
        tap(invite, R.id.btn_member_more_ok);
        await("invited", () -> GroupService.of(server).memberIds(groupId).contains(c));
    }

    /** A sign-in row's service logo in the group feed opens the group assistant's detail; its switch mutes it. */
    @Test
    public void groupFeedServiceLogoOpensTheAssistantDetailThatMutes() {
        JsonObject checkIn = new JsonObject();
        checkIn.addProperty("groupID", groupId);
        checkIn.addProperty("clientID", String.valueOf(b));
        checkIn.addProperty("content", "李四已签到");
        store.deliver(a, "G_" + groupId + "_" + a, 3, 5004, groupId, "滨江花园项目部", String.valueOf(a), "滨江花园项目部", checkIn);
        notice("开会通知"); // the newest record decides where the tab's row leads
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_message);
        awaitRows((RecyclerView) main.findViewById(R.id.rv_message_list), 1).getChildAt(0).performClick();
        GroupBizMsgActivity feed = start(GroupBizMsgActivity.class, awaitStarted(main));
        final RecyclerView rows = (RecyclerView) feed.findViewById(R.id.rv_groupbiz_msg);
        await("2 rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.scrollToPosition(0); // the feed lists oldest first: the sign-in row
        await("sign-in row shown", () -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.service_logo).performClick();
        final ServiceDetailActivity service = start(ServiceDetailActivity.class, awaitStarted(feed));
        await("assistant shown", () -> "滨江花园项目部助手".equals(((TextView) service.findViewById(R.id.tv_service_name)).getText().toString()));
        service.findViewById(R.id.ci_chat_disturb).findViewById(R.id.tglBtn_right).performClick();
        await("muted", () -> store.assistantSetting(a, groupId)[1] == 1);
    }

    /** 王五 joins the department and A starts a disband vote (工程结束); gives 王五's client id. */
    private int disbandVoteWithAThirdMember() {
        int c = AccountTesting.register("13900000003", "secret1", "王五").getClientId();
        AddRemoveGroupMember invite = new AddRemoveGroupMember();
        invite.setGroupID(groupId);
        invite.setInviteID(String.valueOf(a));
        invite.setAddList(java.util.Collections.singletonList(String.valueOf(c)));
        assertNull(WorkGroupTesting.post("group/member/invite", invite));
        JsonObject disband = new JsonObject();
        disband.addProperty("groupID", groupId);
        disband.addProperty("clientID", String.valueOf(a));
        disband.addProperty("dismissMsg", "工程结束");
        assertNull(WorkGroupTesting.post("group/dismiss", disband));
        return c;
    }

    /** A's disband of a three-member department opens a vote; B agrees from the verification inbox and the vote dissolves it. */
    @Test
    public void memberAgreesToADisbandInTheVerificationInbox() {
        int c = disbandVoteWithAThirdMember();
        assertEquals(1, store.messageIds(c, "9999_" + c).size()); // every other member gets the vote

        MainActivity main = StartTesting.openMain("13900000002", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_message);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_message_list);
        await("the inbox's row tells of the vote", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                MessageData row = (MessageData) ((MessageQuickAdapter) list.getAdapter()).getItem(i);
                if (row.getConversation().startsWith("9999_")) {
                    return row.getDes() != null && row.getDes().contains("申请解散");
                }
            }
            return false;
        });
        MembersApplyAty inbox = start(MembersApplyAty.class, StartTesting.openConversation(main, "9999_"));
        final ListView rows = (ListView) inbox.findViewById(R.id.xlv_listView);
        await("vote listed", () -> rows.getAdapter().getCount() == 1);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_consent).performClick();
        await("dissolved", () -> GroupService.of(server).groupName(groupId) == null);
        await("agreed", () -> "已同意申请".equals(((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.tv_state)).getText().toString()));
    }
    /** A must-arrive row pinned by long press opens on the next tap and stays pinned when the list is loaded again. */
    @Test
    public void mustArrivePinSurvivesAReload() {
        JsonObject content = new JsonObject();
        content.addProperty("content", "请确认收到");
        store.deliver(a, "9300_" + a, 3, 9300, "9300", "必达", String.valueOf(a), "必达消息", content);
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_message);
        final RecyclerView list = awaitRows((RecyclerView) main.findViewById(R.id.rv_message_list), 1);
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        await("pinned", () -> firstRow(list).isTop());
        list.getChildAt(0).performClick(); // the first tap after the dialog opens the row
        assertEquals(MustArriveActivity.class.getName(), awaitStarted(main).getComponent().getClassName());

        // the app opened again loads its rows afresh; they take the pin from the stored flag
        MainActivity again = StartTesting.openMain("13900000001", "secret1");
        final RecyclerView reloaded = awaitRows((RecyclerView) again.findViewById(R.id.rv_message_list), 1);
        await("pinned after reload", () -> firstRow(reloaded).isTop());
    }

    /** A login on another device marks a conflict; the main screen then rebuilt from its saved state opens. */
    @Test
    public void mainScreenRebuildsAfterALoginOnAnotherDevice() {
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        ((MessageFragment) main.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getSimpleName()))
                .connectionListener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
        main.recreate();
        AccountTesting.idle(); // the rebuild is posted
    }

    private static MessageData firstRow(RecyclerView list) {
        return (MessageData) ((MessageQuickAdapter) list.getAdapter()).getItem(0);
    }
}
