package com.alrilin.shinelibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index bar. Touching or sliding over it reports the letter under the finger and its
 * index; the touched letter is drawn enlarged and pushed out to the left, with its neighbours
 * following on a smaller curve.
 */
public class SideBarAnimation extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Letters on each side of the touched one that move with it.
     */
    private static final int WAVE_SPAN = 3;

    private OnTouchingLetterChangedListener mListener;
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private final float mMaxShift;

    public SideBarAnimation(Context context) {
        this(context, null);
    }

    public SideBarAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarAnimation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        mTextSize = 12 * density;
        mMaxShift = 40 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * The letter index at y (a position within the view), clamped to the letters.
     */
    private int indexAt(float y) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return -1;
        }
        int index = (int) ((y - getPaddingTop()) / height * LETTERS.length);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            setBackgroundColor(Color.TRANSPARENT);
            invalidate();
            return true;
        }
        int index = indexAt(event.getY());
        if (action == MotionEvent.ACTION_DOWN) {
            setBackgroundColor(0x22000000);
        }
        if (index >= 0 && index != mChoose) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index], index);
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float singleHeight = (float) height / LETTERS.length;
        float centerX = getWidth() - getPaddingRight() - Math.min(getWidth(), mTextSize * 2) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            int distance = mChoose < 0 ? Integer.MAX_VALUE : Math.abs(i - mChoose);
            // 1 for the touched letter, falling to 0 past WAVE_SPAN letters away.
            float wave = distance > WAVE_SPAN ? 0f : (float) Math.cos(Math.PI / 2 * distance / (WAVE_SPAN + 1));
            mPaint.setTextSize(mTextSize * (1f + wave));
            mPaint.setColor(distance == 0 ? Color.parseColor("#2F7DE1") : Color.parseColor("#666666"));
            mPaint.setTypeface(distance == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float x = centerX - wave * mMaxShift - mPaint.measureText(LETTERS[i]) / 2f;
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2f + mPaint.getTextSize() / 3f;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    public interface OnTouchingLetterChangedListener {
        /**
         * @param s        the touched letter
         * @param position its index in LETTERS
         */
        void onTouchingLetterChanged(String s, int position);
    }
}
