/*
 * Reads the theme's divider drawable once, in the constructor. getItemOffsets keeps dividerHeight
 * pixels free under each row, and onDraw paints the drawable into that gap between the list's left
 * and right padding. Both go through isLast, so the adapter's final item gets neither space nor
 * line. With no theme divider, no space is kept and nothing is drawn.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider (android:listDivider) under every row of a vertical list but the
 * last, and keeps room for it below each such row.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;

    public DividerDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int dividerHeight() {
        // A drawable with no intrinsic height (0 or -1, as for a plain colour) still gets 1 pixel.
        return mDivider == null ? 0 : Math.max(1, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Following the bottom margin and translation keeps the line under rows that are
            // moving: bottom 200, margin 4 and no translation give a line from 204 to 205 for a
            // 1-pixel divider.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + dividerHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : dividerHeight());
    }

    private static boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter no row counts as last, so every row gets a divider.
        return adapter != null && position == adapter.getItemCount() - 1;
    }
}
