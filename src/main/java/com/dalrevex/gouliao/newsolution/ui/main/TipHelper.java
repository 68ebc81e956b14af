package com.dalrevex.gouliao.newsolution.ui.main;

import android.app.Activity;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.widget.BadgeTextView;

/**
 * The badges on the main screen's tabs: unread messages on the message tab, new-friend requests
 * on the contacts tab. Callers pass the activity they live in; when it is not the main screen
 * there is no badge to set. The message count is also kept (SettingPrefUtil.setMessageTip), so
 * the main screen shows it again when it is created.
 */
public class TipHelper {

    private static final TipHelper INSTANCE = new TipHelper();

    private TipHelper() {
    }

    public static TipHelper getInstance() {
        return INSTANCE;
    }

    public void setMessageTip(Activity activity, int count) {
        SettingPrefUtil.setMessageTip(count);
        setTip(activity, R.id.tv_message_tip, count);
    }

    public void setContactTip(Activity activity, int count) {
        setTip(activity, R.id.tv_contacts_tip, count);
    }

    private void setTip(final Activity activity, final int badgeId, final int count) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BadgeTextView badge = (BadgeTextView) activity.findViewById(badgeId);
                if (badge != null) {
                    badge.setBadgeCount(count, true);
                }
            }
        });
    }
}
