package com.dalrevex.gouliao.common.base.tools.versionupdate;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

/**
 * Tells the user that a new version is out.
 */
public class UpdateChecker {

    /**
     * Id of the update notification; a later one replaces it.
     */
    static final int NOTIFICATION_ID = 0x7f0a01;

    private UpdateChecker() {
    }

    /**
     * Posts a notification "发现新版本"; tapping it opens downloadUrl (the new package) in the
     * browser. Nothing is posted without a URL.
     */
    public static void checkForNotification(Context context, String downloadUrl) {
        if (downloadUrl == null || downloadUrl.trim().length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        int icon = context.getApplicationInfo().icon != 0
                ? context.getApplicationInfo().icon : android.R.drawable.stat_sys_download;
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(appName)
                .setContentText("发现新版本，点击下载")
                .setTicker("发现新版本")
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }
}
