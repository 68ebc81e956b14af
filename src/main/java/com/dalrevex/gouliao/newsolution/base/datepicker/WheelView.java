package com.dalrevex.gouliao.newsolution.base.datepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.alrilin.shinelibrary.widget.wheelwidget.adapters.AbstractWheelTextAdapter;

/**
 * The date picker's wheel: the library wheel fed from a text WheelAdapter, each item followed by
 * an optional label (for example "年").
 */
public class WheelView extends com.alrilin.shinelibrary.widget.wheelwidget.views.WheelView {

    private static final int DEFAULT_TEXT_SIZE_SP = 18;

    private WheelAdapter mAdapter;
    private String mLabel = "";
    private int mTextSize = DEFAULT_TEXT_SIZE_SP;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Shows the adapter's items; the current index is kept when it is still in range.
     */
    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        applyAdapter();
    }

    public void setLabel(String label) {
        mLabel = label == null ? "" : label;
        applyAdapter();
    }

    /**
     * Text size in sp of the selected item; the others are 4 sp smaller.
     */
    public void setTextSize(int sizeSp) {
        mTextSize = Math.max(8, sizeSp);
        applyAdapter();
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        super.addChangingListener(new com.alrilin.shinelibrary.widget.wheelwidget.views.OnWheelChangedListener() {
            @Override
            public void onChanged(com.alrilin.shinelibrary.widget.wheelwidget.views.WheelView wheel, int oldValue, int newValue) {
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }

    private void applyAdapter() {
        if (mAdapter == null) {
            setViewAdapter(null);
            return;
        }
        final WheelAdapter adapter = mAdapter;
        final String label = mLabel;
        setViewAdapter(new AbstractWheelTextAdapter(getContext(), AbstractWheelTextAdapter.TEXT_VIEW_ITEM_RESOURCE,
                0, getCurrentItem(), mTextSize, mTextSize - 4) {
            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            protected CharSequence getItemText(int index) {
                String item = adapter.getItem(index);
                return item == null ? null : item + label;
            }
        });
    }
}
