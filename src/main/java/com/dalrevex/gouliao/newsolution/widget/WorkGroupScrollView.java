package com.dalrevex.gouliao.newsolution.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView for pages with horizontally scrolling content (grids, pagers): it takes a drag only
 * when it is more vertical than horizontal, so sideways drags stay with the child.
 */
public class WorkGroupScrollView extends ScrollView {
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public WorkGroupScrollView(Context context) {
        this(context, null);
    }

    public WorkGroupScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (dx > mTouchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
