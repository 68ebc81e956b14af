/*
 * Shows a two-wheel year and month picker in a dialog and reports the chosen pair, both as strings
 * with a two-digit month, to an OnBirthListener when the confirm view is tapped. Setters called
 * before the dialog is first shown decide the year range (setIsBirth), the starting selection
 * (setDate) and an optional limit (setLimitType, then setNodeTime). onCreate fills the year and
 * month lists, binds each to a wheel through DateTimeTextAdapter, and adds scroll listeners that
 * keep mCurrentYear and mCurrentMonth in step with the wheels. With a limit set, a scroll that
 * lands past the node month snaps the wheels back to it.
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

/**
 * 改变日期窗口
 */

public class ChangeYMDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private WheelView mYearWv, mMonthWv;
    private ArrayList<String> mYearArr = new ArrayList<>();
    private ArrayList<String> mMonthArr = new ArrayList<>();
    private ArrayList<String> mDayArr = new ArrayList<>();
    private DateTimeTextAdapter mYearAdapter, mMonthAdapter;

    /**
     * Both default to today's year and month. setDate overwrites them, but it only moves the
     * wheels when called before onCreate, because bindYear and bindMonth read these values once.
     */
    private String mCurrentYear = getYear();
    private String mCurrentMonth = getMonth();
    /**
     * These sizes go to each adapter and to setTextviewSize. The selected label uses maxTextSize
     * and every other label uses minTextSize.
     */
    private int maxTextSize = 20;
    private int minTextSize = 18;
    /**
     * initYearDatas reads this in onCreate, so it must be set before the dialog is first shown.
     */
    private boolean mIsBirth;

    private OnBirthListener onBirthListener;

    /**
     * An empty value means no limit. "true" means the selection may not be later than the node
     * month, and any other value means it may not be earlier. It must be set before setNodeTime
     * and before the dialog is shown, because both of those paths call isEmpty on it.
     */
    private String mNodeType;
    private long mNodeTime;
    /**
     * These hold the year and two-digit month of mNodeTime. Both wheels snap back to these values
     * when a scroll crosses the limit.
     */
    private String formatYear;
    private String formatMonth;

    public ChangeYMDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.mContext = context;
    }

    public void setIsBirth(boolean isBirth) {
        this.mIsBirth = isBirth;
    }

    public void setLimitType(String nodeType) {
        mNodeType = nodeType;
    }
    /**
     * Stores the limit time and, when a limit type is set, derives formatYear and formatMonth from
     * it. With an empty limit type those two fields stay null.
     */
    public void setNodeTime(long nodeTime) {
        this.mNodeTime = nodeTime;

        if(mNodeType.isEmpty()){
            return;
        }

        formatYear =  DateUtils.getFormatYear(mNodeTime);
        // Pads a single-digit month with a leading zero, so month 3 becomes "03" and 11 stays
        // "11". This matches the labels in mMonthArr, which setTextviewSize compares by text.
        if(Integer.valueOf(DateUtils.getFormatMonth(mNodeTime))>9){
            formatMonth=DateUtils.getFormatMonth(mNodeTime);
        }else{
            formatMonth="0"+DateUtils.getFormatMonth(mNodeTime);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_ym_date_time);

        mYearWv = (WheelView) findViewById(R.id.year_wv);
        mMonthWv = (WheelView) findViewById(R.id.month_wv);

        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);

        // The lists are filled before binding because each adapter reads its list size and looks
        // up the start index in it.
        initYearDatas();
        bindYear();

        initMonthDatas();
        bindMonth();

        mYearWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // With no limit, the listener takes the label under the wheel, highlights it and
                // stores it as the current year.
                if(mNodeType.isEmpty()){
                    String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, mYearAdapter);
                    mCurrentYear = currentText;
                }
                else if(mNodeType.equals("true"))
                {
                    //刷新年到节点
                    String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());

                    // Both sides are reduced to year-month values with DateUtils.FORMAT_YM, so
                    // days play no part in the comparison. The candidate pairs the newly chosen
                    // year with the month already chosen.
                    String currentFormatIntoDay = DateUtils.getFormatIntoDay(mNodeTime);
                    long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatIntoDay, DateUtils.FORMAT_YM);

                    String selectDate = currentText + "-" + mCurrentMonth;
                    long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YM);
                    // Example: the node month is 05 of year N and the month wheel shows 03.
                    // Scrolling to year N+1 gives a later value, so both wheels are rebuilt at N
                    // and 05 and both current values reset to them.
                    if (selectTimeInMillis > currentTimeInMillis) {
                        // A new adapter is built rather than only moving the wheel, so that its
                        // start index and highlighted label match the snapped position.
                        mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(formatYear), maxTextSize, minTextSize);
                        mYearWv.setVisibleItems(5);
                        mYearWv.setViewAdapter(mYearAdapter);
                        mYearWv.setCurrentItem(setYear(formatYear));

                        setTextviewSize(formatYear, mYearAdapter);
                        mCurrentYear = formatYear;

                        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(formatMonth), maxTextSize, minTextSize);
                        mMonthWv.setVisibleItems(5);
                        mMonthWv.setViewAdapter(mMonthAdapter);
                        mMonthWv.setCurrentItem(setMonth(formatMonth));

                        setTextviewSize(formatMonth,mMonthAdapter);
                        mCurrentMonth=formatMonth;

                    } else {
                        setTextviewSize(currentText, mYearAdapter);
                        mCurrentYear = currentText;
                    }
                }
                else {
                    //刷新年到节点
                    String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());

                    String currentFormatIntoDay = DateUtils.getFormatIntoDay(mNodeTime);
                    long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatIntoDay, DateUtils.FORMAT_YM);

                    String selectDate = currentText + "-" + mCurrentMonth;
                    long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YM);
                    // Mirrors the branch above for the other limit types: a year that makes the
                    // selection earlier than the node month snaps both wheels to it.
                    if (selectTimeInMillis < currentTimeInMillis) {
                        mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(formatYear), maxTextSize, minTextSize);
                        mYearWv.setVisibleItems(5);
                        mYearWv.setViewAdapter(mYearAdapter);
                        mYearWv.setCurrentItem(setYear(formatYear));

                        setTextviewSize(formatYear, mYearAdapter);
                        mCurrentYear = formatYear;

                        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(formatMonth), maxTextSize, minTextSize);
                        mMonthWv.setVisibleItems(5);
                        mMonthWv.setViewAdapter(mMonthAdapter);
                        mMonthWv.setCurrentItem(setMonth(formatMonth));

                        setTextviewSize(formatMonth,mMonthAdapter);
                        mCurrentMonth=formatMonth;

                    } else {
                        setTextviewSize(currentText, mYearAdapter);
                        mCurrentYear = currentText;
                    }

                }

            }
        });

        mMonthWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // Same handling as the year wheel, except that only the month wheel is snapped
                // back, because this scroll does not change the year.
                if(mNodeType.isEmpty())
                {
                    String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, mMonthAdapter);
                    mCurrentMonth = currentText;
                }
                else if(mNodeType.equals("true"))
                {
                    //刷新月到节点
                    String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());

                    String currentFormatIntoDay = DateUtils.getFormatIntoDay(mNodeTime);
                    long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatIntoDay, DateUtils.FORMAT_YM);

                    // The candidate is the stored year paired with the newly chosen month.
                    String selectDate = mCurrentYear + "-" + currentText;
                    long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YM);

                    if (selectTimeInMillis > currentTimeInMillis) {

                        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(formatMonth), maxTextSize, minTextSize);
                        mMonthWv.setVisibleItems(5);
                        mMonthWv.setViewAdapter(mMonthAdapter);
                        mMonthWv.setCurrentItem(setMonth(formatMonth));

                        setTextviewSize(formatMonth,mMonthAdapter);
                        mCurrentMonth=formatMonth;

                    } else {
                        setTextviewSize(currentText, mMonthAdapter);
                        mCurrentMonth = currentText;
                    }

                }else {
                    //刷新月到节点
                    String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());

                    String currentFormatIntoDay = DateUtils.getFormatIntoDay(mNodeTime);
                    long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatIntoDay, DateUtils.FORMAT_YM);

                    String selectDate = mCurrentYear + "-" + currentText;
                    long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YM);
                    // For the other limit types, a month earlier than the node month resets the
                    // month wheel to formatMonth and leaves the year as it is.
                    if (selectTimeInMillis < currentTimeInMillis) {

                        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(formatMonth), maxTextSize, minTextSize);
                        mMonthWv.setVisibleItems(5);
                        mMonthWv.setViewAdapter(mMonthAdapter);
                        mMonthWv.setCurrentItem(setMonth(formatMonth));

                        setTextviewSize(formatMonth,mMonthAdapter);
                        mCurrentMonth=formatMonth;

                    } else {
                        setTextviewSize(currentText, mMonthAdapter);
                        mCurrentMonth = currentText;
                    }

                }

            }
        });


    }

    /**
     * Appends to mYearArr in ascending order without clearing it first. For a birth date it adds
     * 91 entries, from the current year minus 90 up to the current year. Otherwise it adds 21
     * entries, from ten years before the current year to ten years after it.
     */
    public void initYearDatas() {

        if (mIsBirth) { //出生年限制，往前推90年
            for (int i = 90; i >= 0; i--) {
                mYearArr.add(String.valueOf(Integer.valueOf(getYear()) - i));
            }

        } else { //未来设置年，前10年，后10年
            for (int i = 10; i >= 0; i--) {
                mYearArr.add(String.valueOf(Integer.valueOf(getYear()) - i));
            }
            for (int i = 1; i <= 10; i++) {
                mYearArr.add(String.valueOf(Integer.valueOf(getYear()) + i));
            }
        }
    }

    /**
     * Builds the twelve labels "01" to "12". Clearing the list first keeps repeated calls at
     * twelve entries.
     */
    public void initMonthDatas() {

        mMonthArr.clear();
        for (int i = 1; i <= 12; i++) {
            String temp = String.valueOf(i);
            if (i <= 9) temp = "0" + temp;
            mMonthArr.add(temp);
        }
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    private void bindYear() {

        // If mCurrentYear is not in mYearArr, setYear returns 0 and the wheel starts on the
        // earliest year.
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

    @Override
    public void onClick(View v) {

        // A tap on the inner panel returns early, so the dialog stays open. A tap on the outer
        // layout or on cancel falls through to dismiss without a callback. Confirm reports the
        // current pair and then dismisses.
        switch (v.getId()) {
            case R.id.change_date_time_child_llyt:
                return;
            case R.id.sure_tv:
                if (onBirthListener != null) onBirthListener.onClick(mCurrentYear, mCurrentMonth);
                break;
        }
        dismiss();
    }

    /**
     * Walks the item views the adapter has handed out and sizes each one by exact text match: a
     * label equal to curriteItemText gets maxTextSize and every other label gets minTextSize. A
     * month must therefore be two-digit to match.
     */
    public void setTextviewSize(String curriteItemText, DateTimeTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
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

    public String getYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1. The result is zero-padded, so March gives "03".
     */
    public String getMonth() {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return month <= 9 ? "0" + month : String.valueOf(month);
    }

    /**
     * Accepts a month with or without a leading zero and stores it as two digits: "3" and "03"
     * both become "03", and "12" stays "12". A non-numeric month throws NumberFormatException from
     * Integer.valueOf.
     */
    public void setDate(String year, String month) {
        mCurrentYear = year;
        if (Integer.valueOf(month)<=9) {
            if(!month.substring(0,1).equals("0")){
                mCurrentMonth = "0" + month;
            }else {
                mCurrentMonth=month;
            }
        } else {
            mCurrentMonth = month;
        }
    }

    /**
     * Searches linearly for the index of an exact year label. It returns 0 when the year is not in
     * the list, which selects the earliest year.
     */
    public int setYear(String year) {
        int count = mYearArr.size();
        for (int i = 0; i < count; i++) {
            if (mYearArr.get(i).equals(year))
                return i;
        }
        return 0;
    }

    /**
     * Maps a month string to its wheel index by numeric value, so "07" and "7" both give 6. Values
     * outside 1 to 12 give 0, and non-numeric input throws NumberFormatException.
     */
    public int setMonth(String month) {
        for (int i = 1; i <= 12; i++) {
            int monthNumber = Integer.parseInt(month);
            if (monthNumber == i)
                return i - 1;
        }
        return 0;
    }

    /**
     * A wheel adapter that shows the given list with the item_dialog_time layout, writing each
     * label into its tempValue text view. currentItem and the two text sizes are passed to the
     * library base class.
     */
    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {

        ArrayList<String> mList;

        protected DateTimeTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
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
            return "" + mList.get(index);
        }
    }

    /**
     * Receives the selected year and the two-digit month.
     */
    public interface OnBirthListener {
        void onClick(String year, String month);
    }
}
