package com.dalrevex.gouliao.testing;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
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
        final View[] row = new View[1];
        AccountTesting.await("the row of " + conversation, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getChildAdapterPosition(list.getChildAt(i));
                MessageData data = position < 0 ? null : (MessageData) ((MessageQuickAdapter) list.getAdapter()).getItem(position);
                if (data != null && data.getConversation().startsWith(conversation)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
        return AccountTesting.awaitStarted(main);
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
