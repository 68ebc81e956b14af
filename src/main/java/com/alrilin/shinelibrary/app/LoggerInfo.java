/*
 * Lazily created singleton that the base activity and fragment call with lifecycle event names.
 * The loggerInfo body is empty, so those calls have no effect.
 */
package com.alrilin.shinelibrary.app;

public class LoggerInfo {

    private int mSystemCallCounter = 0;// system调用计数器

    public static LoggerInfo mInstance;

    public static LoggerInfo getInstance() {
        if (mInstance == null) {
            mInstance = new LoggerInfo();
        }
        return mInstance;
    }

    public void loggerInfo(String msg) {
    }

}
