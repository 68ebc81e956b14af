package com.alrilin.shinelibrary.third.stickyheadersrecyclerview.util;

import android.support.v7.widget.RecyclerView;

/**
 * Queries RecyclerView.LayoutManager for layout properties.
 */
public interface OrientationProvider {

    /**
     * Returns the orientation of given RecyclerView.
     * May be one of LinearLayoutManager.HORIZONTAL or LinearLayoutManager.VERTICAL.
     */
    int getOrientation(RecyclerView recyclerView);

    /**
     * Returns if the layout direction of given RecyclerView is reversed.
     */
    boolean isReverseLayout(RecyclerView recyclerView);
}
