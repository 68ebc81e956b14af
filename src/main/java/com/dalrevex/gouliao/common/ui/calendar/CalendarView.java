package com.dalrevex.gouliao.common.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One month as a grid of 6 rows x 7 columns (Sunday first). Days of the neighbouring months
 * fill the first and last rows in grey; today is ringed and the selected day filled. Tapping a
 * day of the shown month selects it and reports it with whether it is today or later
 * (CallBack.clickDate). Showing another month keeps the selected day of month (clamped to the
 * month's length) and reports it through CallBack.changeDate.
 */
public class CalendarView extends View {
    public static final int ROWS = 6;
    public static final int COLUMNS = 7;

    private static final int COLOR_DAY = Color.parseColor("#333333");
    private static final int COLOR_OTHER_MONTH = Color.parseColor("#BBBBBB");
    private static final int COLOR_TODAY = Color.parseColor("#3399FF");
    private static final int COLOR_SELECTED_TEXT = Color.WHITE;

    private CallBack mCallBack;
    /**
     * The month shown; its day is the selected day of month.
     */
    private CustomDate mShowDate;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCellSpace;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public CalendarView(Context context, CallBack callBack) {
        super(context);
        mCallBack = callBack;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
    }

    private void init() {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mShowDate = new CustomDate();
        if (mCallBack != null) {
            mCallBack.changeDate(mShowDate);
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public CustomDate getShowDate() {
        return mShowDate;
    }

    /**
     * Shows the month of date, selecting its day; reports it through changeDate.
     */
    public void showMonth(CustomDate date) {
        setShowDateSilently(date);
        if (mCallBack != null) {
            mCallBack.changeDate(mShowDate);
        }
    }

    /**
     * Shows the month of date without reporting it (used for the pages beside the current one).
     */
    void setShowDateSilently(CustomDate date) {
        mShowDate = new CustomDate(date.year, date.month, Math.min(date.day, DateUtil.getDays(date.year, date.month)));
        invalidate();
    }

    /**
     * Previous month.
     */
    public void leftSlide() {
        showMonth(mShowDate.plusMonths(-1));
    }

    /**
     * Next month.
     */
    public void rightSlide() {
        showMonth(mShowDate.plusMonths(1));
    }

    /**
     * The date in the cell at row/column of the shown month's grid; neighbouring months' days
     * for the leading and trailing cells.
     */
    public CustomDate getDateAt(int row, int column) {
        int firstColumn = DateUtil.getWeekDayFromDate(mShowDate.year, mShowDate.month);
        int offset = row * COLUMNS + column - firstColumn;
        int monthDays = DateUtil.getDays(mShowDate.year, mShowDate.month);
        if (offset < 0) {
            CustomDate previous = mShowDate.plusMonths(-1);
            int previousDays = DateUtil.getDays(previous.year, previous.month);
            return new CustomDate(previous.year, previous.month, previousDays + offset + 1);
        }
        if (offset >= monthDays) {
            CustomDate next = mShowDate.plusMonths(1);
            return new CustomDate(next.year, next.month, offset - monthDays + 1);
        }
        return new CustomDate(mShowDate.year, mShowDate.month, offset + 1);
    }

    private boolean isShownMonth(CustomDate date) {
        return date.year == mShowDate.year && date.month == mShowDate.month;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCellSpace = Math.min(w / COLUMNS, h / ROWS);
        mTextPaint.setTextSize(mCellSpace / 3f);
        if (mCallBack != null) {
            mCallBack.onMesureCellHeight(mCellSpace);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCellSpace == 0) {
            return;
        }
        CustomDate today = new CustomDate();
        float left = (getWidth() - mCellSpace * COLUMNS) / 2f;
        float radius = mCellSpace * 0.4f;
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                CustomDate date = getDateAt(row, column);
                float cx = left + column * mCellSpace + mCellSpace / 2f;
                float cy = row * mCellSpace + mCellSpace / 2f;
                boolean inMonth = isShownMonth(date);
                int textColor = inMonth ? COLOR_DAY : COLOR_OTHER_MONTH;
                if (inMonth && date.day == mShowDate.day) {
                    mCirclePaint.setStyle(Paint.Style.FILL);
                    mCirclePaint.setColor(COLOR_TODAY);
                    canvas.drawCircle(cx, cy, radius, mCirclePaint);
                    textColor = COLOR_SELECTED_TEXT;
                } else if (date.isSameDay(today)) {
                    mCirclePaint.setStyle(Paint.Style.STROKE);
                    mCirclePaint.setColor(COLOR_TODAY);
                    canvas.drawCircle(cx, cy, radius, mCirclePaint);
                }
                mTextPaint.setColor(textColor);
                float baseline = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
                canvas.drawText(String.valueOf(date.day), cx, baseline, mTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    clickAt(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void clickAt(float x, float y) {
        if (mCellSpace == 0) {
            return;
        }
        float left = (getWidth() - mCellSpace * COLUMNS) / 2f;
        int column = (int) ((x - left) / mCellSpace);
        int row = (int) (y / mCellSpace);
        if (x < left || column >= COLUMNS || row >= ROWS) {
            return;
        }
        CustomDate date = getDateAt(row, column);
        if (!isShownMonth(date)) {
            return;
        }
        mShowDate = date;
        invalidate();
        if (mCallBack != null) {
            // true when the day is today or later, i.e. a time on it can still be chosen.
            mCallBack.clickDate(date, date.compareTo(new CustomDate()) >= 0);
        }
    }

    public interface CallBack {
        void clickDate(CustomDate date, boolean flag);

        void onMesureCellHeight(int cellSpace);

        void changeDate(CustomDate date);
    }
}
