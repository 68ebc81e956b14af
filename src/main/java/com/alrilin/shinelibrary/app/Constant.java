/*
 * Holds shared constants: the device API level, read when the class loads, and a bundle key.
 */
package com.alrilin.shinelibrary.app;

import android.os.Build;

public class Constant {

    public static final int API_VERSION = Build.VERSION.SDK_INT; // 获得android API版本号

    public static final String THEME_ID_BUNDLE = "theme_id";
}
