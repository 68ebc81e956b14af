package com.dalrevex.gouliao.newsolution.base.datepicker;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks date text.
 */
public class JudgeDate {

    private JudgeDate() {
    }

    /**
     * True when all of date is a real date in pattern: "2017-2-28" and "2017-02-28" pass
     * "yyyy-MM-dd", "2017-2-30", "2017-13-01", "" and null do not.
     */
    public static boolean isDate(String date, String pattern) {
        if (date == null || date.trim().length() == 0) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(date.trim(), position) != null && position.getIndex() == date.trim().length();
    }
}
