package com.dalrevex.gouliao.newsolution.ui.contact;

import static com.dalrevex.gouliao.testing.AccountTesting.api;
import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.backend.ContactService;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.NewContactsAty;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.NewGoodFriendsActivity;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.testing.StartTesting;
import com.dalrevex.gouliao.testing.WorkGroupTesting;
import com.hyphenate.easeui.bean.BaseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Friend requests from the app's start: B asks A, and C asks A; A opens the contacts tab's new
 * friends, accepts B there and C on the new-good-friends screen, and both show in A's contacts;
 * A refuses B's request; then the rules the request path rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestJobsTest {

    private BackendServer server;
    private ContactService contacts;
    private int a, b, c;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        contacts = server.accounts().contacts();
        int[] ids = WorkGroupTesting.accounts("张三", "李四", "王五");
        a = ids[0]; b = ids[1]; c = ids[2];
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private BaseBean request(int from, int to) {
        return api().contacterApplyRequest(String.valueOf(from), String.valueOf(to), "我是" + from).toBlocking().first();
    }

    private static void acceptFirst(final RecyclerView list) {
        await("request listed", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.iv_accept).performClick();
    }

    /** A's contacts tab, once its tip shows the request, and its new-friends entry. */
    private static Intent newFriendsEntry(MainActivity main) {
        // the user taps the tab once its tip shows the request (the count refresh() reads back)
        await("tab tip", () -> main.findViewById(R.id.tv_contacts_tip).getVisibility() == View.VISIBLE);
        StartTesting.openTab(main, R.id.tv_tab_contacts);
        await("badge", () -> main.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);
        // the entry hands on the request conversation once the red-point answer named it (the
        // badge may show earlier, from the stored count)
        final Intent[] toNewContacts = new Intent[1];
        await("new friends opened with the conversation", () -> {
            main.findViewById(R.id.llyt_new_friend).performClick();
            toNewContacts[0] = shadowOf(main).getNextStartedActivity();
            return toNewContacts[0] != null && toNewContacts[0].getStringExtra("CONVERSATION") != null;
        });
        return toNewContacts[0];
    }

    @Test
    public void acceptingRequestsAddsFriends() {
        request(b, a);
        MainActivity main = StartTesting.openMain("13900000001", "secret1");
        NewContactsAty newContacts = start(NewContactsAty.class, newFriendsEntry(main));
        acceptFirst((RecyclerView) newContacts.findViewById(R.id.rlv_new_contacts));
        await("friends", () -> contacts.areFriends(a, b) && contacts.areFriends(b, a));

        request(c, a);
        tap(newContacts, R.id.llyt_new_good_friend);
        NewGoodFriendsActivity goodFriends = start(NewGoodFriendsActivity.class, awaitStarted(newContacts));
        acceptFirst((RecyclerView) goodFriends.findViewById(R.id.rlv_new_good_friends));
        await("friends", () -> contacts.areFriends(a, c));
        // the contacts tab reloads on the app's refresh broadcast and lists both
        final ExpandableListView list = (ExpandableListView) main.findViewById(R.id.elv_contacts_fragment);
        await("contacts listed", () -> list.getExpandableListAdapter().getGroupCount() == 2);
        // listing marked the conversation read: the red dot is gone
        assertEquals(0, UnionApplication.getApplicationComponent().getNewGouLiaoApi()
                .newContactRedPoint(String.valueOf(a)).toBlocking().first().getResultObject().getUnreadNum());
    }

    @Test
    public void refusingARequestLeavesThemStrangers() {
        request(b, a);
        Intent toNewContacts = newFriendsEntry(StartTesting.openMain("13900000001", "secret1"));
        final RecyclerView list = (RecyclerView) start(NewContactsAty.class, toNewContacts).findViewById(R.id.rlv_new_contacts);
        await("request listed", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.iv_refuse).performClick();
        await("refused", () -> "已拒绝".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_new_complete)).getText().toString()));
        assertFalse(contacts.areFriends(a, b) || contacts.areFriends(b, a));
        // listed again, the refused request reads the same
        final RecyclerView again = (RecyclerView) start(NewContactsAty.class, toNewContacts).findViewById(R.id.rlv_new_contacts);
        await("request listed", () -> again.getChildCount() > 0);
        assertEquals("已拒绝", ((TextView) again.getChildAt(0).findViewById(R.id.tv_new_complete)).getText().toString());
        assertFalse(again.getChildAt(0).findViewById(R.id.iv_refuse).isShown());
    }

    @Test
    public void anAcceptedRequestStaysAcceptedWhenTheListRebinds() {
        request(b, a);
        request(c, a);
        Intent toNewContacts = newFriendsEntry(StartTesting.openMain("13900000001", "secret1"));
        final RecyclerView list = (RecyclerView) start(NewContactsAty.class, toNewContacts).findViewById(R.id.rlv_new_contacts);
        await("requests listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        acceptFirst(list);
        await("accepted", () -> contacts.areFriends(a, b) || contacts.areFriends(a, c));
        // the user scrolls to the other row, holds it and confirms its deletion: the list rebinds
        list.scrollToPosition(1);
        await("other row shown", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_item).performClick();
        await("other row deleted", () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertFalse(row.findViewById(R.id.iv_accept).isShown());
        assertEquals("已添加", ((TextView) row.findViewById(R.id.tv_new_complete)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h2000dp") // a screen both rows fit on
    public void twoRowsDeletedBeforeTheFirstAnswerBothGo() {
        request(b, a);
        request(c, a);
        Intent toNewContacts = newFriendsEntry(StartTesting.openMain("13900000001", "secret1"));
        NewContactsAty newContacts = start(NewContactsAty.class, toNewContacts);
        final RecyclerView list = (RecyclerView) newContacts.findViewById(R.id.rlv_new_contacts);
        await("requests listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        // the first row, then the second, deleted while the first delete is still unanswered
        for (int row = 0; row < 2; row++) {
            list.findViewHolderForAdapterPosition(row).itemView.performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_item).performClick();
        }
        await("both rows deleted", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, newContacts.findViewById(R.id.llyt_no_contacts).getVisibility());
    }

    @Test
    public void requestRules() {
        assertEquals("不能添加自己为好友", request(a, a).getInfo());
        assertEquals(0, (int) request(a, b).getStatus());
        String messageId = contacts.messageIds(b, "9990_" + b).get(0);
        // an answer must name the request's own two users
        assertEquals(1, (int) api().contacterApplyAgree(String.valueOf(b), String.valueOf(a), "R1", messageId)
                .toBlocking().first().getStatus());
        assertFalse(contacts.areFriends(a, b));
        contacts.befriend(a, b);
        assertEquals("对方已经是您的好友", request(b, a).getInfo());
    }
}
