package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Full-height grid (see MyGridView) that also ignores drag moves, so a drag that starts on it
 * scrolls the enclosing ScrollView and never the grid. Taps still reach the items.
 */
public class MyGridViewDisableScroll extends MyGridView {

    public MyGridViewDisableScroll(Context context) {
        super(context);
    }

    public MyGridViewDisableScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewDisableScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
