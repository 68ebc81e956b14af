/*
 * Reads and writes typed values in the private "remember" SharedPreferences file through the
 * application context, fetching the preferences on each call. Every put ends with apply, so the
 * next get sees the new value at once while the disk write finishes in the background. Reading a
 * key as a different type than it was stored with makes SharedPreferences throw
 * ClassCastException.
 */
package com.dalrevex.gouliao.newsolution.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrevex.gouliao.UnionApplication;

/**
 * Static key-value settings kept in the "remember" preferences file of the app (per-user flags and
 * times built into the keys by the callers).
 */
public class Remember {

    private static final String FILE_NAME = "remember";

    private Remember() {
    }

    private static SharedPreferences prefs() {
        return UnionApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * fallback is returned only when key has no stored value.
     */
    public static boolean getBoolean(String key, boolean fallback) {
        return prefs().getBoolean(key, fallback);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int fallback) {
        return prefs().getInt(key, fallback);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long fallback) {
        return prefs().getLong(key, fallback);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String fallback) {
        return prefs().getString(key, fallback);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
