package com.hyphenate.easeui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Thumbnail paths and scaled decoding for chat images.
 */
public class EaseImageUtils {

    private static final String THUMB_PREFIX = "th";

    private EaseImageUtils() {
    }

    /**
     * Where the thumbnail of an image is kept: beside it, named "th" + its file name.
     */
    public static String getThumbnailImagePath(String imagePath) {
        if (imagePath == null) {
            return null;
        }
        File image = new File(imagePath);
        File dir = image.getParentFile();
        String name = THUMB_PREFIX + image.getName();
        return dir == null ? name : new File(dir, name).getAbsolutePath();
    }

    /**
     * The image decoded at a power-of-two reduction that keeps both sides at least the given
     * size; null when the file can't be decoded.
     */
    public static Bitmap decodeScaleImage(String imagePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sample = 1;
        if (options.outWidth > 0 && options.outHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(imagePath, options);
    }
}
