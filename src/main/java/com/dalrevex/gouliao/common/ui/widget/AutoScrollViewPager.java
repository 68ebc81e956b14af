package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager turned by a ViewPagerScheduler. While the user touches it the pending turn is
 * pushed back, so it never turns under a finger.
 */
public class AutoScrollViewPager extends ViewPager {
    private ViewPagerScheduler mScheduler;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPagerScheduler(ViewPagerScheduler scheduler) {
        mScheduler = scheduler;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mScheduler != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                    || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mScheduler.restart();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
