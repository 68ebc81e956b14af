package com.dalrevex.gouliao.newsolution.ui.contact;

import static com.dalrevex.gouliao.testing.AccountTesting.api;
import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.signIn;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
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
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.AddFriendsAty;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.MyGroupChatActivity;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.NewContactsAty;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.SelectContactsGroupActivity;
import com.dalrevex.gouliao.newsolution.ui.contact.selectchat.CreateSelectChatActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.message.InvitedJoinProjectAty;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The contacts tab's jobs from the app's start: A (张三) has a project department with B (李四),
 * and C (王五) as a friend; each test opens the main screen as A and taps through.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    private BackendServer server;
    private ContactService contacts;
    private int a, b, c, d;
    private String groupId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        contacts = server.accounts().contacts();
        int[] ids = WorkGroupTesting.accounts("张三", "李四", "王五", "赵六");
        a = ids[0]; b = ids[1]; c = ids[2]; d = ids[3];
        signIn("13900000001", "secret1");
        groupId = WorkGroupTesting.createGroup(a, "滨江花园项目部", b);
        contacts.befriend(a, c);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A's main screen on the contacts tab, once its list has loaded (1 group + 1 contact). */
    private ExpandableListView openContacts(MainActivity main) {
        StartTesting.openTab(main, R.id.tv_tab_contacts);
        final ExpandableListView list = (ExpandableListView) main.findViewById(R.id.elv_contacts_fragment);
        await("contacts listed", () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 2);
        return list;
    }

    private NewContactDetailAty openFriendDetail(MainActivity main) {
        openContacts(main).expandGroup(1); // the first contact row after the one group
        return start(NewContactDetailAty.class, awaitStarted(main));
    }

    @Test
    public void contactsTabShowsGroupsContactsAndTheNewFriendBadge() {
        api().contacterApplyRequest(String.valueOf(d), String.valueOf(a), "").toBlocking().first();
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        ExpandableListView list = openContacts(main);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getChildrenCount(0)); // the group's members, A and B
        assertEquals("王五", ((TextView) adapter.getGroupView(1, false, null, list).findViewById(R.id.tv_project_department)).getText().toString());
        await("badge", () -> main.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);

        list.expandGroup(0);
        list.performItemClick(null, 3, 0); // header, group, A, B: B's row
        Intent detail = awaitStarted(main);
        assertEquals(NewContactDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(b), detail.getStringExtra("friendID"));
        list.performItemClick(null, 2, 0); // own row: own profile
        assertEquals(CompleteInfoActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void manualInviteSendsAnSms() {
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        openContacts(main);
        tap(main, R.id.llyt_new_friend);
        NewContactsAty newContacts = start(NewContactsAty.class, awaitStarted(main));
        tap(newContacts, R.id.btn_add_contacts);
        AddFriendsAty add = start(AddFriendsAty.class, awaitStarted(newContacts));
        tap(add, R.id.rlyt_handAddFrirend);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_name)).setText("钱七");
        ((TextView) dialog.findViewById(R.id.tv_number)).setText("13811112222");
        dialog.findViewById(R.id.tv_save).performClick();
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
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.checkBox).performClick();
        tap(invite, R.id.btn_member_more_ok);
        await("invited", () -> GroupService.of(server).memberIds(groupId).contains(c));

        tap(detail, R.id.rlyt_set_remark);
        NoteInformationAty note = start(NoteInformationAty.class, awaitStarted(detail));
        type(note, R.id.et_note_remark, "王工");
        tap(note, R.id.tv_note_save);
        await("remark saved", note::isFinishing);
        assertEquals("王工", api().oneContactDetail(String.valueOf(a), String.valueOf(c)).toBlocking().first()
                .getResultObject().get(0).getContactInfo().getRemark());

        tap(detail, R.id.btn_delete_contact);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await("deleted", () -> !contacts.areFriends(a, c));
        assertFalse(contacts.areFriends(c, a));
    }

    @Test
    public void groupChatPickerPreviewsTheChosenPeople() {
        SettingPrefUtil.setUploadImageToken(server.uploads().newToken()); // as the login's version check stores it
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        openContacts(main);
        tap(main, R.id.llyt_my_group_chat);
        MyGroupChatActivity chats = start(MyGroupChatActivity.class, awaitStarted(main));
        tap(chats, R.id.btn_initiate_group_chat);
        SelectContactsGroupActivity picker = start(SelectContactsGroupActivity.class, awaitStarted(chats));
        ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.elv_project_contacts);
        // tick C's row (the row after the group) the way a tap does
        list.getExpandableListAdapter().getGroupView(1, false, null, list).findViewById(R.id.rlyt_project_department).performClick();
        tap(picker, R.id.tv_ok);
        Intent preview = awaitStarted(picker);
        @SuppressWarnings("unchecked")
        List<ContacterListResultBean.ResultObjectBean.ContacterListBean> chosen =
                (List<ContacterListResultBean.ResultObjectBean.ContacterListBean>) preview.getSerializableExtra("mCheckList");
        assertEquals(1, chosen.size());
        assertEquals(c, chosen.get(0).getClientId());
        CreateSelectChatActivity create = start(CreateSelectChatActivity.class, preview);
        assertEquals("(2人)", ((TextView) create.findViewById(R.id.tv_member_num)).getText().toString());
        // the preview's nine-grid avatar is uploaded; the progress closes when it is stored
        await("avatar uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
