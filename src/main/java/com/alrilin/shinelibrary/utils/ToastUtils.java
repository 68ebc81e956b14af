package com.alrilin.shinelibrary.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast helper that needs no context from its callers: it uses the running application.
 * Toasts are off entirely when BaseConfig.IS_ENABLE_TOAST_SHOW is false.
 */
public final class ToastUtils {

    /**
     * The running application. Callers also read it as a plain context (colours, resources).
     */
    @SuppressLint("StaticFieldLeak")
    public static Context mContext = currentApplication();

    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    public static void showShort(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        Context context = context();
        if (context != null) {
            show(context.getText(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence message, final int duration) {
        // An empty message (often a null server "info") shows nothing.
        if (!BaseConfig.IS_ENABLE_TOAST_SHOW || StringUtils.checkEmpty(message)) {
            return;
        }
        final Context context = context();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, duration).show();
                }
            });
        }
    }

    private static Context context() {
        Context app = currentApplication();
        if (app != null) {
            mContext = app;
        }
        return mContext;
    }

    /**
     * ActivityThread.currentApplication(), the process's Application, or null before it exists.
     */
    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
