package com.dalrevex.gouliao.newsolution.ui.barometer;

import android.content.Context;

/**
 * dp and sp to pixels for the device's density, rounded to the nearest pixel.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
