/*
 * Reads a RecyclerView's orientation and reverse-layout flag from its LinearLayoutManager. The
 * manager is looked up again on each call, so a swapped layout manager is seen.
 */
package com.alrilin.shinelibrary.third.stickyheadersrecyclerview.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Orientation of a RecyclerView laid out by a LinearLayoutManager (or a subclass).
 */
public class LinearLayoutOrientationProvider implements OrientationProvider {

    @Override
    public int getOrientation(RecyclerView recyclerView) {
        return layoutManager(recyclerView).getOrientation();
    }

    @Override
    public boolean isReverseLayout(RecyclerView recyclerView) {
        return layoutManager(recyclerView).getReverseLayout();
    }

    private LinearLayoutManager layoutManager(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Subclasses such as GridLayoutManager pass this check. Any other manager, or none,
        // throws.
        if (manager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) manager;
        }
        throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
    }
}
