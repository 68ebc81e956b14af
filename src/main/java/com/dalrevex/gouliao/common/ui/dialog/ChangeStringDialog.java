/*
 * Lets the user pick one Monday-to-Sunday week from a wheel and reports that week's start and end
 * dates. onCreate fills weekList's 105 week strings: 52 weeks before the current one, the current
 * week, and 52 after. It binds them through DateTimeTextAdapter and selects the entry equal to
 * mWeekStr. WeekOnWheelChangedListener keeps mWeekStr equal to the wheel's current text and
 * resizes the item texts. The confirm click splits mWeekStr on 至 and passes both halves to
 * OnWeekListener. Each entry has the shape start + " 至 " + end, and both the lookup in setWeek and
 * the split on confirm depend on it.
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
import com.dalrevex.gouliao.common.ui.calendar.DateUtil;
import com.alrilin.shinelibrary.widget.wheelwidget.adapters.AbstractWheelTextAdapter;
import com.alrilin.shinelibrary.widget.wheelwidget.views.OnWheelChangedListener;
import com.alrilin.shinelibrary.widget.wheelwidget.views.OnWheelScrollListener;
import com.alrilin.shinelibrary.widget.wheelwidget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * Dialog holding one week wheel plus confirm, cancel and current-week controls; it is the click
 * handler for all of them.
 */
public class ChangeStringDialog extends Dialog implements View.OnClickListener {
    /**
     * 显示周
     */
    private WheelView mWeekWv;
    /**
     * 当前选中的周字符
     */
    private String mWeekStr = getWeekData();

    /**
     * Replaced on every bindYear call; setTextviewSize and both wheel listeners read the current
     * instance through this field.
     */
    private DateTimeTextAdapter mWeekAdapter;
    private Context mContext;
    //字体大小
    private int maxTextSize = 20;
    /**
     * Text size for unselected items, while maxTextSize goes to the item matching the wheel's
     * current text; both go to the adapter and to TextView.setTextSize, which reads them as scaled
     * pixels.
     */
    private int minTextSize = 18;

    /**
     * Cursors used only while weekList runs: the first* pair steps back one week per pass from the
     * current Monday and Sunday, and the last* pair steps forward.
     */
    private Date firstStratData;
    private Date lastStratData;
    private Date firstEndData;
    private Date lastEndData;
    /**
     * Week entries backing the wheel, filled by weekList and never cleared, so each further
     * weekList call appends another 105 entries.
     */
    private ArrayList<String> weekStr = new ArrayList<>();

    /**
     * Kept in a field so the current-week click can remove and re-add this same instance.
     */
    private WeekOnWheelChangedListener mWeekOnWheelChangedListener;

    /**
     * Null until setWeekListener is called; a confirm click then only dismisses.
     */
    private OnWeekListener onWeekListener;

    public ChangeStringDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_string);

        mWeekWv = findViewById(R.id.year_wv);

        // The base layout's id reaches default in onClick and dismisses, while the child layout's
        // case only breaks, so taps on the inner content leave the dialog open.
        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.current_day_tv).setOnClickListener(this);


        // weekStr must be filled before bindYear, because the adapter and setWeek both read it to
        // find the selected index.
        initYearDatas();
        bindYear();

        // Listeners are attached after the first bind, so no change notification from the initial
        // setCurrentItem reaches onChanged.
        mWeekOnWheelChangedListener = new WeekOnWheelChangedListener();
        mWeekWv.addChangingListener(mWeekOnWheelChangedListener);
        mWeekWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Re-applies the text sizes for the item the wheel finally rests on, matched by
                // its text.
                String currentText = String.valueOf(mWeekAdapter.getItemText(wheel.getCurrentItem()));
                setTextviewSize(currentText, mWeekAdapter);
            }
        });
    }

    /**
     * Fills weekStr; since the list is never cleared, a second call appends duplicate weeks after
     * the first set.
     */
    public void initYearDatas() {
        weekList();
    }

    /**
     * 数据封装接口
     *
     * @param onWeekListener
     */
    public void setWeekListener(OnWeekListener onWeekListener) {
        this.onWeekListener = onWeekListener;
    }

    public interface OnWeekListener {
        /**
         * Receives the chosen week's start and end strings with every space removed.
         */
        void onClick(String startDate, String overDate);
    }


    /**
     * Builds a fresh adapter whose initial item is the index of mWeekStr, shows five rows, and
     * moves the wheel there; an mWeekStr not found in weekStr falls back to index 0, the earliest
     * week.
     */
    private void bindYear() {
        mWeekAdapter = new DateTimeTextAdapter(mContext, weekStr, setWeek(mWeekStr), maxTextSize, minTextSize);
        mWeekWv.setVisibleItems(5);
        mWeekWv.setViewAdapter(mWeekAdapter);
        mWeekWv.setCurrentItem(setWeek(mWeekStr));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_date_time_child_llyt:

                break;
            case R.id.current_day_tv:
                // The change listener is detached while resetting, so notifications from
                // bindYear's setCurrentItem stay out of onChanged; mWeekStr is set directly to
                // this week's string, and the dialog stays open.
                mWeekWv.removeChangingListener(mWeekOnWheelChangedListener);
                setDate(getWeekData());
                bindYear();
                mWeekWv.addChangingListener(mWeekOnWheelChangedListener);
                break;

            // "A 至 B" splits into "A " and " B", then the spaces are stripped; this case has no
            // break, so it falls into default and dismisses after the callback, and with no
            // listener it only dismisses.
            case R.id.sure_tv:
                if (null != onWeekListener) {
                    String[] currentDay = mWeekStr.split("至");
                    currentDay[0] = currentDay[0].replace(" ", "");
                    currentDay[1] = currentDay[1].replace(" ", "");
                    onWeekListener.onClick(currentDay[0], currentDay[1]);
                }
            // Reached by cancel, by the base layout, and through fall-through by confirm.
            default:
                dismiss();
                break;
        }
    }


    /**
     * Keeps mWeekStr in step with the wheel during changes, so confirm reports the item shown at
     * that moment.
     */
    private class WeekOnWheelChangedListener implements OnWheelChangedListener {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            String currentText = (String) mWeekAdapter.getItemText(wheel.getCurrentItem());
            mWeekStr = currentText;
            setWeek(mWeekStr);
            setTextviewSize(currentText, mWeekAdapter);
        }
    }


    /**
     * 设置字体大小
     *
     * @param curriteItemText
     * @param adapter
     */
    public void setTextviewSize(String curriteItemText, DateTimeTextAdapter adapter) {
        // Each view in the adapter's list is cast to TextView and matched by text, so every view
        // whose text equals the selected entry is enlarged.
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
     * 当前日期数据
     *
     * @return
     */
    public String getWeekData() {
        // Starts from the current moment and changes only the day of the week, so the result is
        // the week containing today.
        Calendar c = Calendar.getInstance();
        // 设置一周的第一天为星期一(默认是星期天)
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day of the week, setting DAY_OF_WEEK resolves inside the
        // Monday-to-Sunday week, so SUNDAY lands six days after MONDAY rather than the day before.
        c.setMinimalDaysInFirstWeek(7);

        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date monday = c.getTime();
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date sunday = c.getTime();

        String startData = DateUtils.parse(monday, DateUtils.FORMAT_YMD);
        String endData = DateUtils.parse(sunday, DateUtils.FORMAT_YMD);

        // The " 至 " separator, spaces included, must match weekList's entries exactly, or setWeek
        // finds no match and selects index 0.
        return startData + " 至 " + endData;
    }

    /**
     * 设置当前选中的周
     *
     * @param weekStr
     */
    public void setDate(String weekStr) {
        // Only stores the string; the wheel moves after a later bindYear.
        mWeekStr = weekStr;
    }

    /**
     * Returns the index of the entry equal to week by exact string match, and returns 0 when none
     * matches or the list is empty.
     */
    public int setWeek(String week) {
        int count = weekStr.size();
        for (int i = 0; i < count; i++) {
            if (weekStr.get(i).equals(week)) return i;
        }
        return 0;
    }


    /**
     * Works in three stages: the current week, then 52 weeks stepped back and reversed, then 52
     * weeks stepped forward, which gives 105 entries with the current week at index 52. Each step
     * splits a Date into year, month and day through DateUtils, does the day arithmetic by hand,
     * zero-pads the parts into a year-month-day string, and parses that string back into the Date
     * for the next step.
     */
    private ArrayList<String> weekList() {

        Calendar c = Calendar.getInstance();
        // 设置一周的第一天为星期一(默认是星期天)
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        //这里做个默认值
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        firstStratData = c.getTime();
        lastStratData = firstStratData;

        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        firstEndData = c.getTime();
        lastEndData = firstEndData;

        String startData = DateUtils.parse(firstStratData, DateUtils.FORMAT_YMD);
        String endData = DateUtils.parse(firstEndData, DateUtils.FORMAT_YMD);

        String dateStr = startData + " 至 " + endData;
        // Added first so that after the reversal it sits after the 52 earlier weeks, at index 52.
        weekStr.add(dateStr);
        //列表加载52周的日期
        int weekNum = 52;
        for (int i = 0; i < weekNum; i++) {
            //首周前移一周
            String yearStr_s = DateUtils.parse(firstStratData, DateUtils.FORMAT_Y);
            String monthStr_s = DateUtils.parse(firstStratData, DateUtils.FORMAT_M);
            String dayStr_s = DateUtils.parse(firstStratData, DateUtils.FORMAT_d);
            int year_s = Integer.valueOf(yearStr_s);
            int month_s = Integer.valueOf(monthStr_s);
            int day_s = Integer.valueOf(dayStr_s);
            //前移一周
            int lastYear_s;
            int lastMonth_s;
            int lastDay_s;

            // A result at or below zero borrows from the previous month, whose length the code
            // takes from DateUtil.getDays; for day 3, 3 - 7 = -4, and a 30-day previous month
            // gives 30 + (-4) = 26.
            int diffDay_s = day_s - 7;
            if (diffDay_s <= 0) {
                int diffMonth_s = month_s - 1;
                // Borrowing in January wraps to December of the previous year; day 1 gives 31 +
                // (-6) = 25.
                if (diffMonth_s == 0) {
                    lastYear_s = year_s - 1;
                    lastMonth_s = 12;
                    int days_s = DateUtil.getDays(lastYear_s, lastMonth_s);
                    // diffDay of zero means day 7, which maps to the previous month's last day;
                    // days + 0 would give the same value.
                    if (diffDay_s == 0) {
                        lastDay_s = days_s;
                    } else {
                        lastDay_s = days_s + diffDay_s;
                    }

                } else {
                    lastYear_s = year_s;
                    lastMonth_s = diffMonth_s;
                    int days = DateUtil.getDays(lastYear_s, lastMonth_s);
                    if (diffDay_s == 0) {
                        lastDay_s = days;
                    } else {
                        lastDay_s = days + diffDay_s;
                    }
                }
            } else {
                lastYear_s = year_s;
                lastMonth_s = month_s;
                lastDay_s = diffDay_s;
            }
            //置空前置
            String mYear_s = String.valueOf(lastYear_s);
            String mMonth_s;
            // Pads single digits, so month 5 becomes "05" and each field of the built string has
            // two digits.
            if (lastMonth_s > 9) {
                mMonth_s = String.valueOf(lastMonth_s);
            } else {
                mMonth_s = "0" + String.valueOf(lastMonth_s);
            }

            String mDay_s;
            if (lastDay_s > 9) {
                mDay_s = String.valueOf(lastDay_s);
            } else {
                mDay_s = "0" + String.valueOf(lastDay_s);
            }
            //格式化日期起始日期
            String firstStr_s = mYear_s + "-" + mMonth_s + "-" + mDay_s;
            // The parsed Date feeds the next backward step, while the unparsed string is what goes
            // into the list.
            firstStratData = DateUtils.parse(firstStr_s, DateUtils.FORMAT_YMD);

            String yearStr_e = DateUtils.parse(firstEndData, DateUtils.FORMAT_Y);
            String monthStr_e = DateUtils.parse(firstEndData, DateUtils.FORMAT_M);
            String dayStr_e = DateUtils.parse(firstEndData, DateUtils.FORMAT_d);
            int year_e = Integer.valueOf(yearStr_e);
            int month_e = Integer.valueOf(monthStr_e);
            int day_e = Integer.valueOf(dayStr_e);
            //前一周
            int lastYear_e;
            int lastMonth_e;
            int lastDay_e;

            // The end date steps back by the same rule, independently of the start date, so each
            // half of an entry is one week before the previous entry's half.
            int diffDay_e = day_e - 7;
            if (diffDay_e <= 0) {
                int diffMonth_e = month_e - 1;
                if (diffMonth_e == 0) {
                    lastYear_e = year_e - 1;
                    lastMonth_e = 12;
                    int days_e = DateUtil.getDays(lastYear_e, lastMonth_e);
                    if (diffDay_e == 0) {
                        lastDay_e = days_e;
                    } else {
                        lastDay_e = days_e + diffDay_e;
                    }
                } else {
                    lastYear_e = year_e;
                    lastMonth_e = diffMonth_e;
                    int days_e = DateUtil.getDays(lastYear_e, lastMonth_e);
                    if (diffDay_e == 0) {
                        lastDay_e = days_e;
                    } else {
                        lastDay_e = days_e + diffDay_e;
                    }
                }
            } else {
                lastYear_e = year_e;
                lastMonth_e = month_e;
                lastDay_e = diffDay_e;
            }
            String mYear_e = String.valueOf(lastYear_e);
            String mMonth_e;
            if (lastMonth_e > 9) {
                mMonth_e = String.valueOf(lastMonth_e);
            } else {
                mMonth_e = "0" + String.valueOf(lastMonth_e);
            }

            String mDay_e;
            if (lastDay_e > 9) {
                mDay_e = String.valueOf(lastDay_e);
            } else {
                mDay_e = "0" + String.valueOf(lastDay_e);
            }
            String firstStr_e = mYear_e + "-" + mMonth_e + "-" + mDay_e;
            firstEndData = DateUtils.parse(firstStr_e, DateUtils.FORMAT_YMD);

            String firstStr_a = firstStr_s + " 至 " + firstStr_e;
            // After this loop the list reads [current, 1 back, …, 52 back], and the reversal below
            // turns it oldest-first before the later weeks are appended.
            weekStr.add(firstStr_a);
        }
        //翻转集合，后面在集合添加之后的周
        Collections.reverse(weekStr);
        //尾周后
        for (int i = 0; i < weekNum; i++) {
            // The forward loop starts from the current week's Monday and Sunday, which
            // lastStratData and lastEndData still hold.
            String yearStr_s_l = DateUtils.parse(lastStratData, DateUtils.FORMAT_Y);
            String monthStr_s_l = DateUtils.parse(lastStratData, DateUtils.FORMAT_M);
            String dayStr_s_l = DateUtils.parse(lastStratData, DateUtils.FORMAT_d);
            int year_s_l = Integer.valueOf(yearStr_s_l);
            int month_s_l = Integer.valueOf(monthStr_s_l);
            int day_s_l = Integer.valueOf(dayStr_s_l);
            //产生第二个日期
            int lastYear_s_l;
            int lastMonth_s_l;
            int lastDay_s_l;
            // Going past the current month's length carries into the next month; day 28 of a
            // 30-day month gives 35 - 30 = 5.
            int diffDay_s_l = day_s_l + 7;
            int days_s_l = DateUtil.getDays(year_s_l, month_s_l);
            if (diffDay_s_l > days_s_l) {
                lastDay_s_l = diffDay_s_l - days_s_l;
                int diffMonth_s_l = month_s_l + 1;
                // A carry out of December goes to January of the next year.
                if (diffMonth_s_l > 12) {
                    lastMonth_s_l = diffMonth_s_l - 12;
                    lastYear_s_l = year_s_l + 1;
                } else {
                    lastYear_s_l = year_s_l;
                    lastMonth_s_l = diffMonth_s_l;
                }
            } else {
                lastYear_s_l = year_s_l;
                lastMonth_s_l = month_s_l;
                lastDay_s_l = diffDay_s_l;
            }
            //置空前置
            String mYear_s_l = String.valueOf(lastYear_s_l);
            String mMonth_s_l;
            if (lastMonth_s_l > 9) {
                mMonth_s_l = String.valueOf(lastMonth_s_l);
            } else {
                mMonth_s_l = "0" + String.valueOf(lastMonth_s_l);
            }

            String mDay_s_l;
            if (lastDay_s_l > 9) {
                mDay_s_l = String.valueOf(lastDay_s_l);
            } else {
                mDay_s_l = "0" + String.valueOf(lastDay_s_l);
            }
            //格式化日期起始日期
            String lastStr_s = mYear_s_l + "-" + mMonth_s_l + "-" + mDay_s_l;
            // Stored back so the next pass steps forward from this week.
            lastStratData = DateUtils.parse(lastStr_s, DateUtils.FORMAT_YMD);

            String yearStr_e_l = DateUtils.parse(lastEndData, DateUtils.FORMAT_Y);
            String monthStr_e_l = DateUtils.parse(lastEndData, DateUtils.FORMAT_M);
            String dayStr_e_l = DateUtils.parse(lastEndData, DateUtils.FORMAT_d);
            int year_e_l = Integer.valueOf(yearStr_e_l);
            int month_e_l = Integer.valueOf(monthStr_e_l);
            int day_e_l = Integer.valueOf(dayStr_e_l);
            //产生第二个日期
            int lastYear_e_l;
            int lastMonth_e_l;
            int lastDay_e_l;
            // The end date moves forward by the same carry rule, independently of the start date.
            int diffDay_e_l = day_e_l + 7;
            int days_e_l = DateUtil.getDays(year_e_l, month_e_l);
            if (diffDay_e_l > days_e_l) {
                lastDay_e_l = diffDay_e_l - days_e_l;
                int diffMonth_e_l = month_e_l + 1;
                if (diffMonth_e_l > 12) {
                    lastMonth_e_l = diffMonth_e_l - 12;
                    lastYear_e_l = year_e_l + 1;
                } else {
                    lastYear_e_l = year_e_l;
                    lastMonth_e_l = diffMonth_e_l;
                }
            } else {
                lastYear_e_l = year_e_l;
                lastMonth_e_l = month_e_l;
                lastDay_e_l = diffDay_e_l;
            }

            //置空前置
            String mYear_e_l = String.valueOf(lastYear_e_l);
            String mMonth_e_l;
            if (lastMonth_e_l > 9) {
                mMonth_e_l = String.valueOf(lastMonth_e_l);
            } else {
                mMonth_e_l = "0" + String.valueOf(lastMonth_e_l);
            }

            String mDay_e_l;
            if (lastDay_e_l > 9) {
                mDay_e_l = String.valueOf(lastDay_e_l);
            } else {
                mDay_e_l = "0" + String.valueOf(lastDay_e_l);
            }
            //格式化日期结束日期
            String lastStr_e = mYear_e_l + "-" + mMonth_e_l + "-" + mDay_e_l;
            lastEndData = DateUtils.parse(lastStr_e, DateUtils.FORMAT_YMD);

            String lastStr_a = lastStr_s + " 至 " + lastStr_e;
            weekStr.add(lastStr_a);
        }
        return weekStr;
    }

    /**
     * Adapter for weeks
     */
    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {
        /**
         * Holds the weekStr list itself, so wheel indexes are indexes into weekStr.
         */
        ArrayList<String> mList;

        protected DateTimeTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            // Passes the selected index and both text sizes to the base adapter; item texts go
            // into the tempValue view of item_dialog_time.
            super(context, R.layout.item_dialog_time, 0, currentItem, maxsize, minsize);
            mList = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            // The wheel's item count follows the list size, which is 105 after onCreate's single
            // weekList call.
            return mList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return mList.get(index);
        }
    }
}
