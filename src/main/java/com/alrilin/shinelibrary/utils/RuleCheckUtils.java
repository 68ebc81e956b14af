package com.alrilin.shinelibrary.utils;

import java.util.regex.Pattern;

/**
 * Input rules for forms.
 */
public final class RuleCheckUtils {

    /**
     * Mainland mobile number: 11 digits, starting 13x-19x.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RuleCheckUtils() {
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    public static boolean isMobilePhoneNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Throws with message as its text when content is null or "", so a form can show the message
     * of the first failed check. Blank text such as "  " passes.
     */
    public static void checkEmpty(String content, String message) throws IllegalArgumentException {
        if (StringUtils.checkEmpty(content)) {
            throw new IllegalArgumentException(message);
        }
    }
}
