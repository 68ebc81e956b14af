package com.dalrevex.gouliao.newsolution.base.utils;

import com.alrilin.shinelibrary.utils.RuleCheckUtils;

/**
 * Small checks for the screens.
 */
public class Utils {

    /**
     * Taps closer together than this count as one.
     */
    private static final long DOUBLE_CLICK_INTERVAL = 800L;

    private static long sLastClickTime;

    private Utils() {
    }

    /**
     * True when the previous tap was less than 800 ms ago; the caller then ignores this one.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long interval = now - sLastClickTime;
        if (interval >= 0 && interval < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * A mainland mobile number: 11 digits starting 13-19.
     */
    public static boolean isMobileNO(String mobile) {
        return RuleCheckUtils.isMobilePhoneNumber(mobile);
    }
}
