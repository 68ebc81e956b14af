package com.dalrevex.gouliao.newsolution.base.utils;

import android.app.Activity;
import android.net.Uri;

import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Starts the square crop of a picked picture for an activity. The result comes back to that
 * activity's onActivityResult with Crop.REQUEST_CROP, or with the result code Crop.RESULT_ERROR.
 */
public class CropUtils {

    private Activity mActivity;

    public CropUtils registerCrop(Activity activity) {
        mActivity = activity;
        return this;
    }

    /**
     * The crop is written to a new time-named .jpg in the crop directory (Constant.CROP_CACHE_IMAGE,
     * or the app's cache when that is not set), a square of at most 1200x1200.
     */
    public void beginCrop(Uri source) {
        if (mActivity == null) {
            throw new IllegalStateException("registerCrop(activity) first");
        }
        File dir = StringUtils.checkEmpty(Constant.CROP_CACHE_IMAGE)
                ? new File(mActivity.getCacheDir(), "crop")
                : new File(Constant.CROP_CACHE_IMAGE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        Uri destination = Uri.fromFile(new File(dir, fileName));
        Crop.of(source, destination, R.style.CircleCropTheme)
                .withMaxSize(1200, 1600)
                .withAspect(1, 1)
                .start(mActivity);
    }
}
