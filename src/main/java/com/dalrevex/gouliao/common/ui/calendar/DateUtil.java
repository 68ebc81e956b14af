package com.dalrevex.gouliao.common.ui.calendar;

import java.util.Calendar;

/**
 * Month arithmetic for the calendar views and the date dialogs.
 */
public class DateUtil {

    /**
     * Days in the month (1-12) of the given year, with the Gregorian leap-year rule.
     */
    public static int getDays(int year, int month) {
        switch (month) {
            case 2:
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Current month, 1-12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Column (0 = Sunday ... 6 = Saturday) of the first day of the month (1-12).
     */
    public static int getWeekDayFromDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
