package com.dalrevex.gouliao.newsolution.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrevex.gouliao.UnionApplication;

/**
 * The work-stage order the user added by hand ("name-id-type" entries joined by ","), kept in the
 * "order_pref" preferences file.
 */
public class OrderPrefUtil {

    private static final String FILE_NAME = "order_pref";
    private static final String KEY_PROGRAMME_ORDER = "programmeOrderStr";

    private OrderPrefUtil() {
    }

    private static SharedPreferences prefs() {
        return UnionApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when nothing was saved.
     */
    public static String getProgrammeOrderStr() {
        return prefs().getString(KEY_PROGRAMME_ORDER, "");
    }

    public static void setProgrammeOrderStr(String programmeOrderStr) {
        prefs().edit().putString(KEY_PROGRAMME_ORDER, programmeOrderStr).apply();
    }
}
