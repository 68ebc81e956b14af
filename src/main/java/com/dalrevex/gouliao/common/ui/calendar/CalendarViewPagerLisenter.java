package com.dalrevex.gouliao.common.ui.calendar;

import android.support.v4.view.ViewPager;

/**
 * Keeps the month views of a calendar pager in step: the page START_INDEX shows the current
 * month and page p shows the month (p - START_INDEX) away. When a page is selected its view
 * takes the month next to the previous page's (reported through changeDate), and the views of
 * the pages beside it are set to the months before and after for the swipe preview.
 */
public class CalendarViewPagerLisenter implements ViewPager.OnPageChangeListener {
    /**
     * The page the calendar pager starts on (MemoSelecteDateActivity sets it).
     */
    public static final int START_INDEX = 498;

    private final CustomViewPagerAdapter<CalendarView> mAdapter;
    private int mCurrIndex = START_INDEX;

    public CalendarViewPagerLisenter(CustomViewPagerAdapter<CalendarView> adapter) {
        mAdapter = adapter;
        prepareNeighbours(START_INDEX, mAdapter.getItemAt(START_INDEX).getShowDate());
    }

    private void prepareNeighbours(int position, CustomDate shown) {
        mAdapter.getItemAt(position - 1).setShowDateSilently(shown.plusMonths(-1));
        mAdapter.getItemAt(position + 1).setShowDateSilently(shown.plusMonths(1));
    }

    @Override
    public void onPageSelected(int position) {
        if (position == mCurrIndex) {
            return;
        }
        CustomDate previous = mAdapter.getItemAt(mCurrIndex).getShowDate();
        CustomDate shown = previous.plusMonths(position - mCurrIndex);
        mAdapter.getItemAt(position).showMonth(shown);
        prepareNeighbours(position, shown);
        mCurrIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
