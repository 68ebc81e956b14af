package com.dalrevex.gouliao.newsolution.base.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.dalrevex.gouliao.UnionApplication;

/**
 * In-app broadcasts (LocalBroadcastManager of the application), the same channel the screens use
 * when they send their refresh intents directly.
 */
public class BroadcastUtil {

    private BroadcastUtil() {
    }

    private static LocalBroadcastManager manager() {
        return LocalBroadcastManager.getInstance(UnionApplication.getContext());
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager().registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        manager().unregisterReceiver(receiver);
    }

    public static boolean sendBroadcast(Intent intent) {
        return manager().sendBroadcast(intent);
    }
}
