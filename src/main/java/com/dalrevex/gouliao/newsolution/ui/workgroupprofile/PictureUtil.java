package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Names of the picture files this package writes.
 */
public class PictureUtil {

    /**
     * Time-stamp file names down to the millisecond, e.g. "20170301093005123".
     * SimpleDateFormat is not thread-safe: use it from the main thread only.
     */
    public static final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);

    private PictureUtil() {
    }
}
