package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that can show a text with every occurrence of a search keyword in another colour.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text with each occurrence of keyword coloured, e.g. ("张三丰", "三", red) colours the
     * middle character. A null or empty keyword shows the plain text.
     */
    public void setSpecifiedTextsColor(String text, String keyword, int color) {
        if (text == null) {
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        if (keyword != null && keyword.length() > 0) {
            int start = text.indexOf(keyword);
            while (start >= 0) {
                int end = start + keyword.length();
                spannable.setSpan(new ForegroundColorSpan(color), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(keyword, end);
            }
        }
        setText(spannable);
    }
}
