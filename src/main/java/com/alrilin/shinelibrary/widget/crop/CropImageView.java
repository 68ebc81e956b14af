package com.alrilin.shinelibrary.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted to the view with a crop frame over it. Dragging inside the frame moves it;
 * dragging near a corner resizes it (keeping the aspect ratio when one is set). The frame never
 * leaves the image.
 */
class CropImageView extends View {

    private Bitmap mBitmap;
    private int mAspectX;
    private int mAspectY;
    /**
     * Where the image is drawn, in view pixels.
     */
    private final RectF mImageRect = new RectF();
    /**
     * The crop frame, in view pixels, always inside mImageRect.
     */
    private final RectF mFrame = new RectF();
    private final Paint mDimPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTouchSlop;
    private final float mMinFrame;

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int RESIZE = 2;
    private int mMode = NONE;
    /**
     * The corner opposite the dragged one while resizing.
     */
    private float mAnchorX;
    private float mAnchorY;
    private float mLastX;
    private float mLastY;

    CropImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = 24 * density;
        mMinFrame = 48 * density;
        mDimPaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
    }

    void setImage(Bitmap bitmap, int aspectX, int aspectY) {
        mBitmap = bitmap;
        mAspectX = aspectX;
        mAspectY = aspectY;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mBitmap == null || w == 0 || h == 0) {
            return;
        }
        float scale = Math.min((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
        float imageW = mBitmap.getWidth() * scale;
        float imageH = mBitmap.getHeight() * scale;
        mImageRect.set((w - imageW) / 2f, (h - imageH) / 2f, (w + imageW) / 2f, (h + imageH) / 2f);
        // Start with the largest frame of the ratio at 80% of the image, centred.
        float frameW = imageW * 0.8f;
        float frameH = imageH * 0.8f;
        if (mAspectX > 0 && mAspectY > 0) {
            float ratio = (float) mAspectX / mAspectY;
            if (frameW / frameH > ratio) {
                frameW = frameH * ratio;
            } else {
                frameH = frameW / ratio;
            }
        }
        mFrame.set(mImageRect.centerX() - frameW / 2f, mImageRect.centerY() - frameH / 2f,
                mImageRect.centerX() + frameW / 2f, mImageRect.centerY() + frameH / 2f);
    }

    /**
     * The frame in the bitmap's own pixels.
     */
    Rect getCropRectInImage() {
        if (mImageRect.width() <= 0) {
            return new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        }
        float scale = mBitmap.getWidth() / mImageRect.width();
        int left = clamp(Math.round((mFrame.left - mImageRect.left) * scale), 0, mBitmap.getWidth() - 1);
        int top = clamp(Math.round((mFrame.top - mImageRect.top) * scale), 0, mBitmap.getHeight() - 1);
        int right = clamp(Math.round((mFrame.right - mImageRect.left) * scale), left + 1, mBitmap.getWidth());
        int bottom = clamp(Math.round((mFrame.bottom - mImageRect.top) * scale), top + 1, mBitmap.getHeight());
        return new Rect(left, top, right, bottom);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, null);
        canvas.drawRect(0, 0, getWidth(), mFrame.top, mDimPaint);
        canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mDimPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mDimPaint);
        canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mDimPaint);
        canvas.drawRect(mFrame, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mMode = NONE;
                float[][] corners = {{mFrame.left, mFrame.top, mFrame.right, mFrame.bottom},
                        {mFrame.right, mFrame.top, mFrame.left, mFrame.bottom},
                        {mFrame.left, mFrame.bottom, mFrame.right, mFrame.top},
                        {mFrame.right, mFrame.bottom, mFrame.left, mFrame.top}};
                for (float[] corner : corners) {
                    if (Math.abs(x - corner[0]) < mTouchSlop && Math.abs(y - corner[1]) < mTouchSlop) {
                        mMode = RESIZE;
                        mAnchorX = corner[2];
                        mAnchorY = corner[3];
                        break;
                    }
                }
                if (mMode == NONE && mFrame.contains(x, y)) {
                    mMode = MOVE;
                }
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MOVE) {
                    float dx = Math.max(mImageRect.left - mFrame.left, Math.min(mImageRect.right - mFrame.right, x - mLastX));
                    float dy = Math.max(mImageRect.top - mFrame.top, Math.min(mImageRect.bottom - mFrame.bottom, y - mLastY));
                    mFrame.offset(dx, dy);
                } else if (mMode == RESIZE) {
                    resizeTo(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            default:
                mMode = NONE;
                return true;
        }
    }

    /**
     * Sets the frame to span from the anchor corner to (x, y), within the image and the ratio.
     */
    private void resizeTo(float x, float y) {
        x = Math.max(mImageRect.left, Math.min(mImageRect.right, x));
        y = Math.max(mImageRect.top, Math.min(mImageRect.bottom, y));
        float w = Math.max(mMinFrame, Math.abs(x - mAnchorX));
        float h = Math.max(mMinFrame, Math.abs(y - mAnchorY));
        if (mAspectX > 0 && mAspectY > 0) {
            float ratio = (float) mAspectX / mAspectY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = x < mAnchorX ? mAnchorX - w : mAnchorX;
        float top = y < mAnchorY ? mAnchorY - h : mAnchorY;
        RectF next = new RectF(left, top, left + w, top + h);
        if (mImageRect.contains(next)) {
            mFrame.set(next);
        }
    }
}
