/*
 * Drives the must-arrive screens end to end under Robolectric against an in-process BackendServer,
 * and reads what the backend stored through MustArriveService. setUp builds a fresh install with
 * four accounts in one group, two friendships and an upload token. tearDown stops the server and
 * reinstalls, so every test starts from empty state. Helpers log a user in, reach the list by
 * tapping the real messages-tab row, and pick receivers through the picker activity, handing its
 * result back by hand. When only the later screens are under test, create() posts items straight
 * to the backend. Each test then checks both the views shown and the stored records.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.idle;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.hyphenate.chat.EMMessage;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import com.alrilin.shinelibrary.widget.wheelwidget.views.WheelView;
import com.dalrevex.gouliao.BuildConfig;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import static org.junit.Assert.assertTrue;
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
 * re-remind of the unconfirmed members ticked; a new one from the list with pictures, one forwarding
 * a chat voice, and one scheduled for a later time.
 */
@RunWith(RobolectricTestRunner.class)
public class MustArriveJobsTest {

    private BackendServer server;
    private MustArriveService store;
    /**
     * Account ids in creation order, from 张三 at index 0 to 赵六 at index 3; helpers take a 1-based
     * user number n and use ids[n - 1].
     */
    private int[] ids;

    @Before
    public void setUp() throws Exception {
        ChatTesting.newInstall();
        server = BackendServer.start();
        store = MustArriveService.of(server);
        ids = WorkGroupTesting.accounts("张三", "李四", "王五", "赵六");
        // 张三 owns the group and the other three are members, so every account shares the project
        // department the picker lists first.
        WorkGroupTesting.createGroup(ids[0], "滨江花园项目部", ids[1], ids[2], ids[3]);
        // Only 李四 and 赵六 become 张三's friends; they are the contacts that pick() rows 1 and 2 refer
        // to in the tests.
        server.accounts().contacts().befriend(ids[0], ids[1]);
        server.accounts().contacts().befriend(ids[0], ids[3]);
        // Stores a token the server itself issued, so the picture and voice uploads the create
        // screen makes are accepted by this server's upload handler.
        SettingPrefUtil.setUploadImageToken(server.uploads().newToken());
    }

    @After
    public void tearDown() {
        server.stop();
        // Reinstalling after the server stops keeps cached accounts and preferences from leaking
        // into the next test.
        ChatTesting.newInstall();
    }

    /** User n's main screen whose contacts tab has cached the members the must-arrive rows show. */
    private MainActivity openMainAs(int n) {
        // The login phone number is built from n, so n must be a single digit from 1 to 4 to match
        // the four accounts.
        final MainActivity main = StartTesting.openMain("1390000000" + n, "secret1");
        StartTesting.openTab(main, R.id.tv_tab_contacts);
        // Waits for both the poster's record (ids[0]) and this user's own record under "clientID_"
        // keys; rows that read a member missing from the cache would not show the expected data.
        await("contacts cached", () -> ACache.get(main).getAsObject("clientID_" + ids[0]) != null
                && ACache.get(main).getAsObject("clientID_" + ids[n - 1]) != null);
        return main;
    }

    /** The messages tab's 必达 row, tapped: the must-arrive list. */
    private MustArriveActivity openListAs(int n) {
        MainActivity main = openMainAs(n);
        StartTesting.openTab(main, R.id.tv_tab_message);
        final RecyclerView rows = (RecyclerView) main.findViewById(R.id.rv_message_list);
        // A one-element array so the lambda can write the found position.
        final int[] row = {-1};
        await("the 必达 row", () -> {
            MessageQuickAdapter adapter = (MessageQuickAdapter) rows.getAdapter();
            // The search stops at the laid-out child count because getChildAt below needs a real
            // view at that index; the last matching position wins.
            for (int i = 0; adapter != null && i < adapter.getItemCount() && i < rows.getChildCount(); i++) {
                // Rows are matched by the fixed sender id "9300" rather than by position, since
                // the order of the message rows is not fixed.
                if ("9300".equals(((MessageData) adapter.getItem(i)).getFromID())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        // Clicking the row only records a started intent; awaitStarted returns it and start builds
        // the list activity from it.
        rows.getChildAt(row[0]).performClick();
        MustArriveActivity list = start(MustArriveActivity.class, awaitStarted(main));
        return list;
    }

    private static ListView awaitRows(final ListView list, final int n) {
        // Waits for exactly n rows, so a list that is still growing or already holds more does not
        // pass.
        await(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void filter(MustArriveActivity list, int id) {
        tap(list, R.id.tv_title);
        // The filter menu is a popup window, so its option is found in the most recent popup's
        // content view and not in the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }

    /** Ticks the picker's contact row n (after the one project department) and returns the result. */
    private static void pick(Activity from, Intent toPicker, int row) {
        ChooseReceiverActivity picker = start(ChooseReceiverActivity.class, toPicker);
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.elv_project_contacts);
        await("the friends", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > row);
        // Ticks the row by clicking its department area on a freshly built group view, the same
        // handler a tap on the shown row reaches.
        list.getExpandableListAdapter().getGroupView(row, false, null, list).findViewById(R.id.rlyt_project_department).performClick();
        tap(picker, R.id.tv_ok);
        // Robolectric does not deliver activity results between activities, so the picker's code
        // and intent are passed to the caller's onActivityResult here.
        shadowOf(from).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * Creates a plain-text item for the given poster and receivers by posting straight to the
     * backend, skipping the UI, and returns the new item's id.
     */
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
        // The test goes on only when the post returns null.
        assertNull(WorkGroupTesting.post("mustarrive/create", bean));
        // Takes the last of the poster's item ids, which relies on the store listing them in
        // creation order.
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
        // Long-pressing the first bubble opens the message menu dialog whose 必达 entry starts the
        // create screen.
        bubbles.getAdapter().getView(0, null, bubbles).findViewById(R.id.bubble).performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.mustarrive).performClick();
        NewMustArriveActivity create = start(NewMustArriveActivity.class, awaitStarted(chat));
        // The create screen arrives with the bubble's text already in its content field.
        assertEquals("明早八点开会", text(create.getWindow().getDecorView(), R.id.et_content));

        // no receiver yet: refused
        tap(create, R.id.tv_send);
        // Sending without a receiver must not store anything for the poster.
        assertEquals(Collections.emptyList(), store.itemIdsOf(String.valueOf(ids[0])));
        GridView receivers = (GridView) create.findViewById(R.id.gv_mustarrive_receiver);
        receivers.getAdapter().getView(0, null, receivers).performClick(); // the add tile
        pick(create, awaitStarted(create), 1); // 李四
        // Two tiles are expected: the picked 李四 plus the add tile.
        assertEquals(2, receivers.getAdapter().getCount());
        tap(create, R.id.type_in_sms);
        tap(create, R.id.tv_send);
        await("created", () -> store.itemIdsOf(String.valueOf(ids[1])).size() == 1);
        String item = store.itemIdsOf(String.valueOf(ids[1])).get(0);
        // With the SMS option tapped before sending, the store must record alert type 2 for 李四.
        assertEquals(2, store.lastAlertType(item, String.valueOf(ids[1])));
        // An item made from a chat bubble is stored with TYPE_TEXT, unlike the TYPE_NORMAL that
        // create() posts.
        assertEquals(NewMustArriveActivity.NEWMUSTARRIVE_TYPE_TEXT, store.detailOf(item).get("type").getAsInt());

        // 李四: the 必达 row of the messages tab, the item, 点击确认收到
        MustArriveActivity list = openListAs(2);
        ListView rows = awaitRows((ListView) list.findViewById(R.id.lv_mustarrive), 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("明早八点开会", text(row, R.id.tv_content));
        assertEquals("点击确认收到", text(row, R.id.bt_confirm));
        row.findViewById(R.id.rl_confirm).performClick();
        // Tapping the row's confirm area alone, without opening the detail, must set 李四's status
        // to 1.
        await("confirmed", () -> store.receiverStatus(item, String.valueOf(ids[1])) == 1);
    }

    @Test
    public void listFiltersSearchesAndTheDetailConfirmsAndReplies() {
        // One item in each direction, so 李四 has one received and one sent item and the two filters
        // can be told apart.
        String item = create(ids[0], "明早八点开会", ids[1]);
        create(ids[1], "钢筋已到场", ids[0]);
        MustArriveActivity list = openListAs(2);
        ListView rows = awaitRows((ListView) list.findViewById(R.id.lv_mustarrive), 2);
        // After the sent filter, the first row must be 李四's own item.
        filter(list, R.id.tv_sent);
        assertEquals("钢筋已到场", text(rows.getAdapter().getView(0, null, rows), R.id.tv_content));
        filter(list, R.id.tv_received);
        // Switching to received must narrow the list to one row before its content is checked.
        awaitRows(rows, 1);
        assertEquals("明早八点开会", text(rows.getAdapter().getView(0, null, rows), R.id.tv_content));

        // 搜索
        tap(list, R.id.rl_search);
        MustArriveSearchActivity search = start(MustArriveSearchActivity.class, awaitStarted(list));
        type(search, R.id.et_mustarrive_search, "钢筋");
        tap(search, R.id.tv_mustarrive_search);
        ListView found = awaitRows((ListView) search.findViewById(R.id.lv_mustarrive_search), 1);
        // The search list's adapter holds the matching contents as plain strings.
        assertEquals("钢筋已到场", found.getAdapter().getItem(0));

        // the received item's detail: confirm first, then reply
        rows.performItemClick(null, 0, 0);
        MustArriveDetailActivity detail = start(MustArriveDetailActivity.class, awaitStarted(list));
        final TextView prompt = (TextView) detail.findViewById(R.id.reply);
        // Until 李四 confirms, the reply area shows a prompt in place of the input box.
        await("the confirm prompt", () -> prompt.isShown() && "确认收到后方可回复".equals(prompt.getText().toString()));
        prompt.performClick();
        await("confirmed", () -> store.receiverStatus(item, String.valueOf(ids[1])) == 1);
        // After the confirm lands, the prompt hides and the reply box can take text.
        await("the reply box", () -> !prompt.isShown());
        type(detail, R.id.et_sendmessage, "收到");
        tap(detail, R.id.btn_send);
        // The item's comments must now be exactly the one reply.
        await("replied", () -> store.comments(item).equals(Collections.singletonList("收到")));
    }

    @Test
    public void anItemFromAPosterNotCachedShowsInTheList() {
        create(ids[2], "塔吊明天检修", ids[1]);
        MustArriveActivity list = openListAs(2);
        // The cache entry is dropped after the list screen opens, and the row must still show its
        // content.
        ACache.get(list).remove("clientID_" + ids[2]); // 王五 not cached yet, as before the contacts tab loads
        ListView rows = awaitRows((ListView) list.findViewById(R.id.lv_mustarrive), 1);
        assertEquals("塔吊明天检修", text(rows.getAdapter().getView(0, null, rows), R.id.tv_content));
    }

    @Test
    public void posterReadsRepliesAddsAReceiverAndRemindsTheTickedOnes() throws Exception {
        // Two receivers, so only one of them can confirm and one stays unconfirmed.
        String item = create(ids[0], "明早八点开会", ids[1], ids[2]);
        // 李四 confirms and replies, as his detail screen does; 张三 gets both in his 必达 row
        ConfirmBean confirm = new ConfirmBean();
        confirm.setClientID(String.valueOf(ids[1]));
        confirm.setMustArriveID(item);
        // The confirm and the reply are posted directly with the same beans the receiver's screens
        // send.
        assertNull(WorkGroupTesting.post("mustarrive/confirm", confirm));
        MustArriveCommentRequestBean reply = new MustArriveCommentRequestBean();
        reply.setMustArriveID(item);
        reply.setFromID(String.valueOf(ids[1]));
        reply.setToID(String.valueOf(ids[0]));
        reply.setContent("收到");
        assertNull(WorkGroupTesting.post("mustarrive/comment/add", reply));

        MustArriveActivity list = openListAs(1);
        ListView rows = awaitRows((ListView) list.findViewById(R.id.lv_mustarrive), 1);
        // The reply counter in the poster's list must count the one reply.
        await("the reply counter", () -> "1个回复".equals(text(list.getWindow().getDecorView(), R.id.tv_reply)));
        tap(list, R.id.tv_reply);
        MustArriveReplyActivity replies = start(MustArriveReplyActivity.class, awaitStarted(list));
        awaitRows((ListView) replies.findViewById(R.id.lv_mustarrive_reply), 1);

        // the detail: add 赵六 as a receiver
        rows.performItemClick(null, 0, 0);
        MustArriveDetailActivity detail = start(MustArriveDetailActivity.class, awaitStarted(list));
        // The detail lists both original receivers before any are added.
        await("2 of 2 receivers shown", () -> "2人".equals(text(detail.getWindow().getDecorView(), R.id.receivernum)));
        tap(detail, R.id.receiver_avatar);
        Intent toAdd = awaitStarted(detail);
        // The avatar area opens the add-receivers screen, which in turn opens the contact picker.
        ChooseReceiverAndOrderActivity add = start(ChooseReceiverAndOrderActivity.class, toAdd);
        tap(add, R.id.tv_receiver_choose_contacts);
        // Row 2 is 赵六, the second friend after the department row.
        pick(add, awaitStarted(add), 2); // 赵六
        // The add screen's result is forwarded to the detail by hand, as pick() does for the
        // picker.
        shadowOf(detail).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
        // 赵六 counts as added once the store reports status 0 for him; confirmed receivers report
        // 1.
        await("赵六 added", () -> store.receiverStatus(item, String.valueOf(ids[3])) == 0);

        // 未确认: 王五 and 赵六; untick 赵六, remind the other by SMS
        tap(detail, R.id.tv_confirm);
        MustArriveShowConfirmMemberActivity members = start(MustArriveShowConfirmMemberActivity.class, awaitStarted(detail));
        ListView unconfirmed = awaitRows((ListView) members.findViewById(R.id.lv_unconfirm), 2);
        // One member is confirmed: 李四.
        assertEquals("已确认(1)", text(members.getWindow().getDecorView(), R.id.tv_read));
        tap(members, R.id.tv_remind);
        // Entering remind mode ticks both unconfirmed members, so the button counts 2.
        assertEquals("确认提醒(2)", text(members.getWindow().getDecorView(), R.id.sure));
        // Clicking position 1 unticks 赵六 and the count drops to 1.
        unconfirmed.performItemClick(null, 1, 1);
        assertEquals("确认提醒(1)", text(members.getWindow().getDecorView(), R.id.sure));
        tap(members, R.id.sure);
        // The channel choice appears as a popup window, and the SMS entry is clicked there.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sms).performClick();
        // 王五 must now carry alert type 2, while 赵六, unticked, keeps the alert type 1 he had.
        await("reminded", () -> store.lastAlertType(item, String.valueOf(ids[2])) == 2);
        assertEquals(1, store.lastAlertType(item, String.valueOf(ids[3])));
    }

    /** Opens a group-chat bubble's 必达 screen (bubble 0 of 张三's group chat after send). */
    private static NewMustArriveActivity mustArriveOf(GroupChatAty chat, int bubble) {
        ListView bubbles = (EaseChatMessageList) chat.findViewById(R.id.message_list);
        // The bubble index counts from the top of the chat; each helper uses 0 right after the
        // first message is sent.
        bubbles.getAdapter().getView(bubble, null, bubbles).findViewById(R.id.bubble).performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.mustarrive).performClick();
        return start(NewMustArriveActivity.class, awaitStarted(chat));
    }

    /** 张三 sends text in the group chat and opens its bubble's 必达 screen. */
    private NewMustArriveActivity mustArriveOfSent(String text) {
        GroupChatAty chat = start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(1), R.id.wgi_group_chat));
        ((TextView) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        return mustArriveOf(chat, 0);
    }

    private static void addReceiver(NewMustArriveActivity create, int row) {
        GridView receivers = (GridView) create.findViewById(R.id.gv_mustarrive_receiver);
        // The add tile is always the grid's last tile; with no receivers it is the only one, at
        // position 0.
        receivers.getAdapter().getView(receivers.getAdapter().getCount() - 1, null, receivers).performClick();
        pick(create, awaitStarted(create), row);
    }

    /** The key an uploaded file's URL names on the upload stand-in. */
    private String uploadedKey(String url) {
        // The URL must be the server prefix, a slash, then the key; for a URL of prefix plus "/k"
        // the key returned is "k", and that key must name a stored upload.
        assertTrue(url, url.startsWith(BuildConfig.SERVER + "/"));
        String key = url.substring(BuildConfig.SERVER.length() + 1);
        assertTrue(key, server.uploads().file(key) != null);
        return key;
    }

    private String newestItemOf(int client) {
        java.util.List<String> items = store.itemIdsOf(String.valueOf(client));
        // The newest item is the last id, in the same order create() relies on.
        return items.get(items.size() - 1);
    }

    @Test
    public void newFromTheListWithPicturesShowsThemInTheDetail() throws Exception {
        // An item 李四 sent to 张三 already exists, so 张三's count reaches 2 once the new one is
        // stored.
        create(ids[1], "钢筋已到场", ids[0]);
        MustArriveActivity list = openListAs(1);
        tap(list, R.id.tv_new);
        NewMustArriveActivity create = start(NewMustArriveActivity.class, awaitStarted(list));
        type(create, R.id.et_content, "请看现场照片");
        tap(create, R.id.rl_pic);
        Intent picker = awaitStarted(create);
        // Writes a real 40 by 30 PNG into the cache directory so the create screen has a readable
        // file to upload.
        File photo = new File(create.getCacheDir(), "site.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the chosen paths under "select_result", as an ArrayList of strings.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        idle();
        assertEquals(1, ((GridView) create.findViewById(R.id.gv_pic)).getAdapter().getCount());
        addReceiver(create, 1); // 李四
        tap(create, R.id.tv_send);
        // The new item is recognised by 张三's count going from 1 to 2.
        await("created", () -> store.itemIdsOf(String.valueOf(ids[0])).size() == 2);
        String item = newestItemOf(ids[0]);
        JsonObject sent = store.detailOf(item);
        assertEquals(1, sent.getAsJsonArray("imgs").size());
        // The one picture URL must point at a file that really reached the server's uploads.
        uploadedKey(sent.getAsJsonArray("imgs").get(0).getAsString());

        // 李四 opens it: the detail's grid shows the picture
        MustArriveActivity other = openListAs(2);
        // 李四 sees two rows, his own earlier item and the new one; position 0 is expected to be the
        // new one.
        ListView rows = awaitRows((ListView) other.findViewById(R.id.lv_mustarrive), 2);
        rows.performItemClick(null, 0, 0);
        MustArriveDetailActivity detail = start(MustArriveDetailActivity.class, awaitStarted(other));
        final GridView pictures = (GridView) detail.findViewById(R.id.gv_pic);
        await("the detail", () -> "请看现场照片".equals(text(detail.getWindow().getDecorView(), R.id.tv_content)));
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); // shown 100 ms after start
        assertTrue(pictures.isShown());
        // One grid child per picture sent.
        assertEquals(1, pictures.getChildCount());
    }

    /** 张三 holds press-to-talk in the group chat for over a second; the voice message's 必达 opens. */
    private NewMustArriveActivity mustArriveOfARecordedVoice() throws Exception {
        GroupChatAty chat = start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(1), R.id.wgi_group_chat));
        // Without RECORD_AUDIO granted, pressing to talk would not start recording.
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        tap(chat, R.id.btn_set_mode_voice);
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Real time passes so that the press lasts longer than one second between down and up.
        Thread.sleep(1100);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        // the recorder (a device) hands in its file
        EMMessage voice = (EMMessage) ((ListView) chat.findViewById(R.id.message_list)).getAdapter().getItem(0);
        File recorded = new File(((com.hyphenate.chat.EMVoiceMessageBody) voice.getBody()).getLocalUrl());
        // Gives the file at the message's local path some bytes, so a file exists for the create
        // screen to upload.
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
        }
        return mustArriveOf(chat, 0);
    }

    @Test
    public void aChatVoiceForwardedIsUploadedAndTheReceiverPlaysItFromTheServer() throws Exception {
        NewMustArriveActivity create = mustArriveOfARecordedVoice();
        // The create screen shows a voice row for a forwarded voice message.
        assertTrue(create.findViewById(R.id.easeChatRowVoice).isShown());
        type(create, R.id.et_content, "听一下");
        addReceiver(create, 1); // 李四
        tap(create, R.id.tv_send);
        await("created", () -> store.itemIdsOf(String.valueOf(ids[1])).size() == 1);
        JsonObject sent = store.detailOf(newestItemOf(ids[1]));
        assertEquals(NewMustArriveActivity.NEWMUSTARRIVE_TYPE_VOICE, sent.get("type").getAsInt());
        // The voice is stored as an uploaded URL in the body's voiceURL, not as the sender's local
        // path.
        String url = sent.getAsJsonObject("body").get("voiceURL").getAsString();
        uploadedKey(url);

        // 李四's detail plays the voice from that URL
        final java.util.List<ShadowMediaPlayer> players = new java.util.ArrayList<>();
        // Every MediaPlayer the app creates from here on is collected, so the test can see which
        // source was played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Declares the URL's media with a duration of 1000 ms and no preparation delay, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MustArriveActivity list = openListAs(2);
        ListView rows = awaitRows((ListView) list.findViewById(R.id.lv_mustarrive), 1);
        rows.performItemClick(null, 0, 0);
        MustArriveDetailActivity detail = start(MustArriveDetailActivity.class, awaitStarted(list));
        await("the voice row", () -> detail.findViewById(R.id.easeChatRowVoice).isShown());
        detail.findViewById(R.id.bubble).performClick();
        idle();
        boolean played = false;
        // Passes if any created player was given the server URL as its data source.
        for (ShadowMediaPlayer p : players) {
            played |= DataSource.toDataSource(url).equals(p.getDataSource());
        }
        assertTrue(played);
    }

    @Test
    public void aScheduledVoiceWithoutATimeIsRefusedAndNotSent() throws Exception {
        NewMustArriveActivity create = mustArriveOfARecordedVoice();
        type(create, R.id.et_content, "听一下");
        addReceiver(create, 1); // 李四
        tap(create, R.id.send_delay);
        tap(create, R.id.tv_send);
        // Choosing to schedule without picking a time must be refused with this toast.
        assertEquals("选择时间不能空", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000); // an upload started anyway would have answered by now
        idle();
        // The create screen stays open and nothing is stored for the poster.
        assertFalse(create.isFinishing());
        assertEquals(Collections.emptyList(), store.itemIdsOf(String.valueOf(ids[0])));
    }

    @Test
    public void aScheduledMustArriveIsHeldUntilItsTime() throws Exception {
        NewMustArriveActivity create = mustArriveOfSent("下午三点验收");
        addReceiver(create, 1); // 李四
        tap(create, R.id.send_delay);
        tap(create, R.id.send_time);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels are tried from hour up to year, and only the first one not at its last item
        // is moved one step; for example, an hour wheel already at its last item leaves the day
        // wheel to move. Either way the chosen time lands after now.
        int[] wheels = {R.id.hour_wv, R.id.day_wv, R.id.month_wv, R.id.year_wv};
        for (int id : wheels) {
            WheelView wheel = (WheelView) picker.findViewById(id);
            if (wheel.getCurrentItem() < wheel.getViewAdapter().getItemsCount() - 1) {
                dragTo(wheel, wheel.getCurrentItem() + 1);
                break;
            }
        }
        picker.findViewById(R.id.sure_tv).performClick();
        String chosen = text(create.getWindow().getDecorView(), R.id.time_ok);
        // The chosen text is parsed with the pattern "yyyy-M-d H:m", which also accepts
        // zero-padded fields; minutes are the finest unit.
        long at = new java.text.SimpleDateFormat("yyyy-M-d H:m").parse(chosen).getTime();
        assertTrue(chosen, at > System.currentTimeMillis());
        tap(create, R.id.tv_send);
        await("stored", () -> store.itemIdsOf(String.valueOf(ids[0])).size() == 1);
        // The stored postTime must equal the chosen time to the millisecond, so the create screen
        // sends exactly the minute shown.
        assertEquals(at, store.detailOf(newestItemOf(ids[0])).get("postTime").getAsLong());

        // not sent yet: 李四's list (as MustArriveActivity asks for it) is empty, 张三's holds it
        assertEquals(0, listOf(ids[1]).size());
        assertEquals(1, listOf(ids[0]).size());
    }

    /** Drags a wheel slowly (no fling) a row at a time until item n is current. */
    private static void dragTo(WheelView wheel, int n) {
        // One row's height is the wheel height split over its visible items, so each drag moves by
        // about one item.
        int row = wheel.getHeight() / wheel.getVisibleItems();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // At most 40 drags, so a wheel that never reaches n ends the loop instead of hanging the
        // test.
        for (int k = 0; k < 40 && wheel.getCurrentItem() != n; k++) {
            // Dragging up (negative dy) moves to a higher item; going from item 3 to item 5 takes
            // two drags of one row each.
            float dy = wheel.getCurrentItem() < n ? -row : row;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            // Four moves spaced 100 ms apart keep the speed low enough that the wheel does not
            // fling past the target.
            for (int i = 1; i <= 4; i++) {
                wheel.dispatchTouchEvent(MotionEvent.obtain(0, 100 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
            }
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, x, y + dy, 0));
            // Idles two seconds of looper time so the wheel finishes settling before the current
            // item is read.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    @Test
    public void aSendTimeMovedToFebruaryKeepsAFebruaryDay() throws Exception {
        NewMustArriveActivity create = mustArriveOfSent("月底验收");
        tap(create, R.id.send_delay);
        tap(create, R.id.send_time);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = (WheelView) picker.findViewById(R.id.year_wv);
        dragTo(year, year.getCurrentItem() + 1);                          // next year
        // Choosing January and then its 31st puts the day at its highest before the month changes.
        dragTo((WheelView) picker.findViewById(R.id.month_wv), 0);         // January
        dragTo((WheelView) picker.findViewById(R.id.day_wv), 30);          // the 31st
        // Moving to February forces the 31st down to that month's last day.
        dragTo((WheelView) picker.findViewById(R.id.month_wv), 1);         // February
        picker.findViewById(R.id.sure_tv).performClick();
        int next = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        String last = new java.util.GregorianCalendar().isLeapYear(next) ? "29" : "28";
        // The first ten characters are compared, zero-padded, against next year with -02-28, or
        // -02-29 when next year is a leap year.
        assertEquals(next + "-02-" + last, text(create.getWindow().getDecorView(), R.id.time_ok).substring(0, 10));
    }

    /**
     * Fetches up to 10 list items for a client through the app's RequestInterfaceUtils, the way
     * the list screen asks.
     */
    private static com.google.gson.JsonArray listOf(int client) {
        MustArriveRequestBean ask = new MustArriveRequestBean();
        ask.clientID = String.valueOf(client);
        ask.count = 10;
        // An AtomicReference, because the callback may run on another thread while the test thread
        // waits.
        final AtomicReference<String> answer = new AtomicReference<>();
        RequestInterfaceUtils.requestData(ask, "mustarrive/list", new RequestInterfaceUtils.MyCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Response response) {
                try {
                    answer.set(response.body().string());
                } catch (java.io.IOException e) {
                    // On failure the answer becomes "{}", and the parse below then ends the test
                    // with an exception because resultObject is absent, rather than waiting
                    // forever.
                    answer.set("{}");
                }
            }

            @Override
            public void onResponseFailed(String message) {
                answer.set("{}");
            }
        });
        await("the list", () -> answer.get() != null);
        return new com.google.gson.JsonParser().parse(answer.get()).getAsJsonObject()
                .getAsJsonObject("resultObject").getAsJsonArray("list");
    }
}
