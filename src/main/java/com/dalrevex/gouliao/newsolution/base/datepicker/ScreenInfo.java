package com.dalrevex.gouliao.newsolution.base.datepicker;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the screen an activity shows on, in pixels.
 */
public class ScreenInfo {

    private final int mWidth;
    private final int mHeight;
    private final float mDensity;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        mDensity = metrics.density;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public float getDensity() {
        return mDensity;
    }
}
