package com.dalrevex.gouliao.newsolution.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * For permissions the user turned down for good: the app's page in the system settings.
 */
public class PermissionHelper {

    private final Activity mActivity;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        mActivity.startActivity(intent);
    }
}
