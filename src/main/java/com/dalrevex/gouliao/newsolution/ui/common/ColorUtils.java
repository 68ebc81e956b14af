package com.dalrevex.gouliao.newsolution.ui.common;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class ColorUtils {
    /**
     * 获取颜色
     * <p>
     * 替换 getResources().getColor(int id)
     *
     * @param context  上下文
     * @param colorRes 颜色资源pid
     */
    public static final int getColor(Context context, int colorRes) {
        // API 23 and up use ContextCompat. Older levels call Resources.getColor(int), which is
        // deprecated from 23.
        if (Build.VERSION.SDK_INT >= 23) {

            return ContextCompat.getColor(context, colorRes);
        } else {

            return context.getResources().getColor(colorRes);
        }
    }
}
