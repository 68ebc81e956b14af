package com.dalrevex.gouliao.newsolution.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrevex.gouliao.common.ui.widget.CommonSpinnerLayout;

/**
 * Bordered "spinner" field of the progress screens; the same view as CommonSpinnerLayout.
 */
public class SpinnerLayout extends CommonSpinnerLayout {

    public SpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
