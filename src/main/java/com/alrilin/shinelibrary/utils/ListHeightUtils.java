package com.alrilin.shinelibrary.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a ListView (or ExpandableListView) to the height of its rows, so it can sit inside a
 * ScrollView or a dialog without scrolling on its own.
 */
public final class ListHeightUtils {

    private ListHeightUtils() {
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    public static void setListViewHeightBasedOn(ListView listView) {
        setListViewHeightBasedOn(listView, Integer.MAX_VALUE);
    }

    /**
     * Sets the height to the rows' total plus dividers, capped at maxHeight pixels; past the cap
     * the list scrolls. Does nothing while the list has no adapter.
     */
    public static void setListViewHeightBasedOn(ListView listView, int maxHeight) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = adapter.getCount();
        long totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, heightSpec);
            totalHeight += item.getMeasuredHeight();
        }
        if (count > 1) {
            totalHeight += (long) listView.getDividerHeight() * (count - 1);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = (int) Math.min(totalHeight, (long) maxHeight);
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
    }
}
