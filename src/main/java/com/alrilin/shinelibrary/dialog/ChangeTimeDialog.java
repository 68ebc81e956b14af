/*
 * Shows a three-wheel year, month and day picker and reports the chosen date through
 * OnBirthListener when the OK view is tapped. The state is held in mCurrentYear, mCurrentMonth and
 * mCurrentDay (month and day as two-digit strings) and in mDay, the day count of the current
 * month, which calDays sets and initDayDatas reads. onCreate reads the options (setIsBirth,
 * hideNowDay, setDate) while it builds the wheels, so they must be set before the dialog is first
 * shown. Each wheel is filled and bound in year, month, day order. The year and month change
 * listeners then rebuild the wheel below them, and the day listener records the picked day.
 */
package com.alrilin.shinelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrilin.shinelibrary.R;
import com.alrilin.shinelibrary.widget.wheelwidget.adapters.AbstractWheelTextAdapter;
import com.alrilin.shinelibrary.widget.wheelwidget.views.OnWheelChangedListener;
import com.alrilin.shinelibrary.widget.wheelwidget.views.OnWheelScrollListener;
import com.alrilin.shinelibrary.widget.wheelwidget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 年月日选择对话框
 */
public class ChangeTimeDialog extends Dialog implements View.OnClickListener {

    private OnBirthListener onBirthListener;
    /**
     * Read only by initYearDatas: true lists the past 90 years up to the current year, false lists
     * the current year and the next 10.
     */
    private boolean mIsBirth;
    private DateTimeTextAdapter mMonthAdapter, mYearAdapter, mDayAdapter;
    private WheelView mYearWv, mMonthWv, mDayWv;
    private ArrayList<String> mYearArr = new ArrayList<>(), mMonthArr = new ArrayList<>(), mDayArr = new ArrayList<>();
    /**
     * The default selection is today's date, taken when the dialog is constructed; setDate or the
     * current-day button replaces it.
     */
    private int mCurrentYear = getYear();
    private String mCurrentMonth = getMonth();
    private String mCurrentDay = getDay();
    private Context mContext;
    /**
     * Number of days in mCurrentMonth of mCurrentYear. It stays 0 until calDays runs, and
     * initDayDatas builds one entry per day from it.
     */
    private int mDay;
    private MonthOnWheelChangedListener mMonthOnWheelChangedListener;
    private YearOnWheelChangedListener mYearOnWheelChangedListener;

    /**
     * Text sizes passed to each adapter and applied by setTextviewSize: the selected entry gets
     * maxTextSize and every other entry gets minTextSize.
     */
    private int maxTextSize = 24;
    private int minTextSize = 12;
    private boolean mIsHideNowDay;

    /**
     * @param context  选择器上下文
     */
    public ChangeTimeDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    public void setIsBirth(boolean isBirth) {
        mIsBirth = isBirth;
    }

    public void hideNowDay() {
        mIsHideNowDay = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_date_time);

        mYearWv = (WheelView) findViewById(R.id.year_wv);
        mMonthWv = (WheelView) findViewById(R.id.month_wv);
        mDayWv = (WheelView) findViewById(R.id.day_wv);

        // Clicks on the outer layout fall through to dismiss in onClick. Clicks on the inner
        // layout return early, so tapping the content keeps the dialog open.
        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        if (mIsHideNowDay) {//隐藏当前时间按钮
            findViewById(R.id.current_day_tv).setVisibility(View.GONE);
        } else {//显示当前时间按钮
            findViewById(R.id.current_day_tv).setOnClickListener(this);
        }

        // Order matters here: bindMonth calls setMonth, which runs calDays and sets mDay, so the
        // day list built next has the right length. Filling the days before bindMonth would leave
        // the list empty unless setDate had run earlier.
        initYearDatas();
        bindYear();

        initMonthDatas();
        bindMonth();

        initDayDatas();
        bindDay();

        mYearOnWheelChangedListener = new YearOnWheelChangedListener();
        mYearWv.addChangingListener(mYearOnWheelChangedListener);
        mYearWv.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {// 滚动开始监听

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {// 滚动结束监听
                String showSelectedText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());//得到选中的值
                setTextviewSize(showSelectedText, mYearAdapter);
            }
        });

        mMonthOnWheelChangedListener = new MonthOnWheelChangedListener();
        mMonthWv.addChangingListener(mMonthOnWheelChangedListener);
        mMonthWv.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {// 滚动开始监听

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {// 滚动结束监听
                String showSelectedText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());//得到选中的值
                setTextviewSize(showSelectedText, mMonthAdapter);
            }
        });

        // This is the only place where mCurrentDay follows the wheel; the year and month wheels
        // update their fields in their own listener classes.
        mDayWv.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String showSelectedText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());//得到选中的值
                setTextviewSize(showSelectedText, mDayAdapter);
                mCurrentDay = showSelectedText;
            }
        });

        mDayWv.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {// 滚动开始监听

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {// 滚动结束监听
                String showSelectedText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());//得到选中的值
                setTextviewSize(showSelectedText, mDayAdapter);

            }
        });

    }

    /**
     * With current year Y and mIsBirth true, the list runs from Y-90 to Y (91 entries, oldest
     * first); otherwise it runs from Y to Y+10. It appends without clearing.
     */
    public void initYearDatas() {
        if (mIsBirth) {//如果是选择生日
            for (int i = 90; i >= 0; i--) {//循环添加91个历史时间(年)
                mYearArr.add(String.valueOf(getYear() - i));
            }
        } else {
            for (int i = 0; i <= 10; i++) {//循环添加11个时间(年)
                mYearArr.add(String.valueOf(getYear() + i));
            }
        }
    }

    //初始化月数据
    public void initMonthDatas() {
        // Always rebuilds the same twelve strings "01".."12", which matches setMonth's index of
        // month minus one.
        mMonthArr.clear();
        for (int i = 1; i <= 12; i++) {
            String month = String.valueOf(i);
            if (i <= 9) {
                month = "0" + month;
            }
            mMonthArr.add(month);
        }
    }

    //初始化天数据
    public void initDayDatas() {
        // Clears and refills from mDay, so calDays must already have run for the wanted month; for
        // example, mDay 30 gives "01".."30".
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
        // setYear gives the position of mCurrentYear in mYearArr, which is used both as the
        // adapter's highlighted item and as the wheel's selection.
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

    private void bindDay() {
        // The adapter's highlighted index is the numeric day minus one, while the wheel position
        // comes from a string lookup in mDayArr; both give 14 for day "15".
        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, Integer.valueOf(mCurrentDay) - 1, maxTextSize, minTextSize);
        mDayWv.setVisibleItems(5);
        mDayWv.setViewAdapter(mDayAdapter);
        mDayWv.setCurrentItem(setDay(mCurrentDay));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.change_date_time_child_llyt) {
            return;
        }
        // Resets to today. The year and month change listeners are detached so that no change
        // notification during rebinding can move the month or day wheel back to its first entry.
        // The day list is rebuilt between bindMonth and bindDay because setMonth updates mDay.
        if (id == R.id.current_day_tv) {
            //移除监听,选择当前时间后再添加监听
            mYearWv.removeChangingListener(mYearOnWheelChangedListener);
            mMonthWv.removeChangingListener(mMonthOnWheelChangedListener);
            setDate(getYear(), getMonth(), getDay());
            bindYear();
            bindMonth();
            initDayDatas();
            bindDay();
            //添加监听
            mYearWv.addChangingListener(mYearOnWheelChangedListener);
            mMonthWv.addChangingListener(mMonthOnWheelChangedListener);
        } else {
            // Every other id, including the outer layout and cancel, dismisses the dialog. Only
            // the OK view reports the current fields first, and only when a listener has been set.
            if (id == R.id.tv_ok && onBirthListener != null) {
                onBirthListener.onClick(mCurrentYear, mCurrentMonth, mCurrentDay);
            }
            this.dismiss();
        }
    }

    /**
     * 滚动的时候,改变滚动之前的字体
     */
    public void setTextviewSize(String curriteItemText, DateTimeTextAdapter adapter) {
        // Compares by displayed text across the views that the adapter reports through
        // getTestViews, so every view whose text equals the selection is enlarged and the rest are
        // shrunk.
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
     * 获取当前的年月日
     */
    public int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public String getMonth() {
        // Calendar.MONTH counts from 0, hence the + 1; for example, March gives 2, then 3, then
        // "03".
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return month <= 9 ? "0" + month : String.valueOf(month);
    }

    public String getDay() {
        // The day of the month is padded to two digits, so 7 becomes "07".
        int date = Calendar.getInstance().get(Calendar.DATE);
        return date <= 9 ? "0" + date : String.valueOf(date);
    }

    /**
     * Only updates the fields and mDay; the wheels are not rebound here, so call this before the
     * dialog is first shown. Month and day are normalised to two digits: "3" becomes "03", while
     * "03" and "12" are unchanged. Non-numeric text makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void setDate(int year, String month, String day) {
        this.mCurrentYear = year;
        int monthnum = Integer.valueOf(month);
        if (monthnum <= 9) {
            if (!month.substring(0, 1).equals("0"))//调用setMonth方法必须保证传进来的month等于处理后的mCurrentMonth
            {
                this.mCurrentMonth = "0" + month;
            } else {
                this.mCurrentMonth = month;
            }
        } else {
            this.mCurrentMonth = month;
        }
        int daynum = Integer.valueOf(day);
        if (daynum <= 9) {
            if (!day.substring(0, 1).equals("0"))
            {
                this.mCurrentDay = "0" + day;
            }
            else {
                this.mCurrentDay = day;
            }
        } else {
            this.mCurrentDay = day;
        }
        calDays(year, month);
    }

    //设置年
    public int setYear(int year) {
        // Falls back to index 0 when the year is not in mYearArr, for example a year outside the
        // 11- or 91-year range.
        int yearIndex = 0;
        for (int i = 0, count = mYearArr.size(); i < count; i++) {
            if (Integer.parseInt(mYearArr.get(i)) == year) {
                yearIndex = i;
                break;
            }
        }
        return yearIndex;
    }

    //设置月
    public int setMonth(String month) {
        // Also called for its side effect, since calDays updates mDay for mCurrentYear and this
        // month. Returns month minus one for 1..12 (for example, "03" gives 2); any other value
        // returns 0.
        calDays(mCurrentYear, month);//计算这个月的天数
        int monthNum = 0;
        for (int i = 1; i <= 12; i++) {
            if (Integer.parseInt(month) == i) {
                monthNum = i - 1;
                break;
            }
        }
        return monthNum;
    }

    //设置天
    public int setDay(String day) {
        // Uses an exact string match, so the day must have two digits ("05", not "5"); no match
        // returns 0.
        int num = 0;
        for (int i = 0, count = mDayArr.size(); i < count; i++) {
            if (mDayArr.get(i).equals(day)) {
                num = i;
                break;
            }
        }
        return num;
    }

    /**
     * 计算天数
     *
     * @param year  2014年2月
     */
    public void calDays(int year, String month) {
        boolean leayyear;

        // Gregorian rule: a year is leap if divisible by 4 but not by 100, or if divisible by 400.
        // For example, 2000 is leap and 1900 is not.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            leayyear = true;
        } else {
            leayyear = false;
        }
        int month1 = Integer.valueOf(month);
        // Pads "2" to "02" so that single-digit input matches the cases below.
        if (month1 <= 9) {
            if (!month.substring(0, 1).equals("0")) {
                month = "0" + month;
            }
        }
        // A month outside 1..12 matches no case and leaves mDay unchanged.
        switch (month) {
            case "01":
            case "03":
            case "05":
            case "07":
            case "08":
            case "10":
            case "12":
                this.mDay = 31;
                break;
            case "02":
                if (leayyear) {
                    this.mDay = 29;
                } else {
                    this.mDay = 28;
                }
                break;
            case "04":
            case "06":
            case "09":
            case "11":
                this.mDay = 30;
                break;
        }
    }

    /**
     * Wheel adapter over a String list that is held by reference, not copied, so refilling mDayArr
     * or mMonthArr changes what an existing adapter returns. Each row uses dialog_time_item, with
     * its text in tempValue.
     */
    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> mList;

        protected DateTimeTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.dialog_time_item, 0, currentItem, maxsize, minsize);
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
            return mList.get(index) + "";
        }
    }

    /**
     * Receives the year as an int and the month and day as two-digit strings when OK is tapped.
     */
    public interface OnBirthListener {
        void onClick(int year, String month, String day);
    }

    /**
     * 月的数据改变监听
     */
    private class MonthOnWheelChangedListener implements OnWheelChangedListener {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // The index from setMonth is discarded; the call is made so that calDays sets mDay for
            // the new month before initDayDatas runs. For example, "02" in a non-leap year gives
            // 28 days. The day wheel is then reset to its first entry.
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
     * 年的数据改变监听
     */
    private class YearOnWheelChangedListener implements OnWheelChangedListener {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
            // The month list is rebuilt and the month wheel is reset to "01". mDay changes only
            // through calDays, which this listener does not call directly.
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

}
