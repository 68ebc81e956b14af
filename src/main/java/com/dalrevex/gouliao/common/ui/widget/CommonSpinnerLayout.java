/*
 * Shows a spinner-like field: a text view with a hint inside a bordered box. The hint, border
 * colour and border width come from the CommonSpinnerLayout attributes. Everything is set up in
 * the constructor, and setText and getText then work on the same text view that shows the hint.
 */
package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrevex.gouliao.R;

/**
 * 通用Spinner
 */
public class CommonSpinnerLayout extends FrameLayout {
    private TextView mValue;

    public CommonSpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initStyles(context, attrs);
    }

    private void initStyles(Context context, AttributeSet attrs) {
        //加载布局
        View view = inflate(context, R.layout.layout_common_spinner, null);
        // The view is inflated without a root and then added, so this FrameLayout gives it its own
        // default layout params.
        if (view != null) {
            addView(view);
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSpinnerLayout);
            //提示语
            String textHint = typedArray.getString(R.styleable.CommonSpinnerLayout_cs_hint);
            TextView tvSpinner = (TextView) view.findViewById(R.id.tv_spinner);
            tvSpinner.setHint(textHint);

            //spinner布局
            View rlytSpinner = view.findViewById(R.id.rlyt_spinner);
            //边框颜色
            int strokeColor = typedArray.getColor(R.styleable.CommonSpinnerLayout_cs_stroke_color,
                    getResources().getColor(R.color.light_gray));
            //边框宽度
            float strokeWidth = typedArray.getDimension(R.styleable.CommonSpinnerLayout_cs_stroke_width, 2);

            // The spinner box's background must be a GradientDrawable. The stroke width defaults
            // to 2 px and is cut to whole pixels, and the colour defaults to light gray. A dash
            // width of 0 draws the stroke as a solid line.
            GradientDrawable drawableCategory = (GradientDrawable) rlytSpinner.getBackground();
            drawableCategory.setStroke((int) strokeWidth, strokeColor, 0, 9);

            //当前的值
            mValue = (TextView) view.findViewById(R.id.tv_spinner);
            typedArray.recycle();
        }
    }

    public void setText(String value) {
        mValue.setText(value);
    }

    public String getText() {
        // Returns an empty string when mValue was never set, which happens only if inflation
        // returned null.
        return mValue == null ? "" : mValue.getText().toString();
    }
}
