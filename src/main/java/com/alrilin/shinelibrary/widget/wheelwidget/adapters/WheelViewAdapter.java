package com.alrilin.shinelibrary.widget.wheelwidget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views of a WheelView.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * The view of item index; cachedView is an earlier view of this adapter to reuse, or null.
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * A blank view of item height, shown above the first and below the last item.
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
