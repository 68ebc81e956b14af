package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.idle;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.MustArriveService;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
import com.dalrevex.gouliao.newsolution.ui.chat.group.GroupChatAty;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessageQuickAdapter;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.NormalMsg;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;
import com.hyphenate.chat.ChatTesting;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * Must-arrive (必达) from the app's start: created from a group-chat bubble's 必达 with receivers
 * picked and the SMS channel; the list (from the messages tab's 必达 row) with its filter, search,
 * tap-to-confirm, the detail's confirm and reply; the poster's replies, added receivers and the
 * re-remind of the unconfirmed members ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class MustArriveJobsTest {

    private BackendServer server;
    private MustArriveService store;
    private int[] ids;

    @Before
    public void setUp() throws Exception {
        ChatTesting.newInstall();
        server = BackendServer.start();
        store = MustArriveService.of(server);
        ids = WorkGroupTesting.accounts("张三", "李四", "王五", "赵六");
        WorkGroupTesting.createGroup(ids[0], "滨江花园项目部", ids[1], ids[2], ids[3]);
        server.accounts().contacts().befriend(ids[0], ids[1]);
        server.accounts().contacts().befriend(ids[0], ids[3]);
        SettingPrefUtil.setUploadImageToken(server.uploads().newToken());
    }

    @After
    public void tearDown() {
        server.stop();
        ChatTesting.newInstall();
    }

    /** User n's main screen whose contacts tab has cached the members the must-arrive rows show. */
    private MainActivity openMainAs(int n) {
        final MainActivity main = StartTesting.openMain("1390000000" + n, "secret1");
        StartTesting.openTab(main, R.id.tv_tab_contacts);
        await("contacts cached", () -> ACache.get(main).getAsObject("clientID_" + ids[0]) != null
                && ACache.get(main).getAsObject("clientID_" + ids[n - 1]) != null);
        return main;
    }

    /** The messages tab's 必达 row, tapped: the must-arrive list. */
    private MustArriveActivity openListAs(int n) {
        MainActivity main = openMainAs(n);
        StartTesting.openTab(main, R.id.tv_tab_message);
        final RecyclerView rows = (RecyclerView) main.findViewById(R.id.rv_message_list);
        final int[] row = {-1};
        await("the 必达 row", () -> {
            MessageQuickAdapter adapter = (MessageQuickAdapter) rows.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount() && i < rows.getChildCount(); i++) {
                if ("9300".equals(((MessageData) adapter.getItem(i)).getFromID())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        rows.getChildAt(row[0]).performClick();
        MustArriveActivity list = start(MustArriveActivity.class, awaitStarted(main));
        return list;
    }

    private static ListView awaitRows(final ListView list, final int n) {
        await(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void filter(MustArriveActivity list, int id) {
        tap(list, R.id.tv_title);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }

    /** Ticks the picker's contact row n (after the one project department) and returns the result. */
    private static void pick(Activity from, Intent toPicker, int row) {
        ChooseReceiverActivity picker = start(ChooseReceiverActivity.class, toPicker);
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.elv_project_contacts);
        await("the friends", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > row);
        list.getExpandableListAdapter().getGroupView(row, false, null, list).findViewById(R.id.rlyt_project_department).performClick();
        tap(picker, R.id.tv_ok);
        shadowOf(from).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private String create(int poster, String text, int... receivers) {
        NewMustArriveCreateBean bean = new NewMustArriveCreateBean();
        NormalMsg body = new NormalMsg();
        body.setAlertStr(text);
        bean.setBody(body);
        bean.setType(NewMustArriveActivity.NEWMUSTARRIVE_TYPE_NORMAL);
        bean.setPostClientID(String.valueOf(poster));
        String[] to = new String[receivers.length];
        for (int i = 0; i < receivers.length; i++) {
            to[i] = String.valueOf(receivers[i]);
        }
        bean.setReciveList(Arrays.asList(to));
        bean.setSendType(NewMustArriveActivity.NEWMUSTARRIVE_SENDTYPE_APP);
        bean.setImgs(Collections.<String>emptyList());
        assertNull(WorkGroupTesting.post("mustarrive/create", bean));
        return store.itemIdsOf(String.valueOf(poster)).get(store.itemIdsOf(String.valueOf(poster)).size() - 1);
    }

    @Test
    public void createFromAChatBubbleAndTheReceiverConfirmsInTheList() {
        MainActivity main = openMainAs(1);
        GroupChatAty chat = start(GroupChatAty.class, StartTesting.openWorkEntry(main, R.id.wgi_group_chat));
        ((TextView) chat.findViewById(R.id.et_sendmessage)).setText("明早八点开会");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        ListView bubbles = (EaseChatMessageList) chat.findViewById(R.id.message_list);
        bubbles.getAdapter().getView(0, null, bubbles).findViewById(R.id.bubble).performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.mustarrive).performClick();
        NewMustArriveActivity create = start(NewMustArriveActivity.class, awaitStarted(chat));
        assertEquals("明早八点开会", text(create.getWindow().getDecorView(), R.id.et_content));

        // no receiver yet: refused
        tap(create, R.id.tv_send);
        assertEquals(Collections.emptyList(), store.itemIdsOf(String.valueOf(ids[0])));
        GridView receivers = (GridView) create.findViewById(R.id.gv_mustarrive_receiver);
        receivers.getAdapter().getView(0, null, receivers).performClick(); // the add tile
        pick(create, awaitStarted(create), 1); // 李四
        assertEquals(2, receivers.getAdapter().getCount());
        tap(create, R.id.type_in_sms);
        tap(create, R.id.tv_send);
        await("created", () -> store.itemIdsOf(String.valueOf(ids[1])).size() == 1);
        String item = store.itemIdsOf(String.valueOf(ids[1])).get(0);
        assertEquals(2, store.lastAlertType(item, String.valueOf(ids[1])));

        // 李四: the 必达 row of the messages tab, the item, 点击确认收到
        MustArriveActivity list = openListAs(2);
        ListView rows = awaitRows((ListView) list.findViewById(R.id.lv_mustarrive), 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("明早八点开会", text(row, R.id.tv_content));
        assertEquals("点击确认收到", text(row, R.id.bt_confirm));
        row.findViewById(R.id.rl_confirm).performClick();
        await("confirmed", () -> store.receiverStatus(item, String.valueOf(ids[1])) == 1);
    }

    @Test
    public void listFiltersSearchesAndTheDetailConfirmsAndReplies() {
        String item = create(ids[0], "明早八点开会", ids[1]);
        create(ids[1], "钢筋已到场", ids[0]);
        MustArriveActivity list = openListAs(2);
        ListView rows = awaitRows((ListView) list.findViewById(R.id.lv_mustarrive), 2);
        filter(list, R.id.tv_sent);
        assertEquals("钢筋已到场", text(rows.getAdapter().getView(0, null, rows), R.id.tv_content));
        filter(list, R.id.tv_received);
        awaitRows(rows, 1);
        assertEquals("明早八点开会", text(rows.getAdapter().getView(0, null, rows), R.id.tv_content));

        // 搜索
        tap(list, R.id.rl_search);
        MustArriveSearchActivity search = start(MustArriveSearchActivity.class, awaitStarted(list));
        type(search, R.id.et_mustarrive_search, "钢筋");
        tap(search, R.id.tv_mustarrive_search);
        ListView found = awaitRows((ListView) search.findViewById(R.id.lv_mustarrive_search), 1);
        assertEquals("钢筋已到场", found.getAdapter().getItem(0));

        // the received item's detail: confirm first, then reply
        rows.performItemClick(null, 0, 0);
        MustArriveDetailActivity detail = start(MustArriveDetailActivity.class, awaitStarted(list));
        final TextView prompt = (TextView) detail.findViewById(R.id.reply);
        await("the confirm prompt", () -> prompt.isShown() && "确认收到后方可回复".equals(prompt.getText().toString()));
        prompt.performClick();
        await("confirmed", () -> store.receiverStatus(item, String.valueOf(ids[1])) == 1);
        await("the reply box", () -> !prompt.isShown());
        type(detail, R.id.et_sendmessage, "收到");
        tap(detail, R.id.btn_send);
        await("replied", () -> store.comments(item).equals(Collections.singletonList("收到")));
    }

    @Test
    public void posterReadsRepliesAddsAReceiverAndRemindsTheTickedOnes() throws Exception {
        String item = create(ids[0], "明早八点开会", ids[1], ids[2]);
        // 李四 confirms and replies, as his detail screen does; 张三 gets both in his 必达 row
        ConfirmBean confirm = new ConfirmBean();
        confirm.setClientID(String.valueOf(ids[1]));
        confirm.setMustArriveID(item);
        assertNull(WorkGroupTesting.post("mustarrive/confirm", confirm));
        MustArriveCommentRequestBean reply = new MustArriveCommentRequestBean();
        reply.setMustArriveID(item);
        reply.setFromID(String.valueOf(ids[1]));
        reply.setToID(String.valueOf(ids[0]));
        reply.setContent("收到");
        assertNull(WorkGroupTesting.post("mustarrive/comment/add", reply));

        MustArriveActivity list = openListAs(1);
        ListView rows = awaitRows((ListView) list.findViewById(R.id.lv_mustarrive), 1);
        await("the reply counter", () -> "1个回复".equals(text(list.getWindow().getDecorView(), R.id.tv_reply)));
        tap(list, R.id.tv_reply);
        MustArriveReplyActivity replies = start(MustArriveReplyActivity.class, awaitStarted(list));
        awaitRows((ListView) replies.findViewById(R.id.lv_mustarrive_reply), 1);

        // the detail: add 赵六 as a receiver
        rows.performItemClick(null, 0, 0);
        MustArriveDetailActivity detail = start(MustArriveDetailActivity.class, awaitStarted(list));
        await("2 of 2 receivers shown", () -> "2人".equals(text(detail.getWindow().getDecorView(), R.id.receivernum)));
        tap(detail, R.id.receiver_avatar);
        Intent toAdd = awaitStarted(detail);
        ChooseReceiverAndOrderActivity add = start(ChooseReceiverAndOrderActivity.class, toAdd);
        tap(add, R.id.tv_receiver_choose_contacts);
        pick(add, awaitStarted(add), 2); // 赵六
        shadowOf(detail).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
        await("赵六 added", () -> store.receiverStatus(item, String.valueOf(ids[3])) == 0);

        // 未确认: 王五 and 赵六; untick 赵六, remind the other by SMS
        tap(detail, R.id.tv_confirm);
        MustArriveShowConfirmMemberActivity members = start(MustArriveShowConfirmMemberActivity.class, awaitStarted(detail));
        ListView unconfirmed = awaitRows((ListView) members.findViewById(R.id.lv_unconfirm), 2);
        assertEquals("已确认(1)", text(members.getWindow().getDecorView(), R.id.tv_read));
        tap(members, R.id.tv_remind);
        assertEquals("确认提醒(2)", text(members.getWindow().getDecorView(), R.id.sure));
        unconfirmed.performItemClick(null, 1, 1);
        assertEquals("确认提醒(1)", text(members.getWindow().getDecorView(), R.id.sure));
        tap(members, R.id.sure);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sms).performClick();
        await("reminded", () -> store.lastAlertType(item, String.valueOf(ids[2])) == 2);
        assertEquals(1, store.lastAlertType(item, String.valueOf(ids[3])));
    }
}
