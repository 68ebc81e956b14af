package com.dalrevex.gouliao.newsolution.ui.workgroupcreate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for a list placed inside a ScrollView: the list measures to the full
 * size of all its rows, so the ScrollView scrolls it. A vertical list therefore does not scroll
 * by itself; a horizontal one still scrolls sideways.
 */
public class FullLinearLayout extends LinearLayoutManager {

    /**
     * @param orientation LinearLayoutManager.HORIZONTAL (0) or VERTICAL (1)
     */
    public FullLinearLayout(Context context, int orientation) {
        super(context, orientation, false);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
