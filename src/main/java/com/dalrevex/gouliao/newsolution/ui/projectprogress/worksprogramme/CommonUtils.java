package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers for the comment and search inputs.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Focuses view and opens the keyboard for it.
     */
    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the keyboard covers the window: the visible part of the window is more than a
     * quarter shorter than the window itself.
     */
    public static boolean isShowSoftInput(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int windowHeight = decorView.getRootView().getHeight();
        return windowHeight > 0 && windowHeight - visible.bottom > windowHeight / 4;
    }
}
