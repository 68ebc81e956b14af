/*
 * EditText that recolours its own background from the ce_background attribute, white by default.
 * The background set in XML or by the theme must be a GradientDrawable, or the cast fails.
 */
package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dalrevex.gouliao.R;

public class CommonEditText extends EditText {

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initStyles(context, attrs);
    }

    private void initStyles(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText);

        //背景
        int backgroundColor = typedArray.getColor(R.styleable.CommonEditText_ce_background,
                getResources().getColor(R.color.white));
        // mutate() gives this view its own drawable state, so the colour change does not reach
        // other views that use the same drawable resource.
        GradientDrawable background = (GradientDrawable) getBackground().mutate();

        background.setColor(backgroundColor);

        typedArray.recycle();
    }
}
