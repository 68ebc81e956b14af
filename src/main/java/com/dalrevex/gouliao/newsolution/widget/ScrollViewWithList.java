package com.dalrevex.gouliao.newsolution.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures all of its rows, so that it can sit inside a ScrollView.
 */
public class ScrollViewWithList extends ListView {

    public ScrollViewWithList(Context context) {
        super(context);
    }

    public ScrollViewWithList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
