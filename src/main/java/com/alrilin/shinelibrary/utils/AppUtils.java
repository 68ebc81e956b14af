package com.alrilin.shinelibrary.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's own version.
 */
public final class AppUtils {

    private AppUtils() {
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    /**
     * versionCode from the manifest, 0 when the package cannot be read.
     */
    public static int getAppVersionCode(Activity activity) {
        PackageInfo info = packageInfo(activity);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * versionName from the manifest, "" when absent.
     */
    public static String getVersionName(Activity activity) {
        PackageInfo info = packageInfo(activity);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
