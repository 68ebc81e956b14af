/*
 * Static helper that moves input focus to a view, or logs an error when given null.
 */
package com.dalrevex.gouliao.newsolution.ui.common.helper;

import android.view.View;

import com.orhanobut.logger.Logger;

public class ViewHelper {
    /**
     * 设置焦点
     */
    public static void setFocus(View view) {
        if (view == null) {
            Logger.e("setFocus view is null");
        } else {
            // A view that already has focus is left as it is.
            if (!view.isFocused()) {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
            }
        }
    }
}
