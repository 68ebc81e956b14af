/*
 * Drives the contacts tab's screens end to end under Robolectric, against a backend server started
 * fresh for each test. setUp creates four accounts, signs A in, creates a department holding A and
 * B, and befriends A and C. tearDown stops the server and resets chat state. Each test opens the
 * main screen with A's phone and password, then walks screen to screen: awaitStarted reads the
 * intent an activity launched, start opens it, and await polls a condition. Outcomes are checked
 * against the backend, through ContactService, GroupService or direct api() calls, not only
 * against the views.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import static com.dalrevex.gouliao.testing.AccountTesting.api;
import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.idle;
import static com.dalrevex.gouliao.testing.AccountTesting.signIn;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.ContactService;
import com.dalrevex.gouliao.backend.GroupService;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.AddFriendsAty;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.AlreadySelectContactActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.WorkGroupProfileActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupcreate.WorkGroupCreateActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroupcreate.ProjectTypeActivity;
import android.widget.GridView;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.MyGroupChatActivity;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.NewContactsAty;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.SelectContactsGroupActivity;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.SelectHasGroupActivity;
import com.dalrevex.gouliao.newsolution.ui.contact.selectchat.CreateSelectChatActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.message.InvitedJoinProjectAty;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import com.dalrevex.gouliao.common.beans.OneContactDetailResultBean;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.PhoneContactActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.ContactReportActivity;
import com.dalrevex.gouliao.newsolution.ui.searchcommon.SearchCommonActivity;
import com.hyphenate.chat.ChatTesting;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The contacts tab's jobs from the app's start: A (张三) has a project department with B (李四),
 * and C (王五) as a friend; each test opens the main screen as A and taps through.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    /**
     * Started anew in each setUp and stopped in tearDown, so no test sees another's accounts,
     * friendships or groups.
     */
    private BackendServer server;
    /**
     * The server's contact side, read by the tests to see the invites, reports, friend requests
     * and friendships the screens produced.
     */
    private ContactService contacts;
    /**
     * Account ids for 张三, 李四, 王五 and 赵六, in the order WorkGroupTesting.accounts returns them.
     */
    private int a, b, c, d;
    /**
     * The department created in setUp with A as creator and B as member; the invite tests check
     * that C joins it.
     */
    private String groupId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        contacts = server.accounts().contacts();
        int[] ids = WorkGroupTesting.accounts("张三", "李四", "王五", "赵六");
        a = ids[0]; b = ids[1]; c = ids[2]; d = ids[3];
        // This phone and password are the ones every test passes to StartTesting.openMain to open
        // the app as A.
        signIn("13900000001", "secret1");
        groupId = WorkGroupTesting.createGroup(a, "滨江花园项目部", b);
        // C becomes a friend of A but not a department member, so A's contacts list has two
        // top-level rows: the department and C.
        contacts.befriend(a, c);
    }

    @After
    public void tearDown() {
        server.stop();
        // Also clears chat conversations a test created, such as those holding the sent business
        // card.
        ChatTesting.newInstall();
    }

    /** A's main screen on the contacts tab, once its list has loaded (1 group + 1 contact). */
    private ExpandableListView openContacts(MainActivity main) {
        // Two rows: the department plus C, the friend made in setUp.
        return openContacts(main, 2);
    }

    /**
     * rows is the expected number of top-level rows, groups plus contacts, so a test that adds a
     * friend first passes 3.
     */
    private ExpandableListView openContacts(MainActivity main, int rows) {
        StartTesting.openTab(main, R.id.tv_tab_contacts);
        final ExpandableListView list = (ExpandableListView) main.findViewById(R.id.elv_contacts_fragment);
        // Waits until an adapter exists and holds the expected count, because the list fills in
        // asynchronously after the tab opens.
        await("contacts listed", () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == rows);
        return list;
    }

    private AddFriendsAty openAddFriends(MainActivity main) {
        // Path to the add-friends hub: contacts tab, the new-friend entry (NewContactsAty), then
        // its add button.
        openContacts(main);
        tap(main, R.id.llyt_new_friend);
        NewContactsAty newContacts = start(NewContactsAty.class, awaitStarted(main));
        tap(newContacts, R.id.btn_add_contacts);
        return start(AddFriendsAty.class, awaitStarted(newContacts));
    }

    private NewContactDetailAty openFriendDetail(MainActivity main) {
        openContacts(main).expandGroup(1); // the first contact row after the one group
        // Expanding a contact row is what the test relies on to launch the detail screen, which is
        // read back from the main activity.
        return start(NewContactDetailAty.class, awaitStarted(main));
    }

    @Test
    public void contactsTabShowsGroupsContactsAndTheNewFriendBadge() {
        // D sends A a friend request before A opens the app, so the tab tip and the new-friend
        // badge have something to show.
        api().contacterApplyRequest(String.valueOf(d), String.valueOf(a), "").toBlocking().first();
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        // the user taps the tab once its tip shows the request (the count refresh() reads back)
        await("tab tip", () -> main.findViewById(R.id.tv_contacts_tip).getVisibility() == View.VISIBLE);
        ExpandableListView list = openContacts(main);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group 0 is the department and has two members, A and B.
        assertEquals(2, adapter.getChildrenCount(0)); // the group's members, A and B
        // Top-level row 1 is the friend C, shown by name.
        assertEquals("王五", ((TextView) adapter.getGroupView(1, false, null, list).findViewById(R.id.tv_project_department)).getText().toString());
        await("badge", () -> main.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);

        list.expandGroup(0);
        list.performItemClick(null, 3, 0); // header, group, A, B: B's row
        Intent detail = awaitStarted(main);
        // Tapping another member's row opens their contact detail, with their id passed as the
        // friendID extra.
        assertEquals(NewContactDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(b), detail.getStringExtra("friendID"));
        list.expandGroup(0); // a reload while the detail opened (the new-friend request) collapses the groups
        list.performItemClick(null, 2, 0); // own row: own profile
        assertEquals(CompleteInfoActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }

    /**
     * Offline before any list was loaded (nothing cached), the contacts tab still opens; so it does
     * when only the contact list was kept and its groups' members never answered.
     */
    @Test
    public void contactsTabOpensOfflineWithNothingCached() {
        // Clearing the active network makes the app see no connection before the main screen
        // opens.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_contacts);
        assertTrue(main.findViewById(R.id.elv_contacts_fragment).isShown());

        // Only the contact list is cached, fetched straight from the api, so its groups' members
        // are never loaded; the tab is then reopened over that state.
        ACache.get(main).put("GroupContactsCache", api().contacterList(String.valueOf(a), 0).toBlocking().first());
        StartTesting.openTab(main, R.id.tv_tab_contacts);
        assertTrue(main.findViewById(R.id.elv_contacts_fragment).isShown());
    }

    /**
     * The main screen closed while the contacts tab's first load is unanswered: the answer is
     * dropped, not handled by the detached tab (which failed and said so).
     */
    @Test
    public void closingTheMainScreenWhileTheContactsLoadDropsTheAnswer() throws Exception {
        StartTesting.openMain("13900000001", "secret1");
        // A second main screen opened with no extras, whose contacts load is the one still
        // unanswered when it is destroyed.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Thread.sleep(1000); // the backend answers meanwhile; the answers wait for the main thread
        // Toast count taken before closing, so any toast from the late answer would raise it.
        int toasts = ShadowToast.shownToastCount();
        again.pause().stop().destroy();
        // Runs the answers queued on the main thread after the screen is gone.
        idle();
        assertEquals("no message once the screen is closed", toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void manualInviteSendsAnSms() {
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        AddFriendsAty add = openAddFriends(main);
        // Opens the manual-add dialog; the name and number typed into it become the SMS invite.
        tap(add, R.id.rlyt_handAddFrirend);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_name)).setText("钱七");
        ((TextView) dialog.findViewById(R.id.tv_number)).setText("13811112222");
        dialog.findViewById(R.id.tv_save).performClick();
        // The invite reaches the backend asynchronously, so the test polls for exactly one
        // recorded invite before reading its phone field.
        await("sms sent", () -> contacts.invites().size() == 1);
        assertEquals("13811112222", contacts.invites().get(0).get("phone").getAsString());
    }

    @Test
    public void detailInvitesToAGroupSetsRemarkThenDeletesTheFriend() {
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        final NewContactDetailAty detail = openFriendDetail(main);
        await("friend view", () -> detail.findViewById(R.id.llyt_is_contacts).isShown());
        tap(detail, R.id.rlyt_invite_add_group);
        InvitedJoinProjectAty invite = start(InvitedJoinProjectAty.class, awaitStarted(detail));
        ListView groups = (ListView) invite.findViewById(R.id.rlv_member);
        // Row 0 of the invite list is A's only department; checking it picks the department to
        // invite C into.
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.checkBox).performClick();
        tap(invite, R.id.btn_member_more_ok);
        // Success is judged on the server: C now appears among the department's members.
        await("invited", () -> GroupService.of(server).memberIds(groupId).contains(c));

        // The remark screen finishes once saved; the remark is then read back from the backend's
        // contact detail of C as seen by A.
        tap(detail, R.id.rlyt_set_remark);
        NoteInformationAty note = start(NoteInformationAty.class, awaitStarted(detail));
        type(note, R.id.et_note_remark, "王工");
        tap(note, R.id.tv_note_save);
        await("remark saved", note::isFinishing);
        assertEquals("王工", api().oneContactDetail(String.valueOf(a), String.valueOf(c)).toBlocking().first()
                .getResultObject().get(0).getContactInfo().getRemark());

        // Deleting needs the confirm dialog's OK; the friendship must then be gone in both
        // directions.
        tap(detail, R.id.btn_delete_contact);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await("deleted", () -> !contacts.areFriends(a, c));
        assertFalse(contacts.areFriends(c, a));
    }


    /** Search finds a person by name; their detail (not a friend) sends a request with a note. */
    @Test
    public void searchFindsAPersonAndAsksWithANote() {
        AddFriendsAty add = openAddFriends(StartTesting.openMain("13900000001", "secret1"));
        tap(add, R.id.llyt_add_friend_search);
        SearchCommonActivity search = start(SearchCommonActivity.class, awaitStarted(add));
        type(search, R.id.et_text, "赵六");
        tap(search, R.id.btn_search);
        final RecyclerView found = (RecyclerView) search.findViewById(R.id.rlv_search);
        // Exactly one search result is expected, the 赵六 account.
        await("found", () -> found.getAdapter() != null && found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        final NewContactDetailAty detail = start(NewContactDetailAty.class, awaitStarted(search));
        // D is not A's friend, so the detail shows the stranger layout with the add button.
        await("stranger view", () -> detail.findViewById(R.id.llyt_no_contacts).isShown());
        tap(detail, R.id.btn_add_contact);
        Dialog note = ShadowDialog.getLatestDialog();
        ((TextView) note.findViewById(R.id.edit_liyou)).setText("我是滨江花园项目部的张三");
        note.findViewById(R.id.tv_submit).performClick();
        await("asked", detail::isFinishing);
        // The request leaves exactly one message for D under that conversation id, and the backend
        // keeps the typed note as A's request message to D.
        assertEquals(1, contacts.messageIds(d, "9990_" + d).size());
        assertEquals("我是滨江花园项目部的张三", contacts.applyMessage(a, d));
    }

    /** The hub's own QR card, the phone's address book (members get "add", others an SMS) and a share. */
    @Test
    public void addFriendsHubShowsQrCardPhoneContactsAndShares() {
        // A fake address book with three entries, served by a content provider registered under
        // the contacts authority.
        MatrixCursor book = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_ID, Phone.CONTACT_ID});
        book.addRow(new Object[]{"老李", "139 0000-0002", 0, 1}); // B, a member who is no friend yet
        book.addRow(new Object[]{"钱七", "13811112222", 0, 2});   // no member
        book.addRow(new Object[]{"公司座机", "010-12345678", 0, 3}); // no mobile number: left out
        // Only query matters here; every query returns the same cursor, and the other operations
        // do nothing.
        ContentProvider provider = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return book; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        };
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, provider);
        // The contacts permission is granted before the hub opens, so the phone-contacts screen
        // can read the fake book.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddFriendsAty add = openAddFriends(StartTesting.openMain("13900000001", "secret1"));

        tap(add, R.id.rlyt_my_detail);
        await("own card", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_name) != null);
        // The own-card dialog shows A's name and is dismissed before the next step.
        assertEquals("张三", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_name)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        tap(add, R.id.rlyt_mobileContacts);
        PhoneContactActivity phone = start(PhoneContactActivity.class, awaitStarted(add));
        final RecyclerView rows = (RecyclerView) phone.findViewById(R.id.rlv_phone_contacts);
        // Two rows, because the landline-only entry is dropped.
        await("address book", () -> rows.getAdapter() != null && rows.getChildCount() == 2);
        View member = rows.getChildAt(0); // sorted: 李四 (L) before 钱七 (Q)
        // The member row shows the account name 李四 rather than the address book's 老李, and its add
        // button sends B a friend request.
        assertEquals("李四", ((TextView) member.findViewById(R.id.tv_xiezhu_name)).getText().toString());
        member.findViewById(R.id.tv_add).performClick();
        await("asked", () -> contacts.messageIds(b, "9990_" + b).size() == 1);
        // Tapping the non-member row sends an SMS invite to its number, not a friend request.
        rows.getChildAt(1).findViewById(R.id.rlyt_phone_contact).performClick();
        await("invited", () -> contacts.invites().size() == 1);
        assertEquals("13811112222", contacts.invites().get(0).get("phone").getAsString());

        // Counting recorded shares first lets the test pick out exactly the share this tap adds.
        int shares = ShareAction.SHARES.size();
        tap(add, R.id.rlyt_weChatFrirend);
        assertEquals(shares + 1, ShareAction.SHARES.size());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.SHARES.get(shares).getPlatform());
        // among the toasts: a late answer to the friend request above may show after it
        await("shared", () -> ShadowToast.showedToast("WEIXIN 分享成功啦"));
    }

    /** A friend's detail: business card into a chat, clear chat, report, then pin and mute. */
    @Test
    public void detailSendsACardClearsTheChatReportsPinsAndMutes() {
        // Making D a friend too gives the card a receiver other than C, and puts three top-level
        // rows on the tab.
        contacts.befriend(a, d);
        // Creates a conversation with C up front, so clearing the chat has something to remove.
        EMClient.getInstance().chatManager().getConversation(String.valueOf(c), EMConversation.EMConversationType.Chat, true);
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        openContacts(main, 3).expandGroup(1); // 王五 before 赵六
        final NewContactDetailAty detail = start(NewContactDetailAty.class, awaitStarted(main));
        await("friend view", () -> detail.findViewById(R.id.llyt_is_contacts).isShown());

        tap(detail, R.id.rlyt_send_business_card);
        ListView receivers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_card_contacts);
        assertEquals(1, receivers.getCount()); // D only: C's own card goes to others
        receivers.performItemClick(null, 0, 0);
        // The card goes out as a chat message in the conversation with D, whose text names the
        // sender and the carded person.
        EMConversation toD = EMClient.getInstance().chatManager().getConversation(String.valueOf(d));
        assertEquals(1, toD.getAllMessages().size());
        assertEquals("张三推荐了王五的名片", ((EMTextMessageBody) toD.getLastMessage().getBody()).getMessage()); // the card's person

        tap(detail, R.id.rlyt_clear_chat_message);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // After the confirmed clear, the conversation with C no longer exists.
        assertNull(EMClient.getInstance().chatManager().getConversation(String.valueOf(c)));

        tap(detail, R.id.rlyt_contact_report);
        ContactReportActivity report = start(ContactReportActivity.class, awaitStarted(detail));
        ((RadioGroup) report.findViewById(R.id.rg_report_reason)).getChildAt(0).performClick();
        tap(report, R.id.btn_report_submit);
        await("reported", () -> contacts.reports().size() == 1);
        assertEquals(String.valueOf(c), contacts.reports().get(0).get("friendID").getAsString());

        // Each switch is a toggle inside its setting row; its state is checked through relation(),
        // which reads the backend.
        detail.findViewById(R.id.ci_stick_chat).findViewById(R.id.tglBtn_right).performClick();
        await("pinned", () -> relation().getIsTop() == 1);
        detail.findViewById(R.id.ci_chat_disturb).findViewById(R.id.tglBtn_right).performClick();
        await("muted", () -> relation().getIsMute() == 1);
        assertEquals(1, relation().getIsTop()); // the pin is sent again with the mute
    }

    /**
     * Fetches A's contact info for C from the api on every call, so each await polls the current
     * backend state.
     */
    private OneContactDetailResultBean.ResultObjectBean.ContactInfoBean relation() {
        return api().oneContactDetail(String.valueOf(a), String.valueOf(c)).toBlocking().first()
                .getResultObject().get(0).getContactInfo();
    }

    /** The tab's 创建项目部 → 添加成员 → 联系人 opens the picker (type 0); C picked joins the new department. */
    @Test
    public void newDepartmentTakesItsMembersFromThePicker() {
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        openContacts(main);
        tap(main, R.id.llyt_create_projectdepartment);
        WorkGroupCreateActivity create = start(WorkGroupCreateActivity.class, awaitStarted(main));
        type(create, R.id.edit_common, "城南中学项目部");
        tap(create, R.id.relative_type);
        // The type screen is started for a result; the test opens it from that intent and hands
        // its result back by hand with receiveResult.
        Intent typeIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        ProjectTypeActivity types = start(ProjectTypeActivity.class, typeIntent);
        tap(types, R.id.tv_construct);
        shadowOf(create).receiveResult(typeIntent, shadowOf(types).getResultCode(), null);
        // Waits for the address field to fill before adding members.
        await("located", () -> ((TextView) create.findViewById(R.id.tv_address)).getText().length() > 0);

        tap(create, R.id.relative_add_team);
        // The add-team dialog's contacts entry opens the contact picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_linkman).performClick();
        Intent pickIntent = awaitStarted(create);
        SelectContactsGroupActivity picker = start(SelectContactsGroupActivity.class, pickIntent);
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.elv_project_contacts);
        list.getChildAt(1).findViewById(R.id.rlyt_project_department).performClick(); // C's row as shown
        tap(picker, R.id.tv_ok);
        // The picker returns result code 200 with the chosen contacts, and both are passed back to
        // the create screen.
        assertEquals(200, shadowOf(picker).getResultCode());
        shadowOf(create).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tap(create, R.id.btn_submit);
        await("created", create::isFinishing);
        // C belonged to no group before, so C's first group is the new department.
        String created = GroupService.of(server).groupIdsOf(c).get(0);
        assertEquals("城南中学项目部", GroupService.of(server).groupName(created));
    }

    /** The department profile's add cell opens the picker (type 1); C picked, reviewed on 已选择, is invited. */
    @Test
    public void departmentProfileInvitesAPickedAndReviewedFriend() {
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        openContacts(main); // the tab's list keeps the cache the picker reads
        // Opens the department's profile from the work entry's avatar.
        WorkGroupProfileActivity profile = start(WorkGroupProfileActivity.class, StartTesting.openWorkEntry(main, R.id.iv_avatar));
        final GridView members = (GridView) profile.findViewById(R.id.gv_work_group_member);
        // The member grid holds A, B and the add cell, at index 2.
        await("members", () -> members.getAdapter() != null && members.getAdapter().getCount() >= 3);
        members.getAdapter().getView(2, null, members).findViewById(R.id.civ_avatar).performClick(); // A, B, then add
        SelectContactsGroupActivity picker = start(SelectContactsGroupActivity.class, awaitStarted(profile));
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.elv_project_contacts);
        // Top-level row 1 is C; tapping its row view ticks C.
        list.getExpandableListAdapter().getGroupView(1, false, null, list).findViewById(R.id.rlyt_project_department).performClick();
        // Opens the review of selected people from the picker.
        tap(picker, R.id.llyt_select_btn);
        Intent reviewIntent = awaitStarted(picker);
        AlreadySelectContactActivity review = start(AlreadySelectContactActivity.class, reviewIntent);
        assertEquals("已选择1人", ((TextView) review.findViewById(R.id.tv_already_select_count)).getText().toString());
        tap(review, R.id.btn_already_select_ok);
        // Hands the review screen's result back to the picker, whose selected count then reads 1人.
        shadowOf(picker).receiveResult(reviewIntent, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        assertEquals("1人", ((TextView) picker.findViewById(R.id.tv_select_num)).getText().toString());
        // Confirming in the picker sends the invitation, checked as C joining the department on
        // the server.
        tap(picker, R.id.tv_ok);
        await("invited", () -> GroupService.of(server).memberIds(groupId).contains(c));
    }

    /**
     * My group chats → the picker (type 2; its header opens the existing group chats) → the preview
     * of the chosen people; the preview's add cell opens the picker again (type 3), whose choice
     * becomes the preview's full member list.
     */
    @Test
    public void groupChatPickerPreviewsTheChosenPeople() {
        SettingPrefUtil.setUploadImageToken(server.uploads().newToken()); // as the login's version check stores it
        // D as a second friend gives the picker a third row for the second round.
        contacts.befriend(a, d);
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        openContacts(main, 3);
        tap(main, R.id.llyt_my_group_chat);
        MyGroupChatActivity chats = start(MyGroupChatActivity.class, awaitStarted(main));
        tap(chats, R.id.btn_initiate_group_chat);
        SelectContactsGroupActivity picker = start(SelectContactsGroupActivity.class, awaitStarted(chats));
        // The header launches the existing-group-chats screen; the picker stays open and is used
        // next.
        tap(picker, R.id.rlyt_select_group_chat);
        assertEquals(SelectHasGroupActivity.class.getName(), awaitStarted(picker).getComponent().getClassName());
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.elv_project_contacts);
        // tick C's row (the row after the group) the way a tap does
        list.getExpandableListAdapter().getGroupView(1, false, null, list).findViewById(R.id.rlyt_project_department).performClick();
        tap(picker, R.id.tv_ok);
        // Confirming starts the preview, whose intent carries the chosen contacts as the
        // mCheckList extra.
        Intent preview = awaitStarted(picker);
        @SuppressWarnings("unchecked")
        List<ContacterListResultBean.ResultObjectBean.ContacterListBean> chosen =
                (List<ContacterListResultBean.ResultObjectBean.ContacterListBean>) preview.getSerializableExtra("mCheckList");
        assertEquals(1, chosen.size());
        assertEquals(c, chosen.get(0).getClientId());
        CreateSelectChatActivity create = start(CreateSelectChatActivity.class, preview);
        // The count includes A, so one chosen person shows as (2人).
        assertEquals("(2人)", ((TextView) create.findViewById(R.id.tv_member_num)).getText().toString());
        // the preview's nine-grid avatar is uploaded; the progress closes when it is stored
        await("avatar uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        // No toast is expected after the upload; the latest toast text stays null.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        GridView cells = (GridView) create.findViewById(R.id.select_chat_member);
        cells.getAdapter().getView(2, null, cells).findViewById(R.id.civ_avatar).performClick(); // A, C, then add
        Intent againIntent = awaitStarted(create);
        // The add cell reopens the picker with selectType 3.
        assertEquals(3, againIntent.getIntExtra("selectType", 0));
        SelectContactsGroupActivity again = start(SelectContactsGroupActivity.class, againIntent);
        ExpandableListView rows = (ExpandableListView) again.findViewById(R.id.elv_project_contacts);
        // Top-level row 2 is D, after the department and C.
        rows.getExpandableListAdapter().getGroupView(2, false, null, rows).findViewById(R.id.rlyt_project_department).performClick(); // D
        tap(again, R.id.tv_ok);
        shadowOf(create).receiveResult(againIntent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // The returned choice becomes the preview's full member list, which now counts A, C and D.
        assertEquals("(3人)", ((TextView) create.findViewById(R.id.tv_member_num)).getText().toString());
        await("avatar uploaded again", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
