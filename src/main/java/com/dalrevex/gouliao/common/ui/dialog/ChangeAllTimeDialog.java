/*
 * A dialog that picks a date and time with five wheels (year, month, day, hour and minute) and
 * hands the chosen values as strings to an OnBirthListener when the confirm view is tapped.
 * onCreate fills a string list for each wheel, binds a DateTimeTextAdapter over each list, and
 * then attaches scroll listeners. When a wheel stops, its listener stores the picked text in the
 * matching mCurrent field and enlarges that label. With a non-empty limit type, the listener first
 * compares the whole selection with mNodeTime, and if the selection passes the limit it snaps that
 * wheel and every finer one to the limit's values. setIsBirth, setLimitType, setNodeTime (after
 * setLimitType) and setDate take effect when called before the dialog is shown, because onCreate
 * and the listeners read the fields they set.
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
 * The five mCurrent strings hold the selection that the confirm button reports. Every listener and
 * rebind writes them, and they are compared or looked up as two-digit text, so a value like 5 must
 * be stored as 05 or setDay/setHour/setMinute will not find it and fall back to index 0.
 */
public class ChangeAllTimeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private WheelView mYearWv;
    private WheelView mMonthWv;
    private WheelView mDayWv;
    /**
     * Each adapter field is replaced whenever its wheel is rebound, and the scroll listeners
     * always read item text through the field. After a snap or refreshDays, later reads therefore
     * go to the new adapter.
     */
    private DateTimeTextAdapter mYearAdapter;
    private DateTimeTextAdapter mMonthAdapter;
    private DateTimeTextAdapter mDayAdapter;
    /**
     * Filled by initYearDatas without clearing first. The other lists are cleared and refilled by
     * their init methods.
     */
    private ArrayList<String> mYearArr = new ArrayList<>();
    private ArrayList<String> mMonthArr = new ArrayList<>();
    /**
     * Shared by reference with the day adapter. initDayDatas refills this same list, and
     * refreshDays then rebinds the wheel so it shows the new count.
     */
    private ArrayList<String> mDayArr = new ArrayList<>();
    /**
     * Start values come from the clock when the dialog object is built, already padded to two
     * digits (year excepted), so the wheels open on the present moment unless setDate replaces
     * them.
     */
    private String mCurrentYear = getYear();
    private String mCurrentMonth = getMonth();
    private String mCurrentDay = getDay();
    /**
     * Number of days in mCurrentYear/mCurrentMonth (28 to 31) once calDays has run. It is 0 before
     * that, which leaves the day list empty.
     */
    private int mDay;
    /**
     * Label sizes in sp passed to every adapter and to setTextviewSize: 20 for the selected label
     * and 18 for the rest.
     */
    private int maxTextSize = 20;
    private int minTextSize = 18;
    /**
     * Two-digit parts of mNodeTime that the wheels snap to when a selection passes the limit. Only
     * setNodeTime fills them, and only when the limit type is non-empty.
     */
    private String formatYear;
    private String formatMonth;
    private String formatDay;
    private String formatHour;
    private String formatMinute;
    private WheelView mHourWv;
    private ArrayList<String> mHourArr = new ArrayList<>();
    private ArrayList<String> mMinuteArr = new ArrayList<>();
    private DateTimeTextAdapter mHourAdapter;
    private WheelView mMinuteWv;
    private DateTimeTextAdapter mMinuteAdapter;
    private String mCurrentHour = getHour();
    private String mCurrentMinute = getMinute();
    /**
     * Read once by initYearDatas in onCreate to choose the year range.
     */
    private boolean mIsBirth;
    private OnBirthListener onBirthListener;
    /**
     * Limit instant in milliseconds. The listeners turn it into text and back before comparing.
     */
    private long mNodeTime;
    /**
     * An empty value means no limit. "true" rejects selections later than mNodeTime, and any other
     * non-empty value rejects selections earlier than it. It must be non-null before setNodeTime
     * runs or any wheel stops, because both call isEmpty on it.
     */
    private String mNodeType;

    /**
     * Only has an effect before the dialog is first shown, since the year list is built once in
     * onCreate.
     */
    public void setIsBirth(boolean isBirth) {
        mIsBirth = isBirth;
    }

    /**
     * Call before setNodeTime, which reads this value to decide whether to fill the format fields.
     */
    public void setLimitType(String type) {
        mNodeType = type;
    }

    /**
     * Splits the limit into padded text parts. A part reading 9 or less gets a leading zero, so a
     * month reading 3 becomes 03 and matches the wheel lists. When the limit type is empty, the
     * format fields are left untouched.
     */
    public void setNodeTime(long time) {
        mNodeTime = time;
        if (!mNodeType.isEmpty()) {
            formatYear = DateUtils.getFormatYear(mNodeTime);
            if (Integer.valueOf(DateUtils.getFormatMonth(mNodeTime)) > 9) {
                formatMonth = DateUtils.getFormatMonth(mNodeTime);
            } else {
                formatMonth = "0" + DateUtils.getFormatMonth(mNodeTime);
            }
            if (Integer.valueOf(DateUtils.getFormatDay(mNodeTime)) > 9) {
                formatDay = DateUtils.getFormatDay(mNodeTime);
            } else {
                formatDay = "0" + DateUtils.getFormatDay(mNodeTime);
            }
            if (Integer.valueOf(DateUtils.getFormatHour(mNodeTime)) > 9) {
                formatHour = DateUtils.getFormatHour(mNodeTime);
            } else {
                formatHour = "0" + DateUtils.getFormatHour(mNodeTime);
            }
            if (Integer.valueOf(DateUtils.getFormatMinute(mNodeTime)) > 9) {
                formatMinute = DateUtils.getFormatMinute(mNodeTime);
            } else {
                formatMinute = "0" + DateUtils.getFormatMinute(mNodeTime);
            }
        }
    }


    /**
     * Receives year, month, day, hour and minute exactly as stored in the mCurrent fields, all
     * two-digit text except the year.
     */
    public interface OnBirthListener {
        void onClick(String year, String month, String day, String hour, String minute);
    }

    /**
     * Only stores the context. Views and lists are created later in onCreate.
     */
    public ChangeAllTimeDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the five wheel ids and the four clickable ids used below;
        // findViewById returns null for any that are missing.
        setContentView(R.layout.dialog_change_all_time);
        mYearWv = findViewById(R.id.year_wv);
        mMonthWv = findViewById(R.id.month_wv);
        mDayWv = findViewById(R.id.day_wv);
        mHourWv = findViewById(R.id.hour_wv);
        mMinuteWv = findViewById(R.id.minute_wv);
        // The outer layout and the inner content layout both get this listener, so onClick can
        // tell a tap outside the content apart from a tap inside it.
        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);

        // Order matters here. bindMonth calls setMonth, which runs calDays and sets mDay, and
        // initDayDatas uses mDay to build the day list. Building days before binding the month
        // would leave the list sized by whatever mDay held before.
        initYearDatas();
        bindYear();
        initMonthDatas();
        bindMonth();
        initDayDatas();
        bindDay();
        initHourDatas();
        bindHour();
        initMinuteDatas();
        bindMinute();

        // Year wheel: in every branch it ends by recomputing the month length, because a year
        // change can turn February 29 into an invalid day.
        mYearWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // No limit: the picked year is accepted as is.
                if (mNodeType.isEmpty()) {
                    String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, mYearAdapter);
                    mCurrentYear = currentText;
                } else {
                    // Upper limit: the selection may not be later than mNodeTime.
                    if (mNodeType.equals("true")) {
                        String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                        // The limit is formatted and parsed back with FORMAT_YMDHM, the same
                        // format used for the selection string, so both sides of the comparison go
                        // through the same parse.
                        String currentFormatYMDHM = DateUtils.getFormatYMDHM(mNodeTime);
                        long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatYMDHM, DateUtils.FORMAT_YMDHM);

                        // Only the year comes from the wheel and the rest from stored fields. For
                        // example, with stored 05-10 14:30 and the year wheel on 2025, the string
                        // is 2025-05-10 14:30.
                        String selectDate = currentText + "-" + mCurrentMonth + "-" + mCurrentDay + " " + mCurrentHour + ":" + mCurrentMinute;
                        long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YMDHM);
                        // Only a strictly later time snaps back; a selection equal to the limit is
                        // kept. A year change moves the whole date, so all five wheels are reset
                        // to the limit's parts.
                        if (selectTimeInMillis > currentTimeInMillis) {
                            // The adapter is built with the old year's index, then the wheel is
                            // moved to the limit year's index and setTextviewSize enlarges that
                            // label.
                            mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
                            mYearWv.setVisibleItems(5);
                            mYearWv.setViewAdapter(mYearAdapter);
                            mYearWv.setCurrentItem(setYear(formatYear));
                            setTextviewSize(formatYear, mYearAdapter);
                            mCurrentYear = formatYear;

                            // setMonth also runs calDays with mCurrentYear, which now holds the
                            // limit year, so mDay matches the snapped year and month.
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

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                        } else {
                            // Within the limit: keep the picked year.
                            setTextviewSize(currentText, mYearAdapter);
                            mCurrentYear = currentText;
                        }
                    } else {
                        // Lower limit (any non-empty type other than "true"): the same steps as
                        // above, but the snap happens when the selection is strictly earlier than
                        // mNodeTime.
                        String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                        String currentFormatYMDHM = DateUtils.getFormatYMDHM(mNodeTime);
                        long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatYMDHM, DateUtils.FORMAT_YMDHM);

                        String selectDate = currentText + "-" + mCurrentMonth + "-" + mCurrentDay + " " + mCurrentHour + ":" + mCurrentMinute;
                        long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YMDHM);
                        if (selectTimeInMillis < currentTimeInMillis) {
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

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                        } else {
                            setTextviewSize(currentText, mYearAdapter);
                            mCurrentYear = currentText;
                        }
                    }
                }
                // Runs after both accepted and snapped selections, clamping mCurrentDay to the new
                // month length and rebinding the day wheel.
                refreshDays();
            }
        });

        // Month wheel: mirrors the year listener, but a snap resets month and the finer wheels and
        // leaves the year as it is.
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
                } else {
                    if (mNodeType.equals("true")) {
                        String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                        String currentFormatYMDHM = DateUtils.getFormatYMDHM(mNodeTime);
                        long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatYMDHM, DateUtils.FORMAT_YMDHM);

                        // The month comes from the wheel and the year, day, hour and minute come
                        // from stored fields.
                        String selectDate = mCurrentYear + "-" + currentText + "-" + mCurrentDay + " " + mCurrentHour + ":" + mCurrentMinute;
                        long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YMDHM);
                        // A later selection resets month, day, hour and minute to the limit's
                        // parts.
                        if (selectTimeInMillis > currentTimeInMillis) {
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

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                        } else {
                            setTextviewSize(currentText, mMonthAdapter);
                            mCurrentMonth = currentText;
                        }
                    } else {
                        String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                        String currentFormatYMDHM = DateUtils.getFormatYMDHM(mNodeTime);
                        long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatYMDHM, DateUtils.FORMAT_YMDHM);

                        String selectDate = mCurrentYear + "-" + currentText + "-" + mCurrentDay + " " + mCurrentHour + ":" + mCurrentMinute;
                        long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YMDHM);
                        // An earlier selection resets the month and finer wheels to the limit's
                        // parts.
                        if (selectTimeInMillis < currentTimeInMillis) {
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

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                        } else {
                            setTextviewSize(currentText, mMonthAdapter);
                            mCurrentMonth = currentText;
                        }
                    }
                }
                // The month length may have changed, for example from 31 to 30 days, so the day
                // list is rebuilt and the stored day clamped.
                refreshDays();

            }
        });

        // Day wheel: the month length does not depend on the day, so unlike the year and month
        // listeners this one does not call refreshDays.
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
                } else {
                    if (mNodeType.equals("true")) {
                        String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                        String currentFormatYMDHM = DateUtils.getFormatYMDHM(mNodeTime);
                        long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatYMDHM, DateUtils.FORMAT_YMDHM);

                        // The day comes from the wheel and the other four parts come from stored
                        // fields.
                        String selectDate = mCurrentYear + "-" + mCurrentMonth + "-" + currentText + " " + mCurrentHour + ":" + mCurrentMinute;
                        long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YMDHM);
                        // A selection past the upper limit snaps day, hour and minute; year and
                        // month stay as they are.
                        if (selectTimeInMillis > currentTimeInMillis) {
                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(formatDay));
                            setTextviewSize(formatDay, mDayAdapter);
                            mCurrentDay = formatDay;

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                        } else {
                            setTextviewSize(currentText, mDayAdapter);
                            mCurrentDay = currentText;
                        }
                    } else {
                        String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                        String currentFormatYMDHM = DateUtils.getFormatYMDHM(mNodeTime);
                        long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatYMDHM, DateUtils.FORMAT_YMDHM);

                        String selectDate = mCurrentYear + "-" + mCurrentMonth + "-" + currentText + " " + mCurrentHour + ":" + mCurrentMinute;
                        long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YMDHM);
                        // A selection before the lower limit snaps day, hour and minute to the
                        // limit's parts.
                        if (selectTimeInMillis < currentTimeInMillis) {
                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(formatDay));
                            setTextviewSize(formatDay, mDayAdapter);
                            mCurrentDay = formatDay;

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                        } else {
                            setTextviewSize(currentText, mDayAdapter);
                            mCurrentDay = currentText;
                        }
                    }
                }
            }
        });

        // Hour wheel: a snap resets only hour and minute to the limit's parts.
        mHourWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (mNodeType.isEmpty()) {
                    String currentText = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, mHourAdapter);
                    mCurrentHour = currentText;
                } else {
                    if (mNodeType.equals("true")) {
                        String currentText = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                        String currentFormatYMDHM = DateUtils.getFormatYMDHM(mNodeTime);
                        long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatYMDHM, DateUtils.FORMAT_YMDHM);

                        // The hour comes from the wheel and the other four parts from stored
                        // fields.
                        String selectDate = mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay + " " + currentText + ":" + mCurrentMinute;
                        long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YMDHM);
                        if (selectTimeInMillis > currentTimeInMillis) {
                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                        } else {
                            setTextviewSize(currentText, mHourAdapter);
                            mCurrentHour = currentText;
                        }
                    } else {
                        String currentText = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                        String currentFormatYMDHM = DateUtils.getFormatYMDHM(mNodeTime);
                        long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatYMDHM, DateUtils.FORMAT_YMDHM);

                        String selectDate = mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay + " " + currentText + ":" + mCurrentMinute;
                        long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YMDHM);
                        // A selection before the lower limit resets hour and minute.
                        if (selectTimeInMillis < currentTimeInMillis) {
                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                        } else {
                            setTextviewSize(currentText, mHourAdapter);
                            mCurrentHour = currentText;
                        }
                    }
                }
            }
        });

        // Minute wheel: a snap touches only this wheel.
        mMinuteWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (mNodeType.isEmpty()) {
                    String currentText = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, mMinuteAdapter);
                    mCurrentMinute = currentText;
                } else {
                    if (mNodeType.equals("true")) {
                        String currentText = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());
                        String currentFormatYMDHM = DateUtils.getFormatYMDHM(mNodeTime);
                        long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatYMDHM, DateUtils.FORMAT_YMDHM);

                        // The minute comes from the wheel and the other four parts from stored
                        // fields.
                        String selectDate = mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay + " " + mCurrentHour + ":" + currentText;
                        long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YMDHM);
                        // For example, with limit 14:30 on the same date, stopping at 45 snaps
                        // back to 30, while stopping at 30 is kept.
                        if (selectTimeInMillis > currentTimeInMillis) {
                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                        } else {
                            setTextviewSize(currentText, mMinuteAdapter);
                            mCurrentMinute = currentText;
                        }
                    } else {
                        String currentText = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());
                        String currentFormatYMDHM = DateUtils.getFormatYMDHM(mNodeTime);
                        long currentTimeInMillis = DateUtils.getTimeInMillis(currentFormatYMDHM, DateUtils.FORMAT_YMDHM);

                        String selectDate = mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay + " " + mCurrentHour + ":" + currentText;
                        long selectTimeInMillis = DateUtils.getTimeInMillis(selectDate, DateUtils.FORMAT_YMDHM);
                        if (selectTimeInMillis < currentTimeInMillis) {
                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                        } else {
                            setTextviewSize(currentText, mMinuteAdapter);
                            mCurrentMinute = currentText;
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds year strings in ascending order around the current year. In birth mode that is 91
     * entries ending at the current year (2024 gives 1934 to 2024). Otherwise it is 21 entries
     * from ten years back to ten years ahead (2024 gives 2014 to 2034).
     */
    public void initYearDatas() {
        if (mIsBirth) {
            for (int i = 90; i >= 0; i--) {
                // 设置90年的范围
                mYearArr.add(String.valueOf((Integer.valueOf(getYear()) - i)));
            }
        } else {
            // The first loop adds the current year last (i reaches 0), and the second loop adds
            // only the future years, so the current year appears once.
            for (int i = 10; i >= 0; i--) {
                mYearArr.add(String.valueOf((Integer.valueOf(getYear()) - i)));
            }
            for (int i = 1; i <= 10; i++) {
                mYearArr.add(String.valueOf((Integer.valueOf(getYear()) + i)));
            }
        }
    }

    /**
     * Twelve entries, 01 to 12, so the entry for month m sits at index m-1, which setMonth relies
     * on.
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
     * Builds "01" up to mDay as two-digit text. mDay is set only by calDays, through setDate or
     * setMonth, and while it is 0 the list stays empty. The year and month scroll listeners
     * rebuild this list through refreshDays.
     */
    public void initDayDatas() {
        mDayArr.clear();
        for (int i = 1; i <= mDay; i++) {
            String day = String.valueOf(i);
            if (i <= 9) {
                day = "0" + day;
            }
            mDayArr.add(day + "");
        }
    }

    /**
     * 24 entries, 00 to 23, matching Calendar.HOUR_OF_DAY.
     */
    private void initHourDatas() {
        mHourArr.clear();
        for (int i = 0; i < 24; i++) {
            String hour = String.valueOf(i);
            if (i < 10) {
                hour = "0" + hour;
            }
            mHourArr.add(hour);
        }
    }

    /**
     * 60 entries, 00 to 59.
     */
    private void initMinuteDatas() {
        mMinuteArr.clear();

        for (int i = 0; i < 60; i++) {
            String minute = String.valueOf(i);
            if (i < 10) {
                minute = "0" + minute;
            }
            mMinuteArr.add(minute);
        }
    }

    /**
     * Without a listener, the confirm button still dismisses the dialog but reports nothing.
     */
    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    // 年
    private void bindYear() {
        // setYear returns 0 when mCurrentYear is not in the list, for example a setDate year more
        // than ninety years back in birth mode, so the wheel then opens on the first year.
        mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
        mYearWv.setVisibleItems(5);
        mYearWv.setViewAdapter(mYearAdapter);
        mYearWv.setCurrentItem(setYear(mCurrentYear));
    }

    // 月
    private void bindMonth() {
        // setMonth has a side effect here: it runs calDays for mCurrentYear and this month, which
        // is what sizes the day list built next in onCreate.
        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
        mMonthWv.setVisibleItems(5);
        mMonthWv.setViewAdapter(mMonthAdapter);
        mMonthWv.setCurrentItem(setMonth(mCurrentMonth));
    }

    // 日
    private void bindDay() {
        // The adapter index is computed as day minus one, for example 15 gives 14, which equals
        // setDay's result whenever the day list reaches that day.
        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, Integer.valueOf(mCurrentDay) - 1, maxTextSize, minTextSize);
        mDayWv.setVisibleItems(5);
        mDayWv.setViewAdapter(mDayAdapter);
        mDayWv.setCurrentItem(setDay(mCurrentDay));

    }

    /**
     * Recomputes mDay, rebuilds the day strings and rebinds the wheel. For example, with day 31
     * and the month changed to April, mDay becomes 30 and mCurrentDay becomes 30.
     */
    private void refreshDays() {
        calDays(mCurrentYear, mCurrentMonth);
        initDayDatas();
        // mDay is at least 28 after calDays with a valid month, so String.valueOf(mDay) is already
        // two digits and needs no padding.
        if (Integer.valueOf(mCurrentDay) > mDay) {
            mCurrentDay = String.valueOf(mDay);
        }
        bindDay();
    }

    // 时
    private void bindHour() {
        // The hour list is fixed, so setHour finds any stored two-digit hour from 00 to 23.
        mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
        mHourWv.setVisibleItems(5);
        mHourWv.setViewAdapter(mHourAdapter);
        mHourWv.setCurrentItem(setHour(mCurrentHour));
    }

    // 分
    private void bindMinute() {
        // The minute list is fixed, so setMinute finds any stored two-digit minute from 00 to 59.
        mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
        mMinuteWv.setVisibleItems(5);
        mMinuteWv.setViewAdapter(mMinuteAdapter);
        mMinuteWv.setCurrentItem(setMinute(mCurrentMinute));
    }

    @Override
    public void onClick(View v) {

        // Every path except a tap on the content layout reaches dismiss below.
        switch (v.getId()) {

            // A tap on the outer layout, outside the content, just closes the dialog.
            case R.id.change_date_time_base_llyt:
                break;
            case R.id.change_date_time_child_llyt:
                // 点击内容区域不关闭对话框
                return;
            // After notifying the listener, execution falls through into the cancel case and then
            // reaches dismiss, so confirming also closes the dialog.
            case R.id.sure_tv:
                if (onBirthListener != null) {
                    onBirthListener.onClick(mCurrentYear, mCurrentMonth, mCurrentDay, mCurrentHour, mCurrentMinute);
                }
            case R.id.cancel_tv:
                break;
            default:
                break;
        }
        dismiss();

    }

    /**
     * Adapter for the date and time wheels.
     */
    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {
        /**
         * Holds the same list object the dialog owns, so any refill of that list changes what this
         * adapter reports.
         */
        ArrayList<String> mList;

        /**
         * Every wheel item inflates item_dialog_time, and the label text goes into its tempValue
         * view. currentItem and the two sizes are handed to the library base class.
         */
        protected DateTimeTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_dialog_time, 0, currentItem, maxsize, minsize);
            this.mList = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Delegates entirely to the base class, which fills the label through getItemText.
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            // Taken from the live list size, so an empty day list gives a wheel with no items.
            return mList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Returns the stored string, which is the same text the listeners write into the
            // mCurrent fields.
            return mList.get(index) + "";
        }
    }

    /**
     * Walks the text views the adapter exposes and sets the one whose text equals the given string
     * to maxTextSize and every other one to minTextSize. Matching is by exact text, so 5 would not
     * match a label showing 05.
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

    /**
     * 获取当前年
     */
    public String getYear() {
        // Uses the default time zone of Calendar.getInstance. It is called while fields are
        // initialised and by initYearDatas once per entry.
        Calendar c = Calendar.getInstance();
        return String.valueOf((c.get(Calendar.YEAR)));
    }

    /**
     * 获取当前月
     */
    public String getMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added; January gives 01.
        int month = c.get(Calendar.MONTH) + 1;
        if (month <= 9) {
            return "0" + month;
        }
        return String.valueOf(month);
    }

    /**
     * 获取当前日
     */
    public String getDay() {
        Calendar c = Calendar.getInstance();
        int date = c.get(Calendar.DATE);
        if (date <= 9) {
            return "0" + date;
        }
        return String.valueOf(date);
    }

    /**
     * 获取当前时
     */
    public String getHour() {
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY gives 0 to 23, so midnight yields 00.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (hour <= 9) {
            return "0" + String.valueOf(hour);
        }
        return String.valueOf(hour);
    }

    /**
     * 获取当前分
     */
    public String getMinute() {
        Calendar c = Calendar.getInstance();
        // A minute of 7 yields 07.
        int minute = c.get(Calendar.MINUTE);
        if (minute <= 9) {
            return "0" + String.valueOf(minute);
        }
        return String.valueOf(minute);
    }

    /**
     * 给默认时间赋值
     */
    public void setDate(String year, String month, String day, String hour, String minute) {
        // Only sets fields and mDay; no wheel is rebound, so values set after onCreate appear only
        // when a later rebind reads them. Each of month, day, hour and minute is padded to two
        // digits if it reads 9 or less and does not already start with 0, so 5 becomes 05 while 05
        // and 12 stay as given.
        mCurrentYear = year;
        if (Integer.valueOf(month) <= 9) {
            if (!month.substring(0, 1).equals("0")) {
                //个位数字未补零
                mCurrentMonth = "0" + month;
            } else {
                //已补零
                mCurrentMonth = month;
            }
        } else {
            //无需补零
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

        if (Integer.valueOf(hour) <= 9) {
            if (!hour.substring(0, 1).equals("0")) {
                mCurrentHour = "0" + hour;
            } else {
                mCurrentHour = hour;
            }
        } else {
            mCurrentHour = hour;
        }

        if (Integer.valueOf(minute) <= 9) {
            if (!minute.substring(0, 1).equals("0")) {
                mCurrentMinute = "0" + minute;
            } else {
                mCurrentMinute = minute;
            }
        } else {
            mCurrentMinute = minute;
        }
        // The raw month is passed on unpadded; calDays pads it itself before its switch.
        calDays(year, month);

    }

    /**
     * Linear search returning the list index of an exact text match, or 0 when the year is absent.
     */
    public int setYear(String year) {
        int size = mYearArr.size();
        for (int i = 0; i < size; i++) {
            if (mYearArr.get(i).equals(year)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Parses the month and returns month minus one, for example 03 gives 2. Values outside 1 to 12
     * fall back to 0. It also runs calDays for mCurrentYear and this month, so calling it changes
     * mDay.
     */
    public int setMonth(String month) {
        calDays(mCurrentYear, month);
        for (int i = 1; i <= 12; i++) {
            int cMonth = Integer.parseInt(month);
            if (cMonth == i) {
                return i - 1;
            }
        }
        return 0;
    }

    /**
     * Index of the exact two-digit text in the current day list. A day past the end of the list,
     * or 5 without its zero, gives 0.
     */
    public int setDay(String day) {
        int size = mDayArr.size();
        for (int i = 0; i < size; i++) {
            if (mDayArr.get(i).equals(day)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Index of the exact two-digit hour text, for example 09 gives 9; there is no match for 9
     * alone, which gives 0.
     */
    public int setHour(String hour) {
        int size = mHourArr.size();
        for (int i = 0; i < size; i++) {
            if (mHourArr.get(i).equals(hour)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Index of the exact two-digit minute text, with 0 as the fallback when there is no match.
     */
    public int setMinute(String minute) {
        int size = mMinuteArr.size();
        for (int i = 0; i < size; i++) {
            if (mMinuteArr.get(i).equals(minute)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 根据年 月 获取对应的月份 天数
     */
    public void calDays(String year, String month) {
        // Sets mDay to the length of the given month in the given year; it returns nothing. Both
        // arguments must parse as integers.
        boolean leayyear = false;
        int cMonth = Integer.valueOf(month);
        //是否是闰年
        if ((Integer.valueOf(year) % 4 == 0 && Integer.valueOf(year) % 100 != 0) || Integer.valueOf(year) % 400 == 0) {
            leayyear = true;
        } else {
            leayyear = false;
        }
        // Pads a single-digit month so that a month reading 2 matches case 02 below.
        if (cMonth <= 9) {
            if (!month.substring(0, 1).equals("0")) {
                month = "0" + month;
            }
        }
        // A month outside 01 to 12 matches no case and leaves mDay at its previous value.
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
            case "06":
            case "09":
            case "11":
                mDay = 30;
                break;
        }
    }

}
