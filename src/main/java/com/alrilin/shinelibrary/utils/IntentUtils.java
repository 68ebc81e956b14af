package com.alrilin.shinelibrary.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Starting activities, browsers, the dialer and explicit broadcasts.
 */
public final class IntentUtils {

    private IntentUtils() {
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    public static void showActivity(Context context, Class<?> cls) {
        showActivity(context, cls, (Bundle) null);
    }

    /**
     * @param bundle extras for the started activity, may be null
     */
    public static void showActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showActivity(Context context, Class<?> cls, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        showActivity(context, cls, bundle);
    }

    public static void showActivity(Context context, Class<?> cls, String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        showActivity(context, cls, bundle);
    }

    /**
     * Starts the activity in a new task, bringing an existing instance to the top (used from
     * notification and list-row clicks where the context may not be an activity).
     */
    public static void showActivityWithFlag(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void showActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        showActivityForResult(activity, cls, requestCode, (Bundle) null);
    }

    public static void showActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showActivityForResult(Activity activity, Class<?> cls, int requestCode, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        showActivityForResult(activity, cls, requestCode, bundle);
    }

    /**
     * Opens the url in a browser. A url without a scheme gets "http://".
     */
    public static void openBrowser(Activity activity, String url) {
        if (StringUtils.checkEmpty(url)) {
            return;
        }
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtils.showShort("未找到可用的浏览器");
        }
    }

    /**
     * Opens the dialer with the number filled in; the user still presses call.
     */
    public static void startDialNumberIntent(Activity activity, String phoneNumber) {
        if (StringUtils.checkEmpty(phoneNumber)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
        activity.startActivity(intent);
    }

    public static void startNetworkSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * Sends an explicit broadcast to the given receiver class of this app.
     */
    public static void startSendBroadCast(Context context, Class<? extends BroadcastReceiver> receiver) {
        context.sendBroadcast(new Intent(context, receiver));
    }
}
