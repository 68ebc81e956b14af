package com.dalrevex.gouliao.newsolution.base.datepicker;

import android.view.View;

import com.dalrevex.gouliao.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Year / month / day wheels of the layout layout_timepicker. The day wheel always holds the days
 * of the month chosen (28 to 31).
 */
public class WheelMain {

    private static final int START_YEAR = 1950;
    private static final int END_YEAR = 2100;
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Screen height in pixels; the wheels' text is sized from it.
     */
    public int screenheight;

    private final View mView;
    private WheelView mWvYear;
    private WheelView mWvMonth;
    private WheelView mWvDay;

    public WheelMain(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }

    /**
     * Sets the wheels to the date; month is zero-based as in Calendar.
     */
    public void initDateTimePicker(int year, int month, int day) {
        int textSize = textSizeSp();

        mWvYear = (WheelView) mView.findViewById(R.id.year);
        mWvYear.setVisibleItems(VISIBLE_ITEMS);
        mWvYear.setTextSize(textSize);
        mWvYear.setLabel("年");
        mWvYear.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        mWvYear.setCurrentItem(Math.max(START_YEAR, Math.min(END_YEAR, year)) - START_YEAR);

        mWvMonth = (WheelView) mView.findViewById(R.id.month);
        mWvMonth.setVisibleItems(VISIBLE_ITEMS);
        mWvMonth.setTextSize(textSize);
        mWvMonth.setLabel("月");
        mWvMonth.setAdapter(new NumericWheelAdapter(1, 12));
        mWvMonth.setCurrentItem(month);

        mWvDay = (WheelView) mView.findViewById(R.id.day);
        mWvDay.setVisibleItems(VISIBLE_ITEMS);
        mWvDay.setTextSize(textSize);
        mWvDay.setLabel("日");
        updateDays();
        mWvDay.setCurrentItem(day - 1);

        OnWheelChangedListener monthOrYearChanged = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        mWvYear.addChangingListener(monthOrYearChanged);
        mWvMonth.addChangingListener(monthOrYearChanged);
    }

    /**
     * The chosen date as "yyyy-M-d", without leading zeros (for example "2017-3-5").
     */
    public String getTime() {
        return (mWvYear.getCurrentItem() + START_YEAR) + "-"
                + (mWvMonth.getCurrentItem() + 1) + "-"
                + (mWvDay.getCurrentItem() + 1);
    }

    /**
     * Days of the chosen month; a day past the end moves to the month's last day.
     */
    private void updateDays() {
        int year = mWvYear.getCurrentItem() + START_YEAR;
        int month = mWvMonth.getCurrentItem();
        int days = new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = mWvDay.getCurrentItem();
        mWvDay.setAdapter(new NumericWheelAdapter(1, days));
        if (current > days - 1) {
            mWvDay.setCurrentItem(days - 1);
        }
    }

    private int textSizeSp() {
        if (screenheight <= 0) {
            return 18;
        }
        float density = mView.getResources().getDisplayMetrics().scaledDensity;
        return Math.max(14, Math.round(screenheight / 100f * 2.5f / density));
    }

    /**
     * The numbers minValue to maxValue.
     */
    private static class NumericWheelAdapter implements WheelAdapter {
        private final int mMinValue;
        private final int mMaxValue;

        NumericWheelAdapter(int minValue, int maxValue) {
            mMinValue = minValue;
            mMaxValue = maxValue;
        }

        @Override
        public int getItemsCount() {
            return mMaxValue - mMinValue + 1;
        }

        @Override
        public String getItem(int index) {
            if (index < 0 || index >= getItemsCount()) {
                return null;
            }
            return String.valueOf(mMinValue + index);
        }

        @Override
        public int getMaximumLength() {
            return Math.max(String.valueOf(mMinValue).length(), String.valueOf(mMaxValue).length());
        }
    }
}
