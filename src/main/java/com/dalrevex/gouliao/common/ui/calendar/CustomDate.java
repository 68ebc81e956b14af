package com.dalrevex.gouliao.common.ui.calendar;

import java.io.Serializable;

/**
 * A calendar day: year, month (1-12) and day of month (1-31).
 */
public class CustomDate implements Serializable {
    private static final long serialVersionUID = 1L;

    public int year;
    public int month;
    public int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Today's date.
     */
    public CustomDate() {
        this(DateUtil.getYear(), DateUtil.getMonth(), DateUtil.getCurrentMonthDay());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * The same day (clamped to the month's length) moved by the given number of months, e.g.
     * 2017-01-31 plus one month is 2017-02-28.
     */
    public CustomDate plusMonths(int months) {
        int index = year * 12 + (month - 1) + months;
        int newYear = index / 12;
        int newMonth = index % 12 + 1;
        return new CustomDate(newYear, newMonth, Math.min(day, DateUtil.getDays(newYear, newMonth)));
    }

    /**
     * Negative, zero or positive as this day is before, equal to or after other.
     */
    public int compareTo(CustomDate other) {
        if (year != other.year) {
            return year < other.year ? -1 : 1;
        }
        if (month != other.month) {
            return month < other.month ? -1 : 1;
        }
        return Integer.compare(day, other.day);
    }

    public boolean isSameDay(CustomDate other) {
        return other != null && compareTo(other) == 0;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
