/*
 * Holds global static settings: a mutable log level, a flag for image-debug toasts, the preference
 * file name, a Wi-Fi-only key and a toast switch.
 */
package com.alrilin.shinelibrary.utils;

/**
 * 一些基础配置
 */
public class BaseConfig {
    /* 基础日志级别 */
    public static int LOG_LEVEL = 10;

    /**
     * 是否显示图片加载调试toast信息
     */
    public static boolean DEBUG_IMAGE = false;

    /**
     * 配置文件。用来存储全局配置信息
     */
    public static final String SETTING_FILE = "shineframe_preference";
    // 表示网络选项卡都只用wifi,为true时,
    public static final String ONLY_WIFI = "only_wifi";

    public static final boolean IS_ENABLE_TOAST_SHOW = true;
}
