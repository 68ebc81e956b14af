/*
 * onCreate fills the hour and minute lists with padded numbers and binds each list to its wheel
 * through a DateTimeTextAdapter positioned at the current value. It also adds listeners that copy
 * the wheel's entry into mCurrentHour or mCurrentMinute when scrolling stops. Those two strings
 * are the shared state: the getters return them and onClick passes them on. setDate positions the
 * wheels only if it is called before the dialog is first shown, because bind reads the values in
 * onCreate; after that it changes just the stored strings.
 */
package com.dalrevex.gouliao.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.wheelwidget.adapters.AbstractWheelTextAdapter;
import com.alrilin.shinelibrary.widget.wheelwidget.views.OnWheelScrollListener;
import com.alrilin.shinelibrary.widget.wheelwidget.views.WheelView;
import com.dalrevex.gouliao.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 选择时分窗口: hour (00-23) and minute (00-59) wheels in the style of the other date dialogs.
 * "确定" hands the two-digit hour and minute to OnBirthListener and closes; a tap outside the
 * panel or on "取消" only closes.
 */
public class ChangeHourTimeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private WheelView mHourWv, mMinuteWv;
    /**
     * Entry i is pad(i), so a list index equals the number shown, which indexOf and the scroll
     * listeners rely on.
     */
    private ArrayList<String> mHourArr = new ArrayList<>();
    private ArrayList<String> mMinuteArr = new ArrayList<>();
    private DateTimeTextAdapter mHourAdapter, mMinuteAdapter;

    /**
     * Two-digit texts like "09", matching the wheel entries; the current time by default.
     */
    private String mCurrentHour = pad(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    private String mCurrentMinute = pad(Calendar.getInstance().get(Calendar.MINUTE));
    /**
     * TextView.setTextSize(float) reads these as sp; the adapters receive the same pair.
     */
    private int maxTextSize = 20;
    private int minTextSize = 18;

    private OnBirthListener onBirthListener;

    public ChangeHourTimeDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.mContext = context;
    }

    /**
     * E.g. 7 gives "07" and 12 gives "12", matching the wheel entries.
     */
    private static String pad(int value) {
        return value <= 9 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_hour_time);

        mHourWv = (WheelView) findViewById(R.id.hour_wv);
        mMinuteWv = (WheelView) findViewById(R.id.minute_wv);

        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);

        // The lists are filled before bind, which needs their size and hands them to the adapters;
        // initDatas clears each list first, so a second fill does not double it.
        initDatas(mHourArr, 24);
        initDatas(mMinuteArr, 60);
        mHourAdapter = bind(mHourWv, mHourArr, mCurrentHour);
        mMinuteAdapter = bind(mMinuteWv, mMinuteArr, mCurrentMinute);

        mHourWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The wheel index is also the number, e.g. item 9 is "09".
                mCurrentHour = mHourArr.get(wheel.getCurrentItem());
                // Sizes change only once scrolling ends, so the old highlight stays in place
                // during a scroll.
                setTextviewSize(mCurrentHour, mHourAdapter);
            }
        });
        mMinuteWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                mCurrentMinute = mMinuteArr.get(wheel.getCurrentItem());
                setTextviewSize(mCurrentMinute, mMinuteAdapter);
            }
        });
    }

    private void initDatas(ArrayList<String> list, int count) {
        list.clear();
        for (int i = 0; i < count; i++) {
            list.add(pad(i));
        }
    }

    private DateTimeTextAdapter bind(WheelView wheel, ArrayList<String> list, String current) {
        int index = indexOf(list.size(), current);
        DateTimeTextAdapter adapter = new DateTimeTextAdapter(mContext, list, index, maxTextSize, minTextSize);
        // Five rows are visible at a time.
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(adapter);
        // Positioned after the adapter is set, so the wheel has items to move to.
        wheel.setCurrentItem(index);
        return adapter;
    }

    /**
     * Index of the entry with the same number as value ("7" and "07" both find "07"); 0 when none.
     */
    private static int indexOf(int count, String value) {
        // E.g. indexOf(24, " 07") gives 7. "24" is out of range and "ab" does not parse, so both
        // give 0.
        try {
            int number = Integer.parseInt(value.trim());
            if (number >= 0 && number < count) {
                return number;
            }
        } catch (NumberFormatException e) {
            // Falls back to the first entry.
        }
        return 0;
    }

    /**
     * Presets the wheels; hour and minute may be given with or without a leading zero.
     */
    public void setDate(String hour, String minute) {
        // Stores normalised text: setDate("7", "5") keeps "07" and "05", and an out-of-range hour
        // such as "25" becomes "00".
        mCurrentHour = pad(indexOf(24, hour));
        mCurrentMinute = pad(indexOf(60, minute));
    }

    public String getHour() {
        return mCurrentHour;
    }

    public String getMinute() {
        return mCurrentMinute;
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on the inner panel stop here, so they never reach dismiss.
        if (id == R.id.change_date_time_child_llyt) {
            return;
        }
        // Only the confirm button reports the values; with no listener set it just closes, like
        // the outer area and cancel.
        if (id == R.id.sure_tv && onBirthListener != null) {
            onBirthListener.onClick(mCurrentHour, mCurrentMinute);
        }
        dismiss();
    }

    /**
     * Enlarges the item whose text equals currentItemText and shrinks the others.
     */
    private void setTextviewSize(String currentItemText, DateTimeTextAdapter adapter) {
        // Matching is by text, which works because each wheel's entries are unique. Every view is
        // cast to TextView, so the item views must be TextViews.
        ArrayList<View> views = adapter.getTestViews();
        for (int i = 0; i < views.size(); i++) {
            TextView textView = (TextView) views.get(i);
            textView.setTextSize(currentItemText.equals(textView.getText().toString()) ? maxTextSize : minTextSize);
        }
    }

    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> mList;

        protected DateTimeTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            // currentItem and the two sizes are passed on to AbstractWheelTextAdapter;
            // setItemTextResource then names the row's text view within item_dialog_time.
            super(context, R.layout.item_dialog_time, 0, currentItem, maxsize, minsize);
            this.mList = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // The count and the texts read the shared list directly, so the wheel follows that
            // list's contents.
            return mList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return mList.get(index);
        }
    }

    /**
     * Receives the two-digit hour and minute.
     */
    public interface OnBirthListener {
        /**
         * hour runs from "00" to "23" and minute from "00" to "59", as produced by pad.
         */
        void onClick(String hour, String minute);
    }
}
