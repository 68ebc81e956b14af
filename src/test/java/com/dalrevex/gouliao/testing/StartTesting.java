package com.dalrevex.gouliao.testing;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
import com.dalrevex.gouliao.newsolution.ui.chat.group.GroupChatAty;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.messagelist.MessageQuickAdapter;
import com.dalrevex.gouliao.newsolution.ui.splash.SplashActivity;

/**
 * Reaching a job from the app's start: a user who logged in before (the session LoginPresenter
 * stores) opens the app on the splash, which logs in again and opens the main screen; the jobs'
 * screens are then opened through the main screen's tabs and entries.
 */
public final class StartTesting {

    private StartTesting() {
    }

    /**
     * The splash with a stored session of an existing account (with the upload token that the
     * earlier login's version check kept), then the main screen it opens.
     */
    public static MainActivity openMain(String mobile, String password) {
        AccountTesting.signIn(mobile, password);
        SettingPrefUtil.setPassword(password);
        SettingPrefUtil.setIsLogin(true);
        SettingPrefUtil.setUploadImageToken(
                AccountTesting.api().versionUpdate("1").toBlocking().first().getResultObject().getQiniuUploadToken());
        SplashActivity splash = AccountTesting.start(SplashActivity.class, new Intent());
        return AccountTesting.start(MainActivity.class, AccountTesting.awaitStarted(splash));
    }

    /** Shows the given tab of the main screen. */
    public static void openTab(MainActivity main, int tabId) {
        AccountTesting.tap(main, tabId);
    }

    /**
     * The messages tab: taps the row of the conversation whose id starts with the given text (a
     * group chat is the group's id, its feed "G_&lt;group&gt;_&lt;user&gt;", the verification inbox
     * "9999_&lt;user&gt;") and answers the screen it starts.
     */
    public static Intent openConversation(final MainActivity main, final String conversation) {
        openTab(main, R.id.tv_tab_message);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_message_list);
        final int[] row = {-1};
        AccountTesting.await("the row of " + conversation, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (((MessageData) ((MessageQuickAdapter) list.getAdapter()).getItem(i)).getConversation().startsWith(conversation)) {
                    list.scrollToPosition(row[0] = i);
                    return list.findViewHolderForAdapterPosition(i) != null;
                }
            }
            return false;
        });
        list.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
        return AccountTesting.awaitStarted(main);
    }

    /**
     * The group's chat from the messages tab (the contacts tab, shown first, keeps the groups that
     * its rows look up): taps the newest bubble and answers the screen it starts.
     */
    public static Intent tapNewestInGroupChat(final MainActivity main, String groupId) {
        openTab(main, R.id.tv_tab_contacts);
        AccountTesting.await("groups kept", () -> ACache.get(main).getAsObject("GroupContactsCache") != null);
        GroupChatAty chat = AccountTesting.start(GroupChatAty.class, openConversation(main, groupId));
        final ListView bubbles = (ListView) chat.findViewById(R.id.message_list);
        AccountTesting.await("the group's messages", () -> bubbles.getAdapter().getCount() > 0);
        bubbles.getAdapter().getView(bubbles.getAdapter().getCount() - 1, null, bubbles).findViewById(R.id.bubble).performClick();
        return AccountTesting.awaitStarted(chat);
    }

    /**
     * The work tab with the user's chosen project department loaded; taps one of its entries
     * (e.g. R.id.wgi_approval) and answers the screen it starts.
     */
    public static Intent openWorkEntry(final MainActivity main, final int entryId) {
        openTab(main, R.id.tv_tab_work_group);
        // the department is shown once its description is set (setGroupProject), also when the
        // chosen one was already stored by an earlier start
        AccountTesting.await("a project department on the work tab", () -> {
            View entry = main.findViewById(entryId);
            TextView description = (TextView) main.findViewById(R.id.tv_description);
            return description != null && description.length() > 0 && entry != null && entry.isShown();
        });
        main.findViewById(entryId).performClick();
        return AccountTesting.awaitStarted(main);
    }
}
