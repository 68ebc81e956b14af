// Stand-in for the chat SDK's EasyUtils (not served by any reachable registry).
package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {

    private EasyUtils() {
    }

    /**
     * Whether the app's current task holds just one activity (the caller's), so that finishing it
     * would leave the app. False when the task can't be read.
     */
    public static boolean isSingleActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).numActivities == 1;
    }
}
