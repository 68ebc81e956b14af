/*
 * The spinner keeps no per-frame state beyond the start time mStart: onDraw works out the arc's
 * angle and length from the time elapsed since then. While the view is shown, onDraw posts the
 * next frame. onVisibilityChanged resets the clock and draws again when the view becomes visible.
 * The view asks for 40dp square unless its parent sets the size.
 */
package com.dalrevex.gouliao.newsolution.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Material-style loading spinner: an arc that turns and grows/shrinks while the view is
 * visible. It redraws itself only while shown, so hiding it stops the animation.
 */
public class MDLoadingView extends View {
    /**
     * One grow-and-shrink cycle of the sweep; a full turn of the start angle takes two of these
     * (2666 ms).
     */
    private static final long TURN_MS = 1333;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Time origin of the animation; resetting it makes the arc start again at angle 0 with its
     * shortest 20-degree sweep.
     */
    private long mStart = SystemClock.uptimeMillis();

    public MDLoadingView(Context context) {
        this(context, null);
    }

    public MDLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.parseColor("#3399FF"));
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        // resolveSize uses the parent's exact size when it gives one, and otherwise keeps 40dp
        // unless an at-most limit is smaller.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // The clock and the redraw must both be restarted here, because onDraw stopped posting
            // frames while the view was hidden.
            mStart = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by a whole stroke width so the stroke, drawn centred on the oval's
        // edge, is not clipped; using the smaller side keeps it a circle in a non-square view.
        float inset = mPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        mOval.set(inset, inset, size - inset, size - inset);
        long elapsed = SystemClock.uptimeMillis() - mStart;
        float phase = (elapsed % TURN_MS) / (float) TURN_MS;
        // Example: elapsed 333 ms gives phase 0.25, sweep 20 + 250 * 0.5 = 145 and start angle
        // about 45; at 666 ms the sweep nears its 270-degree peak.
        float startAngle = (elapsed % (TURN_MS * 2)) / (float) (TURN_MS * 2) * 360f;
        // The sweep grows from 20 to 270 degrees and back once per turn.
        float sweep = 20f + 250f * (phase < 0.5f ? phase * 2 : (1 - phase) * 2);
        canvas.drawArc(mOval, startAngle, sweep, false, mPaint);
        // isShown is false when this view or an ancestor is hidden or detached; no frame is posted
        // then, which ends the loop.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
