package com.dalrevex.gouliao.newsolution.ui.chat.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a time in milliseconds into the text the must-arrive screens show: "今天 HH:mm" for
 * today, "昨天 HH:mm" for yesterday, "MM-dd HH:mm" for an earlier day of this year and
 * "yyyy-MM-dd HH:mm" before that. A time later than today shows with its date.
 */
public class ChatTimeHelper {

    private static ChatTimeHelper mInstance;

    private ChatTimeHelper() {
    }

    public static synchronized ChatTimeHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ChatTimeHelper();
        }
        return mInstance;
    }

    public String convertToday(long time) {
        return convertToday(time, System.currentTimeMillis());
    }

    String convertToday(long time, long now) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String pattern;
        if (sameDay(then, today)) {
            pattern = "'今天' HH:mm";
        } else if (sameDay(then, yesterday)) {
            pattern = "'昨天' HH:mm";
        } else if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
