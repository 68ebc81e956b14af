/*
 * setProgress clamps the value, stores it and asks for a redraw. onDraw rebuilds the track, the
 * filled part and the text from the current size on every draw. Room for the text is always the
 * width of "100%", so the bar keeps the same length whatever number is shown. onMeasure takes the
 * width from the parent and derives the default height from the text size.
 */
package com.dalrevex.gouliao.newsolution.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress bar of a progress record: a grey track, a filled part for the progress
 * (0-100, clamped) and the percentage written at the end of the filled part.
 */
public class TimeFixedProgress extends View {
    public static final int MAX = 100;

    private int mProgress;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public TimeFixedProgress(Context context) {
        this(context, null);
    }

    public TimeFixedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setColor(Color.parseColor("#3399FF"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        // Clamp example: -5 becomes 0 and 130 becomes 100.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Text shown beside the bar, e.g. "45%".
     */
    public String getProgressText() {
        return mProgress + "%";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a text size of 33px gives (int) 52.8 = 52px, plus the top and bottom padding.
        int defaultHeight = (int) (mTextPaint.getTextSize() * 1.6f) + getPaddingTop() + getPaddingBottom();
        // The width takes whatever the parent offers, while resolveSize lets an at-most height
        // shrink below the default.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgressText();
        // Space is kept for the widest text, plus an 8px gap, so the bar's right end does not move
        // as the percentage changes.
        float textWidth = mTextPaint.measureText("100%");
        float left = getPaddingLeft();
        float barRight = getWidth() - getPaddingRight() - textWidth - 8;
        // When the view is too narrow for a bar, nothing is drawn, not even the text.
        if (barRight <= left) {
            return;
        }
        float centerY = getHeight() / 2f;
        // The bar is a quarter of the view's height, but never thinner than 4px; its ends are
        // rounded by a radius of half its height.
        float barHeight = Math.max(4, getHeight() / 4f);
        float radius = barHeight / 2;
        mRect.set(left, centerY - barHeight / 2, barRight, centerY + barHeight / 2);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // Example: left 0, barRight 200 and progress 45 give filled = 90.
        float filled = left + (barRight - left) * mProgress / MAX;
        if (mProgress > 0) {
            mRect.set(left, centerY - barHeight / 2, filled, centerY + barHeight / 2);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
        // Moving the baseline by half of (ascent + descent) centres the glyphs on centerY instead
        // of sitting them on it.
        float textY = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, barRight + 8, textY, mTextPaint);
    }
}
