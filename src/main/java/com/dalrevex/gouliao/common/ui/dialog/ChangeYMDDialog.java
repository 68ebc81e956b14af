/*
 * Shows a dialog with three scrolling wheels for year, month and day and reports the chosen date
 * to an OnBirthListener when the confirm view is clicked. The selection lives in three zero-padded
 * strings (mCurrentYear, mCurrentMonth, mCurrentDay), which start at today's date and can be
 * replaced through setDate. The wheel scroll callbacks update these strings, and changing the year
 * or month also rebuilds the day wheel through refreshDays and calDays. setLimitType and
 * setNodeTime may set a limit date: when the type is "true" a later pick snaps the wheels back to
 * it, and when it is any other non-empty value an earlier pick does. setIsBirth, setLimitType and
 * setDate must run before the dialog is shown, because onCreate and the scroll callbacks read
 * their fields.
 */
package com.dalrevex.gouliao.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.dalrevex.gouliao.R;
import com.alrilin.shinelibrary.widget.wheelwidget.adapters.AbstractWheelTextAdapter;
import com.alrilin.shinelibrary.widget.wheelwidget.views.OnWheelScrollListener;
import com.alrilin.shinelibrary.widget.wheelwidget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class ChangeYMDDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private WheelView mYearWv;
    private WheelView mMonthWv;
    private WheelView mDayWv;
    private ArrayList<String> mYearArr = new ArrayList<String>();
    private ArrayList<String> mMonthArr = new ArrayList<String>();
    private ArrayList<String> mDayArr = new ArrayList<String>();
    private DateTimeTextAdapter mYearAdapter;
    private DateTimeTextAdapter mMonthAdapter;
    private DateTimeTextAdapter mDayAdapter;
    /**
     * Receives the selection on confirm; it may stay null, in which case confirm only dismisses.
     */
    private OnBirthListener onBirthListener;
    /**
     * Text sizes for the selected wheel item (20) and the other items (18); they go to every
     * adapter and to setTextviewSize.
     */
    private int maxTextSize = 20;
    private int minTextSize = 18;

    /**
     * Read only by initYearDatas, so it must be set before onCreate runs for it to change the year
     * range.
     */
    private boolean mIsBirth = false;
    /**
     * Number of days in the selected month, written only by calDays; it is 0 until calDays first
     * runs, and initDayDatas builds one entry per day from it.
     */
    private int mDay;
    /**
     * These initializers run at construction, so the default selection is the device's date at
     * that moment, with the month and day zero-padded.
     */
    private String mCurrentYear = getYear();
    private String mCurrentMonth = getMonth();
    private String mCurrentDay = getDay();

    /**
     * Empty means no limit, "true" makes the node date an upper bound, and any other value makes
     * it a lower bound; the scroll callbacks and setNodeTime call methods on it, so it must be set
     * and not null.
     */
    private String mNodeType;
    private long mNodeTime;
    /**
     * Zero-padded parts of the limit date, filled by setNodeTime and used to snap the wheels back
     * when a pick crosses the limit.
     */
    private String formatYear, formatMonth, formatDay;

    public ChangeYMDDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.mContext = context;
    }

    /**
     * Must be called before show(), since the year list is built once in onCreate.
     */
    public void setIsBirth(boolean isBirth) {
        this.mIsBirth = isBirth;
    }

    public void setLimitType(String nodeType) {
        this.mNodeType = nodeType;
    }

    /**
     * Call setLimitType first, because the check below dereferences mNodeType; with an empty type
     * the three format fields stay null.
     */
    public void setNodeTime(long nodeTime) {
        this.mNodeTime = nodeTime;

        if (!mNodeType.isEmpty()) {
            formatYear = DateUtils.getFormatYear(mNodeTime);
            //小于10需要补0，大于10不需要
            if (Integer.valueOf(DateUtils.getFormatMonth(mNodeTime)) > 9) {
                formatMonth = DateUtils.getFormatMonth(mNodeTime);
            } else {
                formatMonth = "0" + DateUtils.getFormatMonth(mNodeTime);
            }

            // Same padding as for the month: a day of "5" becomes "05", while "15" is kept, so the
            // strings match the wheel entries exactly.
            if (Integer.valueOf(DateUtils.getFormatDay(mNodeTime)) > 9) {
                formatDay = DateUtils.getFormatDay(mNodeTime);
            } else {
                formatDay = "0" + DateUtils.getFormatDay(mNodeTime);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the three WheelViews and the four clickable views looked up
        // below.
        setContentView(R.layout.dialog_change_ymd_date_time);

        mYearWv = (WheelView) findViewById(R.id.year_wv);
        mMonthWv = (WheelView) findViewById(R.id.month_wv);
        mDayWv = (WheelView) findViewById(R.id.day_wv);

        // The outer layout and cancel fall through to dismiss in onClick, while the inner layout
        // returns early so that taps on the wheels keep the dialog open.
        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);

        // The order matters: bindMonth calls setMonth, which calls calDays and sets mDay, and
        // initDayDatas then needs that value, so the days must be built last.
        initYearDatas();
        bindYear();

        initMonthDatas();
        bindMonth();

        initDayDatas();
        bindDay();

        // The year selection is committed only when scrolling stops; onScrollingStarted does
        // nothing.
        mYearWv.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // With no limit, the wheel's text becomes the selection and is drawn at the larger
                // size.
                if (mNodeType.isEmpty()) {
                    String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, mYearAdapter);
                    mCurrentYear = currentText;
                } else if (mNodeType.equals("true")) {
                    String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());

                    // The node time is turned into a day string and parsed back with the same
                    // FORMAT_YMD as the candidate, so both values are compared at the same
                    // precision.
                    String stringYMD = DateUtils.getFormatIntoDay(mNodeTime);
                    long baseTime = DateUtils.getTimeInMillis(stringYMD, DateUtils.FORMAT_YMD);

                    String currentTime = currentText + "-" + mCurrentMonth + "-" + mCurrentDay;
                    long selectTime = DateUtils.getTimeInMillis(currentTime, DateUtils.FORMAT_YMD);

                    // The pick is past the limit, so all three wheels are rebuilt and moved to the
                    // limit date, and the selection strings are set to formatYear, formatMonth and
                    // formatDay.
                    if (selectTime > baseTime) {
                        mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
                        mYearWv.setVisibleItems(5);
                        mYearWv.setViewAdapter(mYearAdapter);
                        // The new adapter is built with the index of the old year as its current
                        // item, but the wheel is then moved to the index of the limit year.
                        mYearWv.setCurrentItem(setYear(formatYear));
                        setTextviewSize(formatYear, mYearAdapter);
                        mCurrentYear = formatYear;

                        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
                        mMonthWv.setVisibleItems(5);
                        mMonthWv.setViewAdapter(mMonthAdapter);
                        mMonthWv.setCurrentItem(setMonth(formatMonth));
                        setTextviewSize(formatMonth, mMonthAdapter);
                        mCurrentMonth = formatMonth;

                        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                        mDayWv.setVisibleItems(5);
                        mDayWv.setViewAdapter(mDayAdapter);
                        mDayWv.setCurrentItem(setDay(formatDay));
                        setTextviewSize(formatDay, mDayAdapter);
                        mCurrentDay = formatDay;
                    } else {
                        setTextviewSize(currentText, mYearAdapter);
                        mCurrentYear = currentText;
                    }
                } else {
                    // Lower-bound mode mirrors the branch above but snaps back when the candidate
                    // falls before the node date.
                    String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());

                    String stringYMD = DateUtils.getFormatIntoDay(mNodeTime);
                    long baseTime = DateUtils.getTimeInMillis(stringYMD, DateUtils.FORMAT_YMD);

                    String currentTime = currentText + "-" + mCurrentMonth + "-" + mCurrentDay;
                    long selectTime = DateUtils.getTimeInMillis(currentTime, DateUtils.FORMAT_YMD);

                    if (selectTime < baseTime) {
                        mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
                        mYearWv.setVisibleItems(5);
                        mYearWv.setViewAdapter(mYearAdapter);
                        mYearWv.setCurrentItem(setYear(formatYear));
                        setTextviewSize(formatYear, mYearAdapter);
                        mCurrentYear = formatYear;

                        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
                        mMonthWv.setVisibleItems(5);
                        mMonthWv.setViewAdapter(mMonthAdapter);
                        mMonthWv.setCurrentItem(setMonth(formatMonth));
                        setTextviewSize(formatMonth, mMonthAdapter);
                        mCurrentMonth = formatMonth;

                        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                        mDayWv.setVisibleItems(5);
                        mDayWv.setViewAdapter(mDayAdapter);
                        mDayWv.setCurrentItem(setDay(formatDay));
                        setTextviewSize(formatDay, mDayAdapter);
                        mCurrentDay = formatDay;
                    } else {
                        setTextviewSize(currentText, mYearAdapter);
                        mCurrentYear = currentText;
                    }
                }
                // Runs in every mode, because a new year can change February's length and
                // therefore the day list.
                refreshDays();
            }
        });

        // Works like the year callback but builds the candidate from the new month; a limit breach
        // resets only the month and day wheels and leaves the year as it is.
        mMonthWv.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                if (mNodeType.isEmpty()) {
                    String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, mMonthAdapter);
                    mCurrentMonth = currentText;
                } else if (mNodeType.equals("true")) {
                    String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());

                    String stringYMD = DateUtils.getFormatIntoDay(mNodeTime);
                    long baseTime = DateUtils.getTimeInMillis(stringYMD, DateUtils.FORMAT_YMD);

                    String currentTime = mCurrentYear + "-" + currentText + "-" + mCurrentDay;
                    long selectTime = DateUtils.getTimeInMillis(currentTime, DateUtils.FORMAT_YMD);

                    if (selectTime > baseTime) {
                        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
                        mMonthWv.setVisibleItems(5);
                        mMonthWv.setViewAdapter(mMonthAdapter);
                        mMonthWv.setCurrentItem(setMonth(formatMonth));
                        setTextviewSize(formatMonth, mMonthAdapter);
                        mCurrentMonth = formatMonth;

                        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                        mDayWv.setVisibleItems(5);
                        mDayWv.setViewAdapter(mDayAdapter);
                        mDayWv.setCurrentItem(setDay(formatDay));
                        setTextviewSize(formatDay, mDayAdapter);
                        mCurrentDay = formatDay;
                    } else {
                        setTextviewSize(currentText, mMonthAdapter);
                        mCurrentMonth = currentText;
                    }
                } else {
                    String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());

                    String stringYMD = DateUtils.getFormatIntoDay(mNodeTime);
                    long baseTime = DateUtils.getTimeInMillis(stringYMD, DateUtils.FORMAT_YMD);

                    String currentTime = mCurrentYear + "-" + currentText + "-" + mCurrentDay;
                    long selectTime = DateUtils.getTimeInMillis(currentTime, DateUtils.FORMAT_YMD);

                    if (selectTime < baseTime) {
                        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
                        mMonthWv.setVisibleItems(5);
                        mMonthWv.setViewAdapter(mMonthAdapter);
                        mMonthWv.setCurrentItem(setMonth(formatMonth));
                        setTextviewSize(formatMonth, mMonthAdapter);
                        mCurrentMonth = formatMonth;

                        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                        mDayWv.setVisibleItems(5);
                        mDayWv.setViewAdapter(mDayAdapter);
                        mDayWv.setCurrentItem(setDay(formatDay));
                        setTextviewSize(formatDay, mDayAdapter);
                        mCurrentDay = formatDay;
                    } else {
                        setTextviewSize(currentText, mMonthAdapter);
                        mCurrentMonth = currentText;
                    }
                }
                // The month decides how many days exist, so the day wheel is rebuilt and the day
                // is clamped.
                refreshDays();
            }
        });

        // The day callback resets only the day wheel on a breach and does not call refreshDays,
        // because a new day does not change the month's length.
        mDayWv.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                if (mNodeType.isEmpty()) {
                    String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, mDayAdapter);
                    mCurrentDay = currentText;
                } else if (mNodeType.equals("true")) {
                    String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());

                    String stringYMD = DateUtils.getFormatIntoDay(mNodeTime);
                    long baseTime = DateUtils.getTimeInMillis(stringYMD, DateUtils.FORMAT_YMD);

                    String currentTime = mCurrentYear + "-" + mCurrentMonth + "-" + currentText;
                    long selectTime = DateUtils.getTimeInMillis(currentTime, DateUtils.FORMAT_YMD);

                    if (selectTime > baseTime) {
                        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                        mDayWv.setVisibleItems(5);
                        mDayWv.setViewAdapter(mDayAdapter);
                        mDayWv.setCurrentItem(setDay(formatDay));
                        setTextviewSize(formatDay, mDayAdapter);
                        mCurrentDay = formatDay;
                    } else {
                        setTextviewSize(currentText, mDayAdapter);
                        mCurrentDay = currentText;
                    }
                } else {
                    String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());

                    String stringYMD = DateUtils.getFormatIntoDay(mNodeTime);
                    long baseTime = DateUtils.getTimeInMillis(stringYMD, DateUtils.FORMAT_YMD);

                    String currentTime = mCurrentYear + "-" + mCurrentMonth + "-" + currentText;
                    long selectTime = DateUtils.getTimeInMillis(currentTime, DateUtils.FORMAT_YMD);

                    if (selectTime < baseTime) {
                        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                        mDayWv.setVisibleItems(5);
                        mDayWv.setViewAdapter(mDayAdapter);
                        mDayWv.setCurrentItem(setDay(formatDay));
                        setTextviewSize(formatDay, mDayAdapter);
                        mCurrentDay = formatDay;
                    } else {
                        setTextviewSize(currentText, mDayAdapter);
                        mCurrentDay = currentText;
                    }
                }
            }
        });
    }

    /**
     * Appends to mYearArr without clearing it first; setYear finds wheel indices in this list.
     */
    public void initYearDatas() {
        if (mIsBirth) {
            // Birth mode gives 91 years, from 90 years ago up to this year, oldest first; for 2024
            // that is 1934 to 2024.
            for (int i = 90; i >= 0; i--) {
                mYearArr.add(String.valueOf(Integer.valueOf(getYear()) - i));
            }
        } else {
            // Otherwise it gives 21 years, from ten years back to ten years ahead, in ascending
            // order.
            for (int i = 10; i >= 0; i--) {
                mYearArr.add(String.valueOf(Integer.valueOf(getYear()) - i));
            }
            for (int i = 1; i <= 10; i++) {
                mYearArr.add(String.valueOf(Integer.valueOf(getYear()) + i));
            }
        }
    }

    /**
     * Builds "01" to "12", so list index equals month minus one, which setMonth relies on.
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
     * Builds "01" up to mDay; if mDay is still 0 the list stays empty.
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

    /**
     * The selection is drawn at the larger size through the adapter's current item; if
     * mCurrentYear is out of range, setYear falls back to index 0.
     */
    private void bindYear() {
        mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
        mYearWv.setVisibleItems(5);
        mYearWv.setViewAdapter(mYearAdapter);
        mYearWv.setCurrentItem(setYear(mCurrentYear));
    }

    private void bindMonth() {
        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
        mMonthWv.setVisibleItems(5);
        mMonthWv.setViewAdapter(mMonthAdapter);
        mMonthWv.setCurrentItem(setMonth(mCurrentMonth));
    }

    /**
     * Recomputes mDay from the current year and month, refills mDayArr, and gives the day wheel a
     * new adapter.
     */
    private void refreshDays() {
        calDays(mCurrentYear, mCurrentMonth);
        initDayDatas();
        // Clamps the day to the month's length: "31" with month "04" becomes "30"; mDay is at
        // least 28 here, so String.valueOf gives two digits that match the list.
        if (Integer.valueOf(mCurrentDay) > mDay) {
            mCurrentDay = String.valueOf(mDay);
        }
        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
        mDayWv.setViewAdapter(mDayAdapter);
        mDayWv.setCurrentItem(setDay(mCurrentDay));
        setTextviewSize(mCurrentDay, mDayAdapter);
    }

    /**
     * Assumes mCurrentDay is numeric: "07" gives a current item of 6, the same index setDay finds
     * in the "01"-based list.
     */
    private void bindDay() {
        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, Integer.valueOf(mCurrentDay) - 1, maxTextSize, minTextSize);
        mDayWv.setVisibleItems(5);
        mDayWv.setViewAdapter(mDayAdapter);
        mDayWv.setCurrentItem(setDay(mCurrentDay));
    }


    @Override
    public void onClick(View v) {
        // Only sure_tv reports the selection; every id except the inner layout ends in dismiss.
        switch (v.getId()) {
            case R.id.change_date_time_child_llyt:
                // Clicks inside the picker area keep the dialog open
                return;
            case R.id.sure_tv:
                if (onBirthListener != null) {
                    onBirthListener.onClick(mCurrentYear, mCurrentMonth, mCurrentDay);
                }
                break;
        }

        dismiss();
    }

    /**
     * Reads its items straight from the list it is given, so item text is the padded string stored
     * in mYearArr, mMonthArr or mDayArr.
     */
    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> mList;

        protected DateTimeTextAdapter(Context context, ArrayList<String> list, int currentItem,
                                      int maxsize, int minsize) {
            super(context, R.layout.item_dialog_time, 0, currentItem, maxsize, minsize);
            this.mList = list;
            setItemTextResource(R.id.tempValue);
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
            // The index comes from the wheel and must be below getItemsCount.
            return "" + mList.get(index);
        }
    }

    /**
     * 设置空间大小
     *
     * @param curriteItemText 文本
     */
    public void setTextviewSize(String curriteItemText, DateTimeTextAdapter dateTimeTextAdapter) {
        // Enlarges each adapter view whose text equals the given item and shrinks all the others;
        // every view in the list must be a TextView because of the cast.
        ArrayList<View> arrayList = dateTimeTextAdapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }

    /**
     * Called from onClick with the year, month and day strings held at confirm time.
     */
    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }

    /**
     * Reads the device clock on each call; the field initializers and initYearDatas use it as
     * "now".
     */
    public String getYear() {
        long times = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times);
        return String.valueOf(calendar.get(Calendar.YEAR));
    }

    public String getMonth() {
        long times = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times);
        // Calendar.MONTH counts from 0, so one is added; March becomes 3 and is padded to "03".
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month <= 9) {
            return "0" + month;
        } else {
            return String.valueOf(month);
        }
    }

    public String getDay() {
        long times = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day <= 9) {
            return "0" + day;
        } else {
            return String.valueOf(day);
        }
    }

    /**
     * 传入进来的月份日期需要加零
     */
    public void setDate(String mcurriteYear, String mcurriteMounth, String mcurriteDay) {
        // The year is stored as given; setYear falls back to index 0 if it is not in the generated
        // range.
        mCurrentYear = mcurriteYear;
        // Pads single-digit values that lack a leading zero: "7" becomes "07", while "07" and "12"
        // are kept unchanged.
        if (Integer.valueOf(mcurriteMounth) <= 9) {
            if (!mcurriteMounth.substring(0, 1).equals("0")) {
                mCurrentMonth = "0" + mcurriteMounth;
            } else {
                mCurrentMonth = mcurriteMounth;
            }
        } else {
            mCurrentMonth = mcurriteMounth;
        }
        if (Integer.valueOf(mcurriteDay) <= 9) {
            if (!mcurriteDay.substring(0, 1).equals("0")) {
                mCurrentDay = "0" + mcurriteDay;
            } else {
                mCurrentDay = mcurriteDay;
            }
        } else {
            mCurrentDay = mcurriteDay;
        }
        // calDays pads the month itself, so passing the raw month here is enough to set mDay
        // before onCreate builds the day list.
        this.calDays(mcurriteYear, mcurriteMounth);
    }

    /**
     * Linear search by exact string; a value not in the list maps to index 0.
     */
    public int setYear(String year) {
        int yearSize = mYearArr.size();
        for (int i = 0; i < yearSize; i++) {
            if (mYearArr.get(i).equals(year)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Besides returning month minus one (for example "03" gives 2), it recomputes mDay for
     * mCurrentYear and the given month; any value outside 1 to 12 returns 0.
     */
    public int setMonth(String month) {
        int currentMonth = 1;
        calDays(mCurrentYear, month);
        while (currentMonth <= 12) {
            int mCurriteMonth = Integer.parseInt(month);
            if (mCurriteMonth == currentMonth) {
                //因为这里的list索引也是从0开始，所以要-1
                return currentMonth - 1;
            }
            currentMonth++;
        }
        return 0;
    }

    /**
     * Matches by exact string, so the day must be zero-padded ("5" would not match "05") or it
     * maps to index 0.
     */
    public int setDay(String day) {
        int dayArrSize = mDayArr.size();
        for (int i = 0; i < dayArrSize; i++) {
            if (mDayArr.get(i).equals(day)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * 根据年月份设置天数
     */
    public void calDays(String year, String month) {
        // Starts from the old mDay, so a month string outside "01" to "12" leaves the day count
        // unchanged.
        int days = mDay;
        int cMonth = Integer.valueOf(month);
        boolean leayyear = false;
        // Gregorian rule: 2024 is a leap year, 1900 is not (divisible by 100 but not by 400), and
        // 2000 is.
        if ((Integer.valueOf(year) % 4 == 0 && Integer.valueOf(year) % 100 != 0) || Integer.valueOf(year) % 400 == 0) {
            leayyear = true;
        }
        // Lets "2" and "02" both reach the "02" case, so for 2024 the result is 29.
        if (cMonth <= 9 && !month.substring(0, 1).equals("0")) {
            month = "0" + month;
        }
        switch (month) {
            case "07":
            case "05":
            case "03":
            case "10":
            case "08":
            case "12":
            case "01":
                days = 31;
                break;
            case "04":
            case "06":
            case "09":
            case "11":
                days = 30;
                break;
            case "02":
                if (leayyear) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
        }
        // Callers such as refreshDays and initDayDatas read this field right after the call.
        mDay = days;
    }
}
