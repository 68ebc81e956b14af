package com.alrilin.shinelibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with the app's fixed patterns. All use the device's time zone.
 */
public final class DateUtils {

    public static final String FORMAT_Y = "yyyy";
    public static final String FORMAT_M = "MM";
    public static final String FORMAT_d = "dd";
    public static final String FORMAT_s = "ss";
    public static final String FORMAT_YM = "yyyy-MM";
    public static final String FORMAT_YMD = "yyyy-MM-dd";
    public static final String FORMAT_YMDHM = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    /**
     * Display form down to the minute, e.g. "2017年03月08日 09:05".
     */
    public static final String FORMAT_YMDHM_TIL_MINUTE = "yyyy年MM月dd日 HH:mm";
    private static final String FORMAT_TIME_STRING = "yyyyMMddHHmmssSSS";

    private DateUtils() {
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    public static String parse(Date date, String pattern) {
        return format(pattern).format(date);
    }

    /**
     * Parses text with pattern. Text past the pattern is ignored ("2017-03-08" read with FORMAT_YM
     * gives 2017-03-01). Null when the text does not start with the pattern's shape.
     */
    public static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return format(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text; null when it does not fit.
     */
    public static Date parse(String text) {
        return parse(text, FORMAT_YMDHMS);
    }

    /**
     * Milliseconds of text read with pattern, 0 when it cannot be read.
     */
    public static long getTimeInMillis(String text, String pattern) {
        Date date = parse(text, pattern);
        return date == null ? 0L : date.getTime();
    }

    public static long getTimeInMillis() {
        return System.currentTimeMillis();
    }

    public static String getDate(long timeInMillis, String pattern) {
        return format(pattern).format(new Date(timeInMillis));
    }

    /**
     * The fields below are plain numbers without leading zeros ("3", not "03").
     */
    public static String getFormatYear(long timeInMillis) {
        return field(timeInMillis, Calendar.YEAR, 0);
    }

    public static String getFormatMonth(long timeInMillis) {
        return field(timeInMillis, Calendar.MONTH, 1);
    }

    public static String getFormatDay(long timeInMillis) {
        return field(timeInMillis, Calendar.DAY_OF_MONTH, 0);
    }

    public static String getFormatHour(long timeInMillis) {
        return field(timeInMillis, Calendar.HOUR_OF_DAY, 0);
    }

    public static String getFormatMinute(long timeInMillis) {
        return field(timeInMillis, Calendar.MINUTE, 0);
    }

    private static String field(long timeInMillis, int field, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return String.valueOf(calendar.get(field) + offset);
    }

    public static String getFormatYMDHM(long timeInMillis) {
        return getDate(timeInMillis, FORMAT_YMDHM);
    }

    public static String getFormatIntoDay(long timeInMillis) {
        return getDate(timeInMillis, FORMAT_YMD);
    }

    public static String getFormatIntoSecond(long timeInMillis) {
        return getDate(timeInMillis, FORMAT_YMDHMS);
    }

    /**
     * The current time as digits down to the millisecond, for unique file names.
     */
    public static String getTimeString() {
        return getDate(getTimeInMillis(), FORMAT_TIME_STRING);
    }

    /**
     * Age in years from a "yyyy-MM-dd" birth date: the current year minus the birth year (the
     * same rule the contact screens use). 0 when the text is not such a date.
     */
    public static int convertAge(String birthday) {
        Date date = parse(birthday, FORMAT_YMD);
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        return yearNow - calendar.get(Calendar.YEAR);
    }
}
