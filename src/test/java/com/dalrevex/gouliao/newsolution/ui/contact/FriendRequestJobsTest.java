package com.dalrevex.gouliao.newsolution.ui.contact;

import static com.dalrevex.gouliao.testing.AccountTesting.api;
import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.register;
import static com.dalrevex.gouliao.testing.AccountTesting.signIn;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.NewGoodFriendsActivity;
import com.hyphenate.easeui.bean.BaseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Friend requests: one user asks, the other accepts on the new-friends screen (opened without
 * extras, as NewContactsAty does, so it finds the conversation through the red-dot query), and
 * both become contacts; then the rules the request path rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestJobsTest {

    private BackendServer server;
    private LoginUser.ResultObjectEntity.ClientEntity asker;
    private LoginUser.ResultObjectEntity.ClientEntity target;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        asker = register("13922220001", "secret1", "甲");
        target = register("13922220002", "secret2", "乙");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private BaseBean request(int from, int to) {
        return api().contacterApplyRequest(String.valueOf(from), String.valueOf(to), "我是甲").toBlocking().first();
    }

    @Test
    public void acceptOnNewFriendsScreenMakesBothContacts() {
        assertEquals(0, request(asker.getClientId(), target.getClientId()).getStatus());
        signIn("13922220002", "secret2");

        NewGoodFriendsActivity screen = start(NewGoodFriendsActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rlv_new_good_friends);
        await("request listed", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.iv_accept).performClick();
        await("friends", () -> server.accounts().contacts().areFriends(target.getClientId(), asker.getClientId()));

        assertTrue(server.accounts().contacts().areFriends(asker.getClientId(), target.getClientId()));
        // the conversation was marked read when listed: the new-friend red dot is gone
        assertEquals(0, UnionApplication.getApplicationComponent().getNewGouLiaoApi()
                .newContactRedPoint(String.valueOf(target.getClientId())).toBlocking().first().getResultObject().getUnreadNum());
    }

    @Test
    public void requestRules() {
        assertEquals("不能添加自己为好友", request(asker.getClientId(), asker.getClientId()).getInfo());
        assertEquals(0, request(asker.getClientId(), target.getClientId()).getStatus());
        String conversation = "9990_" + target.getClientId();
        String messageId = server.accounts().contacts().messageIds(target.getClientId(), conversation).get(0);
        // an answer must name the request's own two users
        assertEquals(1, api().contacterApplyAgree(String.valueOf(target.getClientId()), String.valueOf(asker.getClientId()),
                "R1", messageId).toBlocking().first().getStatus());
        assertFalse(server.accounts().contacts().areFriends(asker.getClientId(), target.getClientId()));
    }
}
