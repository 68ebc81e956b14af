/*
 * init takes the starting text size as the ceiling and 8 sp as the floor. It also copies the paint
 * into mTestPaint, so measuring never changes the visible paint. Text changes and width changes
 * both go through refitText, which subtracts the horizontal padding and applies the size that
 * fittingTextSize returns.
 */
package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Single-line EditText that shrinks its text size (down to a minimum) so that the whole text
 * fits the field's width, and grows back to the original size as text is removed.
 */
public class AutoscaleEditText extends EditText {
    private static final float MIN_TEXT_SIZE_SP = 8;

    private float mMaxTextSize;
    private float mMinTextSize;
    private final Paint mTestPaint = new Paint();

    public AutoscaleEditText(Context context) {
        super(context);
        init();
    }

    public AutoscaleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoscaleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The size at construction, in pixels, is the ceiling; later setTextSize calls from
        // outside do not move it.
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        mTestPaint.set(getPaint());
    }

    /**
     * Largest size from the original down to the minimum at which text fits availableWidth.
     */
    float fittingTextSize(String text, int availableWidth) {
        // Before layout the width is 0 or less, so the full size is kept.
        if (availableWidth <= 0 || mMaxTextSize == 0) {
            return mMaxTextSize;
        }
        float size = mMaxTextSize;
        mTestPaint.setTextSize(size);
        while (size > mMinTextSize && mTestPaint.measureText(text) > availableWidth) {
            size -= 1;
            mTestPaint.setTextSize(size);
        }
        // The loop steps down by 1 px, so it can pass below the floor: with a ceiling of 30 and a
        // floor of 21.5 it may stop at 21, which is then raised to 21.5.
        return Math.max(size, mMinTextSize);
    }

    private void refitText(String text, int viewWidth) {
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        float size = fittingTextSize(text, available);
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // onTextChanged can run while the EditText constructor sets the initial text, before init
        // has run. mMaxTextSize is still 0 at that point, so this check skips fitting.
        if (mMaxTextSize > 0) {
            refitText(text.toString(), getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height-only changes are skipped, since the fit depends only on width.
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
