/*
 * LinearLayout with the three usual view constructors and one method that clears all its children.
 */
package com.dalrevex.gouliao.common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomerLayout extends LinearLayout {

    public CustomerLayout(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    public CustomerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes every child view and leaves the layout empty.
     */
    public void isNoData() {
        removeAllViews();
    }
}
