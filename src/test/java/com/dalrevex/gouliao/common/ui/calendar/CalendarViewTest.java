/*
 * Exercises CalendarView's month grid, its touch handling and paging across a set of views through
 * CalendarViewPagerLisenter. A Recorder collects the CallBack calls so the tests can check which
 * dates were reported and in what order.
 */
package com.dalrevex.gouliao.common.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarViewTest {

    /**
     * changeDate entries are kept as strings so the order of reported months can be compared in
     * one assertion.
     */
    private static class Recorder implements CalendarView.CallBack {
        final List<String> changed = new ArrayList<>();
        CustomDate clicked;
        boolean clickFlag;

        @Override
        public void clickDate(CustomDate date, boolean flag) {
            clicked = date;
            clickFlag = flag;
        }

        @Override
        public void onMesureCellHeight(int cellSpace) {
        }

        @Override
        public void changeDate(CustomDate date) {
            changed.add(date.toString());
        }
    }

    @Test
    public void monthGridStartsOnTheFirstDaysWeekdayAndFillsWithNeighbourMonths() {
        CalendarView view = new CalendarView(RuntimeEnvironment.getApplication(), new Recorder());
        // 1 February 2016 was a Monday, and 2016 is a leap year.
        view.setShowDateSilently(new CustomDate(2016, 2, 10));
        // Column 0 is Sunday: 1 Feb 2016 is a Monday, so it sits in column 1 and the cell before
        // it holds 31 January.
        assertEquals("2016-1-31", view.getDateAt(0, 0).toString());
        assertEquals("2016-2-1", view.getDateAt(0, 1).toString());
        // Row 4, column 1 is cell 4*7+1 = 29, which is 28 days after 1 February, i.e. the leap
        // day; the next cell spills into March.
        assertEquals("2016-2-29", view.getDateAt(4, 1).toString());
        assertEquals("2016-3-1", view.getDateAt(4, 2).toString());
        // Century years are leap only when divisible by 400, so 1900 has 28 February days and 2000
        // has 29.
        assertEquals(28, DateUtil.getDays(1900, 2));
        assertEquals(29, DateUtil.getDays(2000, 2));
    }

    @Test
    public void tappingADayReportsItAndWhetherItIsStillAhead() {
        Recorder recorder = new Recorder();
        CalendarView view = new CalendarView(RuntimeEnvironment.getApplication(), recorder);
        // A 700-pixel width gives seven 100-pixel columns, so x = 150 lands in column 1 and x = 50
        // in column 0.
        view.layout(0, 0, 700, 600);
        view.setShowDateSilently(new CustomDate(2016, 2, 10));
        tap(view, 150, 50); // row 0, column 1: 2016-02-01
        assertEquals("2016-2-1", recorder.clicked.toString());
        // February 2016 is in the past, so the flag is false.
        assertFalse("a past day", recorder.clickFlag);
        // A cell from the previous month produces no callback, so the last clicked date is
        // unchanged.
        tap(view, 50, 50); // 2016-01-31 belongs to the previous month: ignored
        assertEquals("2016-2-1", recorder.clicked.toString());

        // Twelve months ahead is always in the future; the day-1 column comes from
        // getWeekDayFromDate, and offset * 100 + 50 is that cell's centre.
        CustomDate nextYear = new CustomDate().plusMonths(12);
        view.setShowDateSilently(new CustomDate(nextYear.year, nextYear.month, 1));
        int offset = DateUtil.getWeekDayFromDate(nextYear.year, nextYear.month);
        tap(view, offset * 100 + 50, 50);
        assertTrue("a day ahead", recorder.clickFlag);
    }

    /**
     * A down and an up at the same point and time form a tap; both events are recycled back to
     * MotionEvent's pool afterwards.
     */
    private static void tap(CalendarView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(down);
        view.onTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    @Test
    public void pagingMovesByMonthsAndClampsTheSelectedDay() {
        Recorder recorder = new Recorder();
        CalendarView[] views = new CalendarViewBuilder().createMassCalendarViews(
                RuntimeEnvironment.getApplication(), 5, recorder);
        CustomViewPagerAdapter<CalendarView> adapter = new CustomViewPagerAdapter<>(views);
        int start = CalendarViewPagerLisenter.START_INDEX;
        adapter.getItemAt(start).setShowDateSilently(new CustomDate(2017, 1, 31));
        // Creating the listener already fills the neighbouring pages from the start page, as the
        // 31 December check shows, so those reports are cleared before paging.
        CalendarViewPagerLisenter listener = new CalendarViewPagerLisenter(adapter);
        assertEquals("2016-12-31", adapter.getItemAt(start - 1).getShowDate().toString());
        recorder.changed.clear();

        // 31 January moves to February 2017, which has 28 days, so the day becomes 28; later pages
        // keep 28, giving 28 March and 28 December rather than 31.
        listener.onPageSelected(start + 1);
        listener.onPageSelected(start + 2);
        listener.onPageSelected(start - 1);

        assertEquals("[2017-2-28, 2017-3-28, 2016-12-28]", recorder.changed.toString());
        // The start page also now shows the clamped day 28.
        assertEquals("2017-1-28", adapter.getItemAt(start).getShowDate().toString());
    }
}
