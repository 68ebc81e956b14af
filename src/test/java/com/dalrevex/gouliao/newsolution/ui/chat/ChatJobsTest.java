/*
 * Drives the app's chat screens in Robolectric. Each test gets its own backend server and a
 * freshly wiped chat store, with three accounts and one project group already created, and the
 * users share that one process. A user's main screen must be opened with openMainAs before any
 * chat screen, because the chat screens read the contacts and group-member cache that the contacts
 * tab writes. Screens are reached by capturing each started Intent with awaitStarted and passing
 * it to start(). Whenever one screen hands a result to another, the test delivers it by hand with
 * receiveResult and then runs idle().
 */
package com.dalrevex.gouliao.newsolution.ui.chat;

import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.idle;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.widget.photo.MultiImageSelectorActivity;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.ChatGroupService;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.chat.group.GroupChatAty;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.ChatSelectionDetailNewActivity;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.SelectPersonAty;
import com.dalrevex.gouliao.newsolution.ui.chat.selector.SelectPersonChatListActivity;
import com.dalrevex.gouliao.newsolution.ui.chat.single.PrivateChatAty;
import com.dalrevex.gouliao.newsolution.ui.contact.SendPersonCartActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessageQuickAdapter;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.NewMustArriveActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.buildinglist.ProjectProgressBuildingListActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.RemoveChatActivity;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;
import com.hyphenate.chat.ChatTesting;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.helper.MessageConverter;
import com.hyphenate.easeui.model.TextContent;
import com.hyphenate.easeui.ui.ReadorUnreadShowAty;
import com.hyphenate.easeui.ui.ReadorUnreadShowAtyBean;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The chat jobs from the app's start, each user on the same in-process chat store and backend:
 * group chat from the work tab, the selection chat and its detail, private chat from a contact's
 * detail, the bubble menu (delete, forward to a friend or the group, must-arrive, earpiece), a
 * business card's tap, the messages tab's rows, images from the picker, the temporary chat's
 * members added and removed, read receipts; then the @-mention and extend-menu
 * rules and the selection chat's empty pick. 张三 (A) created the project department with 李四
 * (B) and 王五 (C).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * The backend for this test only. It is started in setUp and stopped in tearDown, so no
     * accounts, groups or chats carry over between tests.
     */
    private BackendServer server;
    /**
     * Account ids in the order the names are passed. The assertions treat the user opened by
     * openMainAs(n) as ids[n - 1]; for example, a line sent after openMainAs(1) arrives with
     * getFrom() equal to ids[0].
     */
    private int[] ids;
    /**
     * The project group created by ids[0] with the other two as members. It also serves as the
     * group conversation's id: messages sent in the group chat have it as their getTo().
     */
    private String groupId;

    /**
     * The order matters. The chat store is wiped before the server starts, and the upload token
     * can only be set once the server exists, because the token is taken from it.
     */
    @Before
    public void setUp() throws Exception {
        // Wipes the chat store, so the message lists and conversation rows that tests count start
        // from zero.
        ChatTesting.newInstall();
        server = BackendServer.start();
        ids = WorkGroupTesting.accounts("张三", "李四", "王五");
        groupId = WorkGroupTesting.createGroup(ids[0], "滨江花园项目部", ids[1], ids[2]);
        // Without this token, the image upload that anImageFromThePickerReachesTheOtherMembers
        // relies on would have no token to present.
        SettingPrefUtil.setUploadImageToken(server.uploads().newToken()); // as the login's version check stores it
    }

    /**
     * Tear-down mirrors set-up, so state from this test cannot leak into the next one.
     */
    @After
    public void tearDown() {
        server.stop();
        // Wiped again after the test, so the store is not left holding this test's messages.
        ChatTesting.newInstall();
    }

    /**
     * The main screen of user n with the work tab's project department loaded (its slogan shown),
     * and whose contacts tab has been shown once: it caches the contacts and the members of the
     * user's groups ("clientID_", "groupID_"), which the chat screens read.
     */
    private MainActivity openMainAs(int n) {
        // The phone number is built by appending n, so n must be a single digit to keep the number
        // at eleven characters; for example, n = 2 gives "13900000002".
        final MainActivity main = StartTesting.openMain("1390000000" + n, "secret1");
        StartTesting.openTab(main, R.id.tv_tab_work_group);
        // The work tab is waited on before switching tabs, so the project department has loaded
        // before the contacts tab reads the group.
        await("the project department loaded", () -> ((TextView) main.findViewById(R.id.tv_description)).length() > 0);
        StartTesting.openTab(main, R.id.tv_tab_contacts);
        // Waits until this group's member entry is in the cache. The chat screens opened next read
        // that entry, and they would find nothing if they started before it is written.
        await("contacts cached", () -> ACache.get(main).getAsObject("groupID_" + groupId) != null);
        return main;
    }

    /**
     * The adapter of this list holds EMMessage items, which is why several tests cast getItem(i)
     * to that type.
     */
    private static EaseChatMessageList messages(android.app.Activity chat) {
        return (EaseChatMessageList) chat.findViewById(R.id.message_list);
    }

    /**
     * The text is typed into the input field and sent with the send button, the same route a user
     * takes.
     */
    private static void send(android.app.Activity chat, String text) {
        ((TextView) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        // Runs the queued main-looper work, so the adapter count checked straight afterwards
        // already includes the line just sent.
        idle();
    }

    @Test
    public void groupChatFromTheWorkTabReachesTheOtherMembers() {
        GroupChatAty chat = start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(1), R.id.wgi_group_chat));
        send(chat, "今天浇筑三层");
        // The sender sees its own line at once, without any await.
        assertEquals(1, messages(chat).getAdapter().getCount());

        // The second user logs in within the same process and sees the same chat store, so the
        // message sent above reaches this user there.
        MainActivity second = openMainAs(2);
        GroupChatAty other = start(GroupChatAty.class, StartTesting.openWorkEntry(second, R.id.wgi_group_chat));
        final ListView list = messages(other);
        // Delivery to the second user is asynchronous, so the count is awaited here rather than
        // asserted.
        await("the message arrived", () -> list.getAdapter().getCount() == 1);
        EMMessage received = (EMMessage) list.getAdapter().getItem(0);
        assertEquals(EMMessage.Direct.RECEIVE, received.direct());
        assertEquals(String.valueOf(ids[0]), received.getFrom());

        // the messages tab lists the chat under the group's name, not the sender's
        StartTesting.openTab(second, R.id.tv_tab_message);
        final RecyclerView rows = (RecyclerView) second.findViewById(R.id.rv_message_list);
        // getChildCount counts only rows that have been laid out, so this wait also covers the
        // list's layout pass, not just the data arriving.
        await("the chat listed", () -> rows.getChildCount() == 1);
        assertEquals("滨江花园项目部", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
    }

    /**
     * The selection-chat list from the work tab with its n existing chats shown; picks one member
     * and taps 开聊.
     */
    private SelectPersonChatListActivity pickOnSelectionList(MainActivity main, final int chats, String member) {
        // Opens the selection-chat list from the work tab, waits for its member grid and its
        // existing chats, ticks the named member and taps create. The caller then picks up
        // whatever screen or dialog follows.
        SelectPersonChatListActivity list = start(SelectPersonChatListActivity.class,
                StartTesting.openWorkEntry(main, R.id.wgi_selection_chat));
        final GridView grid = (GridView) list.findViewById(R.id.gv_work_group_member);
        // A count of 2 is the other two group members; the logged-in user is not offered in the
        // grid.
        await("the other members listed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        final RecyclerView existing = (RecyclerView) list.findViewById(R.id.recycle_view);
        // When chats is 0 the condition is true at once, so a user with no existing chats does not
        // wait for that list at all.
        await("existing chats listed", () -> chats == 0 || existing.getAdapter() != null && existing.getAdapter().getItemCount() == chats);
        // The list is measured and laid out at an arbitrary 480x800 size so that it creates its
        // row views, just as the screen would when it is shown.
        existing.measure(0, 0);
        existing.layout(0, 0, 480, 800);
        // The member's row is found by its displayed name, not by position, because the grid's
        // order is not assumed. If no name matches, nothing gets ticked;
        // selectionChatNeedsAPickedMember shows what create does in that case.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            if (member.equals(((TextView) row.findViewById(R.id.tv_user_name)).getText().toString())) {
                row.performClick();
            }
        }
        // Tapping create either starts the new chat screen, or, when a chat with the same members
        // already exists, shows a dialog instead.
        tap(list, R.id.tvCreateSelectPerson);
        return list;
    }

    /** A new selection chat of the user and one member. */
    private SelectPersonAty openNewSelectionChat(MainActivity main, String member) {
        // A user opening a new chat is expected to have no existing selection chats yet, so the
        // count passed is 0.
        SelectPersonChatListActivity list = pickOnSelectionList(main, 0, member);
        return start(SelectPersonAty.class, awaitStarted(list));
    }

    @Test
    public void selectionChatCreatesAChatOfThePickedMembers() {
        SelectPersonAty chat = openNewSelectionChat(openMainAs(1), "李四");
        // The new chat's id, as the chat screen holds it. The assertions below compare the
        // server's membership for that id.
        String chatId = chat.getToChatUsername();
        // The members are listed creator first: the creator ids[0], then the picked member ids[1].
        assertEquals(Arrays.asList(ids[0], ids[1]), ChatGroupService.of(server).chatMembers(chatId));
        send(chat, "三号楼钢筋到了");

        // the same members: 张三's chat is offered, and 取消 opens it instead of a new one
        SelectPersonChatListActivity picked = pickOnSelectionList(openMainAs(2), 1, "张三");
        // a row view the grid hands back shows its member's own tick, whichever member it last showed
        GridView grid = (GridView) picked.findViewById(R.id.gv_work_group_member);
        // The grid's row order is not assumed, so the row is located by name: index 0 if row 0 is
        // 张三, otherwise index 1.
        int pickedIndex = "张三".equals(((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_user_name)).getText().toString()) ? 0 : 1;
        View row = grid.getAdapter().getView(pickedIndex, null, grid);
        assertTrue(((CheckBox) row.findViewById(R.id.chk_selection)).isChecked());
        // Passes the already-used row view back in as convertView for the other member. Its
        // checkbox must clear, which shows that reusing the view carries no stale tick across to
        // another member.
        grid.getAdapter().getView(1 - pickedIndex, row, grid);
        assertFalse(((CheckBox) row.findViewById(R.id.chk_selection)).isChecked());
        // btn_left is the 取消 button of the dialog that offers the existing chat. Tapping it opens
        // that chat rather than creating a second one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        SelectPersonAty other = start(SelectPersonAty.class, awaitStarted(picked));
        // The same chat id on both sides confirms that the second user joined the first user's
        // chat.
        assertEquals(chatId, other.getToChatUsername());
        final ListView list = messages(other);
        await("the message arrived", () -> list.getAdapter().getCount() == 1);
        // The server still holds exactly one chat for the group, so no duplicate was created.
        assertEquals(1, ChatGroupService.of(server).chatIds(groupId).size());
    }

    @Test
    public void temporaryChatDetailPinsMutesAndQuits() {
        SelectPersonAty chat = openNewSelectionChat(openMainAs(1), "李四");
        String chatId = chat.getToChatUsername();
        tap(chat, R.id.tv_chat_detail);
        ChatSelectionDetailNewActivity detail = start(ChatSelectionDetailNewActivity.class, awaitStarted(chat));
        final GridView grid = (GridView) detail.findViewById(R.id.gv_work_group_member);
        // The count is at least 2 rather than exactly 2, because the grid may also hold extra
        // non-member cells; the add and remove cells counted in
        // temporaryChatDetailAddsAndRemovesMembers are examples.
        await("members shown", () -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 2);

        // Each setting row has its toggle at tglBtn_right, so the toggle is found through its row.
        // The server flags checked after each tap are per chat and per user.
        detail.findViewById(R.id.item_work_group_top).findViewById(R.id.tglBtn_right).performClick();
        await("pinned", () -> ChatGroupService.of(server).isPinned(chatId, ids[0]));
        detail.findViewById(R.id.item_messages_do_dot_disturb).findViewById(R.id.tglBtn_right).performClick();
        await("muted", () -> ChatGroupService.of(server).isMuted(chatId, ids[0]));

        tap(detail, R.id.btn_quit_selection_chat);
        // btn_right confirms the quit in the dialog that the quit button shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        await("left the chat", detail::isFinishing);
        // Only the user who quit is removed; the remaining member ids[1] keeps the chat.
        assertEquals(Collections.singletonList(ids[1]), ChatGroupService.of(server).chatMembers(chatId));
    }

    /** The contacts tab's one friend (after the one project department), its detail, 发消息. */
    private PrivateChatAty openPrivateChatFromContacts(MainActivity main) {
        // Opens the one friend's detail from the contacts tab and taps 发消息. The caller must have
        // made the two users friends before the main screen was opened, so that the cached
        // contacts include the friend.
        final ExpandableListView contacts = (ExpandableListView) main.findViewById(R.id.elv_contacts_fragment);
        // A group count of 2 means the project department plus the friends group; without the
        // befriend call only one group exists, and this wait would never succeed.
        await("the friend listed", () -> contacts.getExpandableListAdapter() != null
                && contacts.getExpandableListAdapter().getGroupCount() == 2);
        // Expanding group 1 is what starts the detail screen here, as the awaitStarted(main) on
        // the next line expects.
        contacts.expandGroup(1);
        final NewContactDetailAty detail = start(NewContactDetailAty.class, awaitStarted(main));
        // The send-message button is checked with isShown, which is true only once the button and
        // all its ancestors are visible; the helper's own comment takes that as the sign of a
        // friend's detail.
        await("a friend's detail", () -> detail.findViewById(R.id.btn_send_message).isShown());
        tap(detail, R.id.btn_send_message);
        return start(PrivateChatAty.class, awaitStarted(detail));
    }

    @Test
    public void privateChatFromAContactsDetailReachesTheFriend() {
        // Made friends before either main screen opens, because each main screen caches its
        // contacts when it is opened.
        server.accounts().contacts().befriend(ids[0], ids[1]); // as an accepted friend request does
        PrivateChatAty chat = openPrivateChatFromContacts(openMainAs(1));
        // In a private chat the conversation id is the friend's account id itself.
        assertEquals(String.valueOf(ids[1]), chat.getToChatUsername());
        send(chat, "明天验收");
        send(chat, "混凝土已到场"); // titled with the receiver's name, which the first line's look-up stored

        MainActivity second = openMainAs(2);
        PrivateChatAty other = openPrivateChatFromContacts(second);
        final ListView list = messages(other);
        // Both lines arrive, in the order they were sent, so item 0 is the first line.
        await("the messages arrived", () -> list.getAdapter().getCount() == 2);
        EMMessage received = (EMMessage) list.getAdapter().getItem(0);
        assertEquals(EMMessage.Direct.RECEIVE, received.direct());
        assertEquals(EMMessage.ChatType.Chat, received.getChatType());

        // the messages tab names the chat after its sender, not the reader
        StartTesting.openTab(second, R.id.tv_tab_message);
        final RecyclerView rows = (RecyclerView) second.findViewById(R.id.rv_message_list);
        await("the chat listed", () -> rows.getChildCount() == 1);
        // The second user's row is titled with the sender's name, while the sender's own title
        // comes from the receiver's name.
        assertEquals("张三", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
    }

    /** Long-presses the bubble of message i and answers the menu shown. */
    private static Dialog longPress(android.app.Activity chat, int i) {
        // getView with a null convertView builds a fresh row for message i. The long press on its
        // bubble opens the menu as a dialog, which becomes the latest dialog.
        ListView list = messages(chat);
        list.getAdapter().getView(i, null, list).findViewById(R.id.bubble).performLongClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bubbleLongPressForwardsToAFriendAndDeletes() {
        // The friendship is needed so that the forward screen's friend picker has someone to list.
        server.accounts().contacts().befriend(ids[0], ids[1]);
        GroupChatAty chat = start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(1), R.id.wgi_group_chat));
        send(chat, "今天浇筑三层");
        send(chat, "发错了");

        // Deletes message 1, the second line "发错了", which leaves only message 0.
        longPress(chat, 1).findViewById(R.id.msg_delete_btn).performClick();
        assertEquals(1, messages(chat).getAdapter().getCount());

        longPress(chat, 0).findViewById(R.id.forward).performClick();
        // The forward flow returns a result to the chat, so this Intent is kept and used below
        // with receiveResult.
        Intent forward = awaitStarted(chat);
        SendToActivity sendTo = start(SendToActivity.class, forward);
        tap(sendTo, R.id.tv_select_friend);
        SelectorFriendActivity friends = start(SelectorFriendActivity.class, awaitStarted(sendTo));
        final ListView list = (ListView) friends.findViewById(R.id.lv_listview);
        await("the friend listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Position 0 is the only friend listed; the view argument can be null for this list's
        // click handler.
        list.performItemClick(null, 0, 0);
        // tv_ok confirms the send in the dialog. After it, the send screen finishes and sets its
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        assertTrue(sendTo.isFinishing());
        // Hands the send screen's result back to the chat by hand, which triggers the actual
        // forward of the message.
        shadowOf(chat).receiveResult(forward, shadowOf(sendTo).getResultCode(), shadowOf(sendTo).getResultIntent());
        idle();

        PrivateChatAty other = openPrivateChatFromContacts(openMainAs(2));
        final ListView received = messages(other);
        await("the forwarded message arrived", () -> received.getAdapter().getCount() == 1);
        View row = received.getAdapter().getView(0, null, received);
        // The forwarded text arrives unchanged in the friend's private chat.
        assertEquals("今天浇筑三层", ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());
    }

    @Test
    public void forwardToTheGroupAndOpenBothChatsFromTheMessagesTab() {
        server.accounts().contacts().befriend(ids[0], ids[1]);
        PrivateChatAty chat = openPrivateChatFromContacts(openMainAs(1));
        send(chat, "明天验收");
        longPress(chat, 0).findViewById(R.id.forward).performClick();
        Intent forward = awaitStarted(chat);
        SendToActivity sendTo = start(SendToActivity.class, forward);
        tap(sendTo, R.id.tv_select_group);
        SelectorGroupChatActivity groups = start(SelectorGroupChatActivity.class, awaitStarted(sendTo));
        final ListView list = (ListView) groups.findViewById(R.id.lv_listview);
        // Checked at once, with no await, so the list of groups must already be filled when start
        // returns. A count of 1 is the one project group.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        shadowOf(chat).receiveResult(forward, shadowOf(sendTo).getResultCode(), shadowOf(sendTo).getResultIntent());
        idle();

        // 李四's messages tab: the private chat and the group, each row opens its chat
        MainActivity main = openMainAs(2);
        StartTesting.openTab(main, R.id.tv_tab_message);
        final RecyclerView rows = (RecyclerView) main.findViewById(R.id.rv_message_list);
        // Both the adapter count and the laid-out child count must reach 2 before rows can be
        // clicked by index.
        await("both chats listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2
                && rows.getChildCount() == 2);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            rows.getChildAt(i).performClick();
            Intent next = awaitStarted(main);
            // The row order is not assumed. The screen type is read from the started Intent, and
            // the matching activity is started for it.
            boolean group = next.getComponent().getClassName().equals(GroupChatAty.class.getName());
            android.app.Activity other = group ? start(GroupChatAty.class, next) : start(PrivateChatAty.class, next);
            opened.add(other.getClass().getSimpleName());
            final ListView received = messages(other);
            await("the message shown", () -> received.getAdapter().getCount() == 1);
            EMMessage message = (EMMessage) received.getAdapter().getItem(0);
            // For example, the group row's message goes to groupId, while the private row's
            // message goes to ids[1].
            assertEquals(group ? groupId : String.valueOf(ids[1]), message.getTo());
            assertEquals("明天验收", ((TextView) received.getAdapter().getView(0, null, received)
                    .findViewById(R.id.tv_chatcontent)).getText().toString());
        }
        // Two distinct screen class names prove that the two rows opened different chats, not the
        // same chat twice.
        assertEquals(2, opened.size());
    }

    @Test
    public void aBusinessCardSentToTheGroupOpensTheContactsDetail() {
        GroupChatAty chat = start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(1), R.id.wgi_group_chat));
        ((EaseChatExtendMenu) chat.findViewById(R.id.extend_menu)).performItemClick(null, 2, 2); // 名片
        SendPersonCartActivity cards = start(SendPersonCartActivity.class, awaitStarted(chat));
        RecyclerView contacts = (RecyclerView) cards.findViewById(R.id.rv_send_card); // laid out as the screen shows it
        // Only the sender's own row is tapped, so the card names ids[0]. Tapping a row both sends
        // the card and closes the screen.
        for (int i = 0; i < contacts.getChildCount(); i++) {
            View row = contacts.getChildAt(i);
            if ("张三".equals(((TextView) row.findViewById(R.id.tvUserName)).getText().toString())) {
                row.performClick();
            }
        }
        assertTrue(cards.isFinishing());

        GroupChatAty other = start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(2), R.id.wgi_group_chat));
        final ListView list = messages(other);
        await("the card arrived", () -> list.getAdapter().getCount() == 1);
        // Tapping a card bubble opens the contact's detail, with the card owner's id passed in the
        // friendID extra.
        list.getAdapter().getView(0, null, list).findViewById(R.id.bubble).performClick();
        Intent detail = awaitStarted(other);
        assertEquals(NewContactDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(ids[0]), detail.getStringExtra("friendID"));
    }

    @Test
    public void bubbleLongPressStartsAMustArriveAndSwitchesTheVoiceToTheEarpiece() throws Exception {
        GroupChatAty chat = start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(1), R.id.wgi_group_chat));
        send(chat, "明天停水");
        // The must-arrive screen opens with the long-pressed message's text already filled into
        // its content field.
        longPress(chat, 0).findViewById(R.id.mustarrive).performClick();
        NewMustArriveActivity mustArrive = start(NewMustArriveActivity.class, awaitStarted(chat));
        assertEquals("明天停水", ((TextView) mustArrive.findViewById(R.id.et_content)).getText().toString());

        // a voice message: press to speak, hold over a second, release
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // The audio permission is granted before switching to voice mode, so pressing the speak
        // button can start recording.
        tap(chat, R.id.btn_set_mode_voice);
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        // Both events use the same zero times and coordinates; only the real time between them,
        // from the sleep, sets the hold length.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(1100);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        // The voice message follows the text line, so it sits at index 1.
        assertEquals(EMMessage.Type.VOICE, ((EMMessage) messages(chat).getAdapter().getItem(1)).getType());
        // The speaker is on by default, so the menu's option offers to switch to the earpiece.
        assertTrue(EaseUI.getInstance().getSettingsProvider().isSpeakerOpened());
        TextView mode = (TextView) longPress(chat, 1).findViewById(R.id.change_voice_playmode_btn);
        assertEquals("使用听筒模式", mode.getText().toString());
        // Switching the mode updates both the app's saved preference and the chat library's
        // settings provider; the two asserts check each.
        mode.performClick();
        assertFalse(SettingPrefChatUtil.getIsMsgSpeaker());
        assertFalse(EaseUI.getInstance().getSettingsProvider().isSpeakerOpened());
    }

    @Test
    public void temporaryChatDetailAddsAndRemovesMembers() {
        MainActivity main = openMainAs(1);
        SelectPersonAty chat = openNewSelectionChat(main, "李四");
        String chatId = chat.getToChatUsername();
        tap(chat, R.id.tv_chat_detail);
        Intent toDetail = awaitStarted(chat);
        ChatSelectionDetailNewActivity detail = start(ChatSelectionDetailNewActivity.class, toDetail);
        final GridView grid = (GridView) detail.findViewById(R.id.gv_work_group_member);
        // A count of 4 is the two members plus the add cell and the remove cell.
        await("two members, add and remove", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);

        // The add and remove cells come right after the members. With 2 members, add is cell 2;
        // after adding one, 3 members make remove cell 4 (add is 3).
        pickOnMemberPicker(detail, grid, 2, "王五"); // 添加
        await("王五 added", () -> ChatGroupService.of(server).chatMembers(chatId).size() == 3);
        await("three members shown", () -> grid.getAdapter().getCount() == 5);
        pickOnMemberPicker(detail, grid, 4, "李四"); // 移除
        // The server keeps the members in order: the creator ids[0], then the added ids[2].
        await("李四 removed", () -> Arrays.asList(ids[0], ids[2]).equals(ChatGroupService.of(server).chatMembers(chatId)));

        // 返回 hands the new title back: lines written afterwards carry it to the messages tab
        await("title shown", () -> "张三、王五".equals(((TextView) detail.findViewById(R.id.tv_contact_title)).getText().toString()));
        // Passing null as the view is enough here. Back sets the result that carries the new
        // title, which is then delivered to the chat screen by hand.
        detail.onBackClick(null);
        shadowOf(chat).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // A line sent after the title was handed back carries that title, and the messages tab
        // shows the chat under it.
        send(chat, "李四已调走");
        StartTesting.openTab(main, R.id.tv_tab_message);
        final RecyclerView rows = (RecyclerView) main.findViewById(R.id.rv_message_list);
        await("the chat listed", () -> rows.getChildCount() == 1);
        assertEquals("张三、王五", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
    }

    /** Taps the grid's add or remove cell and, on RemoveChatActivity, checks one member and 提交. */
    private static void pickOnMemberPicker(ChatSelectionDetailNewActivity detail, GridView grid, int cell, String member) {
        // Taps the add or remove cell, starts the member picker it launches, ticks the named
        // member, and submits. The result is then delivered back to the detail screen.
        grid.getAdapter().getView(cell, null, grid).performClick();
        Intent pick = awaitStarted(detail);
        RemoveChatActivity picker = start(RemoveChatActivity.class, pick);
        final ListView members = (ListView) picker.findViewById(R.id.rlv_member);
        await("members to pick", () -> members.getAdapter() != null);
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            View row = members.getAdapter().getView(i, null, members);
            // Matching is done on the row's displayed name, and each matching row's checkbox is
            // clicked once, so each tap toggles the tick.
            if (member.equals(((TextView) row.findViewById(R.id.tvContent)).getText().toString())) {
                row.findViewById(R.id.checkBox).performClick();
            }
        }
        tap(picker, R.id.btn_member_more_ok);
        // Without this call the detail screen never sees the picker's result, and no member change
        // would be sent.
        shadowOf(detail).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The detail screen's change request runs from here. The callers then await the server's
        // membership, because the change is not in place at once.
        idle();
    }

    @Test
    public void anImageFromThePickerReachesTheOtherMembers() throws Exception {
        GroupChatAty chat = start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(1), R.id.wgi_group_chat));
        ((EaseChatExtendMenu) chat.findViewById(R.id.extend_menu)).performItemClick(null, 1, 1); // 图片
        Intent picker = awaitStarted(chat);
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // A real 40x30 PNG is written to the cache directory, so the message built from the path
        // has an actual file to upload.
        File photo = new File(chat.getCacheDir(), "site.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the picker's answer the way the picker would, as a list of paths under
        // "select_result".
        shadowOf(chat).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        idle();
        assertEquals(1, messages(chat).getAdapter().getCount());

        GroupChatAty other = start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(2), R.id.wgi_group_chat));
        final ListView list = messages(other);
        await("the image arrived", () -> list.getAdapter().getCount() == 1);
        EMMessage received = (EMMessage) list.getAdapter().getItem(0);
        assertEquals(EMMessage.Type.IMAGE, received.getType());
        assertEquals(EMMessage.Direct.RECEIVE, received.direct());
        ImageView shown = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.iv_chatimage);
        // A BitmapDrawable shows that the receiver's row loaded the image itself, not merely the
        // message's type.
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void openingTheGroupChatSendsReadReceiptsTheSenderCounts() {
        GroupChatAty chat = start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(1), R.id.wgi_group_chat));
        // The sender's line is written, and the screen is closed, before any reader has opened the
        // chat.
        send(chat, "收到请回复");
        chat.finish();

        // The second user only opens and closes the group chat; opening it is enough to send the
        // read receipt.
        start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(2), R.id.wgi_group_chat)).finish();

        GroupChatAty mine = start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(1), R.id.wgi_group_chat));
        final ListView list = messages(mine);
        // Of the two other members, only the one who has not opened the chat remains: "1人未读".
        await("李四's receipt counted", () -> "1人未读".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_unread)).getText().toString()));

        // Tapping the unread label opens the list of who has and has not read the message.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_unread).performClick();
        ReadorUnreadShowAty who = start(ReadorUnreadShowAty.class, awaitStarted(mine));
        final ListView readers = (ListView) who.findViewById(R.id.lv_read$unread);
        await("the read states loaded", () -> readers.getAdapter().getCount() == 1); // 王五, unread, first
        tap(who, R.id.tv_read);
        // After switching to the read tab the count is again 1, this time the user who opened the
        // chat.
        await("the reader listed", () -> readers.getAdapter().getCount() == 1);
        assertEquals("李四", ((ReadorUnreadShowAtyBean) readers.getAdapter().getItem(0)).name);
    }

    /** 张三 deletes the private chat's row on the messages tab: the group message's unread count stays. */
    @Test
    public void deletingAnotherChatsRowKeepsTheGroupsReadStates() {
        // The friendship lets the sender open a private chat, so the messages tab has a second row
        // to delete.
        server.accounts().contacts().befriend(ids[0], ids[1]);
        MainActivity main = openMainAs(1);
        send(openPrivateChatFromContacts(main), "明天验收");
        GroupChatAty chat = start(GroupChatAty.class, StartTesting.openWorkEntry(main, R.id.wgi_group_chat));
        send(chat, "收到请回复");
        chat.finish();

        StartTesting.openTab(main, R.id.tv_tab_message);
        final RecyclerView rows = (RecyclerView) main.findViewById(R.id.rv_message_list);
        await("both chats listed", () -> rows.getAdapter() != null && rows.getChildCount() == 2);
        // Row 0 is the private chat unless its conversation is groupId; in that case the private
        // chat is row 1.
        int other = groupId.equals(((MessageData) ((MessageQuickAdapter) rows.getAdapter()).getItem(0)).getConversation()) ? 1 : 0;
        rows.getChildAt(other).performLongClick();
        // btn_right confirms the delete in the dialog that the long press shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        await("the private chat deleted", () -> rows.getChildCount() == 1);

        ListView list = messages(start(GroupChatAty.class, StartTesting.openWorkEntry(main, R.id.wgi_group_chat)));
        // Neither other member has opened the group chat, so both are still unread: "2人未读".
        assertEquals("2人未读", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_unread)).getText().toString());
    }

    @Test
    public void groupChatAtMentionsAMemberAndTheMenuOpensItsScreens() {
        GroupChatAty chat = start(GroupChatAty.class, StartTesting.openWorkEntry(openMainAs(1), R.id.wgi_group_chat));
        EditText input = (EditText) chat.findViewById(R.id.et_sendmessage);
        input.setText("@");
        // Placing the cursor right after the typed "@" is what starts the mention picker.
        input.setSelection(1); // the cursor after the typed "@"
        Intent at = awaitStarted(chat);
        // The picker receives the group id and lists that group's members other than the sender.
        assertEquals(groupId, at.getStringExtra("groupId"));
        AtSelectorActivity picker = start(AtSelectorActivity.class, at);
        final ListView members = (ListView) picker.findViewById(R.id.lv_listview);
        await("the others listed", () -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        // Position 0 is expected to be 李四, as the input text checked below proves.
        members.performItemClick(null, 0, 0);
        shadowOf(chat).receiveResult(at, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // The picked name is inserted with a trailing space, and the message text is typed after
        // it.
        assertEquals("@李四 ", input.getText().toString());
        send(chat, input.getText() + "明早开会");
        EMMessage sent = (EMMessage) messages(chat).getAdapter().getItem(0);
        // The sent message's content is JSON. Its at-list holds the id of the mentioned member,
        // not that member's name.
        TextContent content = GsonUtils.parseJson((String) MessageConverter.getInstance(sent).convertMessage().getContent(), TextContent.class);
        assertEquals(String.valueOf(ids[1]), content.getAtList());

        EaseChatExtendMenu menu = (EaseChatExtendMenu) chat.findViewById(R.id.extend_menu);
        // Extend-menu item 5 is 工程进度. It starts the building list for the same group, passing
        // groupId.
        menu.performItemClick(null, 5, 5); // 工程进度
        Intent progress = awaitStarted(chat);
        assertEquals(ProjectProgressBuildingListActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals(groupId, progress.getStringExtra("groupId"));
    }

    @Test
    public void selectionChatNeedsAPickedMember() {
        SelectPersonChatListActivity list = start(SelectPersonChatListActivity.class,
                StartTesting.openWorkEntry(openMainAs(1), R.id.wgi_selection_chat));
        final GridView grid = (GridView) list.findViewById(R.id.gv_work_group_member);
        await("members listed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Create is tapped with no member ticked, so only a toast follows.
        tap(list, R.id.tvCreateSelectPerson);
        assertEquals("请选择聊天成员", ShadowToast.getTextOfLatestToast());
        // No screen was started and no chat exists on the server, so an empty pick creates
        // nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(ChatGroupService.of(server).chatIds(groupId).isEmpty());
    }
}
