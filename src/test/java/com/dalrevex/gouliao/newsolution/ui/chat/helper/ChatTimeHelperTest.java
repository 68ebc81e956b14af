package com.dalrevex.gouliao.newsolution.ui.chat.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/**
 * The must-arrive time text: today and yesterday by calendar day, not by 24 hours; the date
 * without the year within this year.
 */
public class ChatTimeHelperTest {

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void timesShowByCalendarDay() {
        ChatTimeHelper helper = ChatTimeHelper.getInstance();
        long now = at(2017, 3, 1, 0, 5);

        assertEquals("今天 00:01", helper.convertToday(at(2017, 3, 1, 0, 1), now));
        // Six minutes ago but on the day before (across a month end): yesterday.
        assertEquals("昨天 23:59", helper.convertToday(at(2017, 2, 28, 23, 59), now));
        assertEquals("02-27 08:30", helper.convertToday(at(2017, 2, 27, 8, 30), now));
        assertEquals("01-01 00:00", helper.convertToday(at(2017, 1, 1, 0, 0), now));
        assertEquals("2016-12-31 23:59", helper.convertToday(at(2016, 12, 31, 23, 59), now));
        // Later today still counts as today; a later day shows its date.
        assertEquals("今天 18:00", helper.convertToday(at(2017, 3, 1, 18, 0), now));
        assertEquals("03-02 09:00", helper.convertToday(at(2017, 3, 2, 9, 0), now));
    }
}
