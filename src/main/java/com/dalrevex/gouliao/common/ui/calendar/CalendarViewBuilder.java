package com.dalrevex.gouliao.common.ui.calendar;

import android.content.Context;

/**
 * Makes the set of month views that a CustomViewPagerAdapter cycles through.
 */
public class CalendarViewBuilder {
    private CalendarView[] mCalendarViews;

    /**
     * count views, all showing the current month and reporting to callBack. At least three are
     * needed: the current page and the two beside it.
     */
    public CalendarView[] createMassCalendarViews(Context context, int count, CalendarView.CallBack callBack) {
        mCalendarViews = new CalendarView[count];
        for (int i = 0; i < count; i++) {
            mCalendarViews[i] = new CalendarView(context, callBack);
        }
        return mCalendarViews;
    }

    public CalendarView[] getCalendarViews() {
        return mCalendarViews;
    }
}
