package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index bar beside the contact lists: "↑", A-Z and "#", one equal slice of the height
 * each. Touching or dragging over it reports the letter under the finger (once per change) and
 * shows it in the big centre TextView given by setTextView until the finger lifts.
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_CHOSEN = Color.parseColor("#3399FF");
    private static final int COLOR_PRESSED_BG = Color.parseColor("#22000000");

    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * Index of the letter under the finger, -1 while not touched.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint();

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    /**
     * The TextView that shows the touched letter large; it is hidden again when the finger lifts.
     */
    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height == 0) {
            return;
        }
        float singleHeight = (float) height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? COLOR_CHOSEN : COLOR_NORMAL);
            float x = width / 2f;
            float y = singleHeight * i + singleHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    /**
     * Index of the letter at height y, clamped to the bar (a drag above or below it keeps the
     * first or last letter).
     */
    private int letterIndexAt(float y) {
        int index = (int) (y / getHeight() * LETTERS.length);
        if (index < 0) {
            return 0;
        }
        return Math.min(index, LETTERS.length - 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (getHeight() == 0) {
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            setBackgroundColor(COLOR_PRESSED_BG);
        }
        int index = letterIndexAt(event.getY());
        if (index != mChoose) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
