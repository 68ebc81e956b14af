/*
 * The constructor draws the badge as a red rounded shape and then calls setNoReadMsg(0), so a new
 * badge starts hidden. After that, setNoReadMsg alone sets both the text and the visibility, and
 * it caps long counts.
 */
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
 * Red unread badge. setNoReadMsg shows the count, "99+" above 99, and hides the badge for zero
 * or less.
 */
public class RedView extends TextView {
    /**
     * Largest count shown in full: 99 shows "99" and 100 shows "99+".
     */
    public static final int MAX_SHOWN = 99;

    public RedView(Context context) {
        this(context, null);
    }

    public RedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F04B3B"));
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9,
                getResources().getDisplayMetrics()));
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // The 5dp side padding and the 18dp minimum width keep a single digit at least badge-wide,
        // while longer text such as "99+" widens the badge.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics()));
        setNoReadMsg(0);
    }

    public void setNoReadMsg(int count) {
        if (count <= 0) {
            // The text is cleared as well as hidden, so no old count stays in the view.
            setText("");
            setVisibility(View.GONE);
        } else {
            setText(count > MAX_SHOWN ? MAX_SHOWN + "+" : String.valueOf(count));
            setVisibility(View.VISIBLE);
        }
    }
}
