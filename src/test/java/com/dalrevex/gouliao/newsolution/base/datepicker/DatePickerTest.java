/*
 * Covers the two date helpers: JudgeDate.isDate must accept only strings that are real calendar
 * dates in the given pattern, and WheelMain, built over the inflated picker layout, must keep the
 * day wheel's range in step with the chosen year and month while getTime reports the date without
 * zero padding.
 */
package com.dalrevex.gouliao.newsolution.base.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrevex.gouliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatePickerTest {

    @Test
    public void judgeDateAcceptsOnlyRealDatesOfThePattern() {
        // A one-digit month is accepted for the MM field, and 29 February passes only in a leap
        // year such as 2016.
        assertTrue(JudgeDate.isDate("2017-2-28", "yyyy-MM-dd"));
        assertTrue(JudgeDate.isDate("2016-02-29", "yyyy-MM-dd"));
        assertFalse(JudgeDate.isDate("2017-2-29", "yyyy-MM-dd"));
        assertFalse(JudgeDate.isDate("2017-13-01", "yyyy-MM-dd"));
        // Trailing text after an otherwise valid date must fail, as must the empty and null input
        // below.
        assertFalse(JudgeDate.isDate("2017-02-01x", "yyyy-MM-dd"));
        assertFalse(JudgeDate.isDate("", "yyyy-MM-dd"));
        assertFalse(JudgeDate.isDate(null, "yyyy-MM-dd"));
    }

    @Test
    public void dayWheelFollowsTheMonthAndTimeIsUnpadded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_timepicker, null);
        WheelMain wheelMain = new WheelMain(view);
        // The screen height is put on the field before initDateTimePicker is called.
        wheelMain.screenheight = new ScreenInfo(activity).getHeight();
        // Month is zero-based, as Calendar gives it.
        wheelMain.initDateTimePicker(2016, 0, 31);
        assertEquals("2016-1-31", wheelMain.getTime());

        WheelView month = (WheelView) view.findViewById(R.id.month);
        month.setCurrentItem(1);
        // Moving to February in 2016 clamps day 31 to 29, the last day of that leap-year month.
        assertEquals("2016-2-29", wheelMain.getTime());
        WheelView year = (WheelView) view.findViewById(R.id.year);
        // One item on from 2016 is 2017, where February has 28 days, so both the reported day and
        // the day wheel's item count drop to 28.
        year.setCurrentItem(year.getCurrentItem() + 1);
        assertEquals("2017-2-28", wheelMain.getTime());
        assertEquals(28, ((WheelView) view.findViewById(R.id.day)).getAdapter().getItemsCount());
    }
}
