/*
 * Static string helpers for truncation with a suffix, null-to-empty conversion, emptiness and
 * length checks, a null guard and whitespace builders. Emptiness delegates to Android's TextUtils,
 * so null and "" are treated alike.
 */
package com.alrilin.shinelibrary.utils;

import android.text.TextUtils;

/**
 * 字符串相关(字符串的返回值通常有两种:一种是""一种是null, 某些系统方法里是没办法给字符串赋值的,这个时候就需要这个类来判断了)
 *
 */
public final class StringUtils {

    private StringUtils() {
        // Throwing here blocks instantiation even through reflection.
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    public static String appendSuffix(String string, int maxLength, String suffix) {
        // A null string throws here, and with a null suffix the text is returned uncut. Example:
        // "abcdef" with maxLength 3 gives "abc...".
        if (string.length() > maxLength && suffix != null) {
            return string.substring(0, maxLength) + suffix;
        }
        return string;
    }

    public static String appendSuffix(String string, int maxLength) {
        return StringUtils.appendSuffix(string, maxLength, "...");
    }

    public static String formatNull(String string) {
        return string == null ? "" : string;
    }

    /**
     * 判断输入相关
     *
     * @param content 为空情况
     * @return 是否为空
     */
    public static boolean checkEmpty(String content) {
        return TextUtils.isEmpty(content);
    }

    public static boolean checkEmpty(CharSequence content) {
        return TextUtils.isEmpty(content);
    }


    /**
     * 判断最短长度和最长长度
     * @return 是否在长度范围内
     */
    public static boolean checkLength(String content, int minValue, int maxValue) {
        // Null or empty content always fails, even when minValue is 0; "abc" with bounds 1 and 3
        // passes because both ends are inclusive.
        if (!StringUtils.checkEmpty(content)) {
            if (content.length() >= minValue && content.length() <= maxValue) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkLengthEqual(String content, int minValue, int maxValue) {
        if (!StringUtils.checkEmpty(content)) {
            if (content.length() <= minValue || content.length() >= maxValue) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判空
     */
    public static <T> T checkNotNull(T reference) {
        // Returns the same reference so a caller can check and assign in one expression.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * 返回换行符
     */
    public static String newLine() {
        return "\n";
    }

    /**
     * 返回制表符
     */
    public static String tab() {
        return "\t";
    }

    /**
     * 返回Space
     */
    public static String space() {
        return " ";
    }

    public static String space(int number) {
        StringBuilder sb = new StringBuilder();
        // A number of zero or less skips the loop and yields an empty string; 3 yields three
        // spaces.
        for (int i = 0; i < number; i++) {
            sb.append(space());
        }
        return sb.toString();
    }
}
