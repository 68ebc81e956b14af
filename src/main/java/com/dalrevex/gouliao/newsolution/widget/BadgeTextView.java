package com.dalrevex.gouliao.newsolution.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Red round count badge. Its text is the plain count (callers read it back with getText and
 * parse it), and empty for zero.
 */
public class BadgeTextView extends TextView {

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F04B3B"));
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9,
                getResources().getDisplayMetrics()));
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics()));
    }

    /**
     * Shows count; a count of zero or less empties the text, and hides the badge when
     * goneWhenZero is set.
     */
    public void setBadgeCount(int count, boolean goneWhenZero) {
        if (count <= 0) {
            setText("");
            if (goneWhenZero) {
                setVisibility(View.GONE);
            }
        } else {
            setText(String.valueOf(count));
            setVisibility(View.VISIBLE);
        }
    }
}
