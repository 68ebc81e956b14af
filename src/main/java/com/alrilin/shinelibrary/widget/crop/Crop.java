package com.alrilin.shinelibrary.widget.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts CropImageActivity and reads its result.
 * <pre>
 * Crop.of(source, destination, themeResId).withMaxSize(1200, 1600).withAspect(1, 1).start(activity);
 * // onActivityResult(REQUEST_CROP, RESULT_OK, data): Crop.getOutput(data) is the destination
 * // resultCode RESULT_ERROR: Crop.getError(data) tells why
 * </pre>
 */
public class Crop {

    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_MAX_X = "max_x";
    static final String EXTRA_MAX_Y = "max_y";
    static final String EXTRA_STYLE = "style";
    static final String EXTRA_ERROR = "error";

    private final Intent mCropIntent;

    private Crop(Uri source, Uri destination, int style) {
        mCropIntent = new Intent();
        mCropIntent.setData(source);
        mCropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        mCropIntent.putExtra(EXTRA_STYLE, style);
    }

    /**
     * @param source      image to crop
     * @param destination where the JPEG result is written
     * @param style       theme for the crop screen, 0 for the default
     */
    public static Crop of(Uri source, Uri destination, int style) {
        return new Crop(source, destination, style);
    }

    /**
     * Fixes the crop frame's width:height ratio.
     */
    public Crop withAspect(int x, int y) {
        mCropIntent.putExtra(EXTRA_ASPECT_X, x);
        mCropIntent.putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    /**
     * Scales the result down to fit within width x height pixels.
     */
    public Crop withMaxSize(int width, int height) {
        mCropIntent.putExtra(EXTRA_MAX_X, width);
        mCropIntent.putExtra(EXTRA_MAX_Y, height);
        return this;
    }

    public Intent getIntent(Context context) {
        mCropIntent.setClass(context, CropImageActivity.class);
        return mCropIntent;
    }

    /**
     * Answers with request code REQUEST_CROP.
     */
    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
