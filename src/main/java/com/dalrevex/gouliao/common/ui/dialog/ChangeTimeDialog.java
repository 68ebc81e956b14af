/*
 * Shows a dialog with three linked wheels for picking a year, a zero-padded month and a
 * zero-padded day, and passes the picked values to an OnBirthListener when the confirm view is
 * clicked. The selection lives in mCurrentYear, mCurrentMonth and mCurrentDay, which start at
 * today's date, while mDay holds the length of the chosen month as set by calDays. Changing the
 * year rebuilds the month list and moves the month wheel to its first entry. Changing the month
 * recomputes mDay, rebuilds the day list and moves the day wheel to its first entry. setIsBirth
 * must be called before the dialog is first shown, because onCreate builds the year list from it.
 */
package com.dalrevex.gouliao.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.alrilin.shinelibrary.widget.wheelwidget.adapters.AbstractWheelTextAdapter;
import com.alrilin.shinelibrary.widget.wheelwidget.views.OnWheelChangedListener;
import com.alrilin.shinelibrary.widget.wheelwidget.views.OnWheelScrollListener;
import com.alrilin.shinelibrary.widget.wheelwidget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class ChangeTimeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private WheelView mYearWv, mMonthWv, mDayWv;

    private DateTimeTextAdapter mYearAdapter;

    private ArrayList<String> mYearArr = new ArrayList<String>();
    private ArrayList<String> mMonthArr = new ArrayList<String>();
    private ArrayList<String> mDayArr = new ArrayList<String>();

    /**
     * Field initializers call the Calendar helpers below, so the starting selection is the date at
     * which the dialog object is constructed.
     */
    private int mCurrentYear = getYear();

    private DateTimeTextAdapter mMonthAdapter;
    private DateTimeTextAdapter mDayAdapter;

    private String mCurrentMonth = getMonth();
    private String mCurrentDay = getDay();

    /**
     * Sizes handed to each adapter and used by setTextviewSize: maxTextSize for the item matching
     * the selection, minTextSize for all others.
     */
    private int maxTextSize = 24;
    private int minTextSize = 12;

    private boolean mIsBirth;

    private MonthOnWheelChangedListener mMonthOnWheelChangedListener;
    private YearOnWheelChangedListener mYearOnWheelChangedListener;

    private OnBirthListener onBirthListener;
    /**
     * Number of days in the selected month. It stays 0 until calDays runs, and initDayDatas builds
     * an empty list while it is 0.
     */
    private int mDay;

    public ChangeTimeDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.mContext = context;
    }

    public void setIsBirth(boolean isBirth) {
        this.mIsBirth = isBirth;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_date_time);

        mYearWv = (WheelView) findViewById(R.id.year_wv);
        mMonthWv = (WheelView) findViewById(R.id.month_wv);
        mDayWv = (WheelView) findViewById(R.id.day_wv);

        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);

        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.current_day_tv).setOnClickListener(this);

        // Order matters: bindMonth calls setMonth, which calls calDays and sets mDay, so the day
        // list can only be built after it.
        initYearDatas();
        bindYear();

        initMonthDatas();
        bindMonth();

        initDayDatas();
        bindDay();

        // Year and month change listeners are attached only after the initial binding; the today
        // button removes them before rebinding and adds them back afterwards.
        mYearOnWheelChangedListener = new YearOnWheelChangedListener();
        mYearWv.addChangingListener(mYearOnWheelChangedListener);

        mYearWv.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // When a scroll settles, the item under the wheel is re-measured, so the enlarged
                // text follows the final position.
                String curriteItemText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(curriteItemText, mYearAdapter);
            }
        });

        mMonthOnWheelChangedListener = new MonthOnWheelChangedListener();
        mMonthWv.addChangingListener(mMonthOnWheelChangedListener);
        mMonthWv.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String curriteItemText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(curriteItemText, mMonthAdapter);
            }
        });

        mDayWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String curriteItemText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(curriteItemText, mDayAdapter);

                // This is the only place where mCurrentDay follows the day wheel; the month
                // listener rebuilds the days without updating it.
                mCurrentDay = curriteItemText;
            }
        });

        mDayWv.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String curriteItemText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(curriteItemText, mDayAdapter);
            }
        });
    }

    /**
     * Birth mode lists 91 years, oldest first, ending at the current year (for example 1934 to
     * 2024 when the year is 2024). Otherwise it lists the current year and the next ten, 11
     * entries in all. Neither branch clears the list first.
     */
    public void initYearDatas() {
        if (mIsBirth) {
            for (int i = 90; i >= 0; i--) {
                mYearArr.add(String.valueOf(getYear() - i));
            }
        } else {
            for (int i = 0; i <= 10; i++) {
                mYearArr.add(String.valueOf(getYear() + i));
            }
        }
    }

    /**
     * Cleared and refilled in place, so adapters holding this same list see the new contents.
     * Entries run from "01" to "12".
     */
    public void initMonthDatas() {
        mMonthArr.clear();
        for (int i = 1; i <= 12; i++) {
            String month = String.valueOf(i);
            if (i <= 9) {
                month = "0" + month;
            }
            mMonthArr.add(month);
        }
    }

    /**
     * Builds "01" up to mDay, zero-padded to match getDay and setDay, which compare strings.
     */
    public void initDayDatas() {
        mDayArr.clear();
        for (int i = 1; i <= mDay; i++) {
            String day = String.valueOf(i);
            if (i <= 9) {
                day = "0" + day;
            }
            mDayArr.add(day);
        }
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    private void bindYear() {
        // The adapter is created with the selected index as well as the wheel being set to it, so
        // the enlarged item and the wheel position start out the same.
        mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
        mYearWv.setVisibleItems(5);
        mYearWv.setViewAdapter(mYearAdapter);
        mYearWv.setCurrentItem(setYear(mCurrentYear));
    }

    private void bindMonth() {
        // setMonth is needed here for its side effect too: it recomputes mDay for mCurrentYear
        // before the day list is built.
        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
        mMonthWv.setVisibleItems(5);
        mMonthWv.setViewAdapter(mMonthAdapter);
        mMonthWv.setCurrentItem(setMonth(mCurrentMonth));
    }

    private void bindDay() {
        // The adapter index day - 1 matches setDay's result only while the day list runs 1..mDay
        // in order; for "15" both give 14.
        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, Integer.valueOf(mCurrentDay) - 1, maxTextSize, minTextSize);
        mDayWv.setVisibleItems(5);
        mDayWv.setViewAdapter(mDayAdapter);
        mDayWv.setCurrentItem(setDay(mCurrentDay));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks inside the content area return early so they do not reach the dismiss at the
            // end.
            case R.id.change_date_time_child_llyt:
                //bu fen xiao hui
                return;

            // Resets the wheels to today. The change listeners are removed first so that rebinding
            // the year and month does not run their cascades, which would reset month and day to
            // index 0.
            case R.id.current_day_tv:
                mYearWv.removeChangingListener(mYearOnWheelChangedListener);
                mMonthWv.removeChangingListener(mMonthOnWheelChangedListener);
                setDate(getYear(), getMonth(), getDay());
                bindYear();
                bindMonth();
                // initDayDatas must follow bindMonth, whose setMonth call set mDay for today's
                // month.
                initDayDatas();
                bindDay();
                mYearWv.addChangingListener(mYearOnWheelChangedListener);
                mMonthWv.addChangingListener(mMonthOnWheelChangedListener);
                return;
            // With no break, confirm falls through to the shared dismiss; the cancel view and the
            // outer layout also dismiss.
            case R.id.sure_tv:
                if (onBirthListener != null) {
                    onBirthListener.onClick(mCurrentYear, mCurrentMonth, mCurrentDay);
                }
            case R.id.cancel_tv:
            default:
                break;
        }
        this.dismiss();
    }

    /**
     * Enlarges the text of the item matching the selected text and shrinks the others.
     */
    public void setTextviewSize(String curriteItemText, DateTimeTextAdapter adapter) {
        // Walks the views the adapter hands back and compares their text with the selected text.
        // Duplicate labels would all be enlarged, but the year, month and day lists never repeat a
        // value.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            currentText = textView.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textView.setTextSize(maxTextSize);
            } else {
                textView.setTextSize(minTextSize);
            }
        }
    }

    private class YearOnWheelChangedListener implements OnWheelChangedListener {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Updates the year, resizes its text, then refills the month list and moves the month
            // wheel to "01". setYear's return value is ignored here. This listener itself neither
            // changes mCurrentMonth nor recomputes mDay.
            String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
            mCurrentYear = Integer.parseInt(currentText);
            setYear(mCurrentYear);
            setTextviewSize(currentText, mYearAdapter);
            initMonthDatas();
            mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, 0, maxTextSize, minTextSize);
            mMonthWv.setVisibleItems(5);
            mMonthWv.setViewAdapter(mMonthAdapter);
            mMonthWv.setCurrentItem(0);
        }
    }

    private class MonthOnWheelChangedListener implements OnWheelChangedListener {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Stores the new month and calls setMonth only for its calDays side effect, so mDay
            // matches this month in mCurrentYear before the day list is rebuilt and the day wheel
            // is moved to "01".
            String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
            mCurrentMonth = currentText;
            setMonth(mCurrentMonth);
            setTextviewSize(currentText, mMonthAdapter);
            initDayDatas();
            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, 0, maxTextSize, minTextSize);
            mDayWv.setVisibleItems(5);
            mDayWv.setViewAdapter(mDayAdapter);
            mDayWv.setCurrentItem(0);
        }
    }

    /**
     * Serves strings from the list it was given. It keeps a reference to that list, so clearing
     * and refilling mMonthArr or mDayArr changes what the wheel shows after setViewAdapter.
     */
    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> mList;

        protected DateTimeTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_dialog_time, 0, currentItem, maxsize, minsize);
            mList = list;
            this.setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return mList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // String concatenation turns the list entry into the CharSequence the wheel displays.
            return "" + mList.get(index);
        }
    }

    public int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public String getMonth() {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if (month <= 9) {
            return "0" + month;
        } else {
            return String.valueOf(month);
        }
    }

    public String getDay() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (day <= 9) {
            return "0" + day;
        } else {
            return String.valueOf(day);
        }
    }

    /**
     * Single-digit values are zero-padded unless they already start with "0": "3" becomes "03",
     * while "03" and "12" stay as they are. A non-numeric month or day throws
     * NumberFormatException from Integer.valueOf. calDays then sets mDay for the new month.
     */
    public void setDate(int year, String month, String day) {
        mCurrentYear = year;
        if (Integer.valueOf(month) <= 9) {
            if (!month.substring(0, 1).equals("0")) {
                mCurrentMonth = "0" + month;
            } else {
                mCurrentMonth = month;
            }
        } else {
            mCurrentMonth = month;
        }
        if (Integer.valueOf(day) <= 9) {
            if (!day.substring(0, 1).equals("0")) {
                mCurrentDay = "0" + day;
            } else {
                mCurrentDay = day;
            }
        } else {
            mCurrentDay = day;
        }
        calDays(year, month);
    }

    /**
     * Linear search for the year's position. In the non-birth list starting at 2024, 2026 gives 2;
     * a year that is not in the list gives 0.
     */
    public int setYear(int year) {
        int yearIndex = 0;
        int size = mYearArr.size();
        for (int i = 0; i < size; i++) {
            Integer in = Integer.parseInt(mYearArr.get(i));
            if (in == year) {
                yearIndex = i;
                return yearIndex;
            }
        }
        return yearIndex;
    }

    /**
     * Also recomputes mDay for mCurrentYear. It returns the month number minus one ("07" gives 6)
     * and 0 for any value outside 1..12.
     */
    public int setMonth(String month) {
        calDays(mCurrentYear, month);
        int monthIndex = 0;
        for (int i = 1; i <= 12; i++) {
            int j = Integer.parseInt(month);
            if (j == i) {
                monthIndex = i - 1;
                return monthIndex;
            }
        }
        return monthIndex;
    }

    /**
     * Exact string match, so the day must be zero-padded: "05" is found, but "5" falls back to
     * index 0.
     */
    public int setDay(String day) {
        int mDayIndex = 0;
        int size = mDayArr.size();
        for (int i = 0; i < size; i++) {
            String in = mDayArr.get(i);
            if (in.equals(day)) {
                mDayIndex = i;
                return mDayIndex;
            }
        }
        return mDayIndex;
    }

    /**
     * Stores the number of days of the given month in mDay.
     */
    public void calDays(int year, String month) {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400. So 2024 and 2000 are
        // leap years, and 1900 is not.
        boolean leayyear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        int cMonth = Integer.valueOf(month);
        if (cMonth <= 9) {
            if (!month.substring(0, 1).equals("0")) {
                month = "0" + month;
            }
        }
        // The month is padded first so that "2" and "02" both reach the "02" case. A month outside
        // 1..12 matches no case and leaves mDay unchanged.
        switch (month) {
            case "01":
            case "03":
            case "05":
            case "07":
            case "08":
            case "10":
            case "12":
                mDay = 31;
                break;
            case "02":
                if (leayyear) {
                    mDay = 29;
                } else {
                    mDay = 28;
                }
                break;
            case "04":
            case "09":
            case "06":
            case "11":
                mDay = 30;
                break;
        }
    }

    /**
     * Receives the year as a number and the month and day as the zero-padded strings held in the
     * dialog's state.
     */
    public interface OnBirthListener {
        void onClick(int year, String month, String day);
    }
}
