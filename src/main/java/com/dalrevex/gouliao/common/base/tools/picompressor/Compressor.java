/*
 * Shrinks a picture in three steps: it reads only the picture's size, decodes it at a power-of-two
 * sample size that stays at or above the target, then applies the exact scale and the EXIF
 * rotation together in one matrix. The finished picture is written as JPEG into the fixed
 * destination folder. One shared instance is built lazily and holds only that folder. The copy
 * keeps the source file's name, so a later source with the same name replaces the earlier copy.
 */
package com.dalrevex.gouliao.common.base.tools.picompressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before upload: scaled to fit 612x816 (keeping its proportions, never enlarged),
 * turned upright from its EXIF orientation, and saved as JPEG at quality 80 under the app's
 * cache, in "images".
 */
public class Compressor {

    private static final float MAX_WIDTH = 612f;
    private static final float MAX_HEIGHT = 816f;
    private static final int QUALITY = 80;

    /**
     * volatile lets double-checked locking in getDefault work: another thread never sees a
     * reference to a half-built instance.
     */
    private static volatile Compressor sDefault;

    private final File mDestinationDir;

    private Compressor(Context context) {
        mDestinationDir = new File(context.getCacheDir(), "images");
    }

    public static Compressor getDefault(Context context) {
        if (sDefault == null) {
            synchronized (Compressor.class) {
                if (sDefault == null) {
                    // The first caller's context fixes the folder; later calls with any other
                    // context get the same instance. The context itself is not stored, only the
                    // cache folder built from it.
                    sDefault = new Compressor(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return sDefault;
    }

    /**
     * The compressed copy of file, named like it. Throws when file is not a picture or the copy
     * cannot be written.
     */
    public File compressToFile(File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + file);
        }
        // The scale fits both limits and is capped at 1. For 3060x4080, min(612/3060, 816/4080) =
        // 0.2. For 400x300 both ratios are above 1, so the scale stays 1 and the picture keeps its
        // size.
        float scale = Math.min(1f, Math.min(MAX_WIDTH / bounds.outWidth, MAX_HEIGHT / bounds.outHeight));

        BitmapFactory.Options options = new BitmapFactory.Options();
        int sampleSize = 1;
        // Doubles the sample size while one more halving still stays at or above the target in
        // both sides. For 3060x4080 with a target of 612x816: 1530>=612 gives 2, then 765>=612
        // gives 4, then 382<612 stops. Decoding at 4 gives about 765x1020.
        while (bounds.outWidth / (sampleSize * 2) >= bounds.outWidth * scale
                && bounds.outHeight / (sampleSize * 2) >= bounds.outHeight * scale) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            throw new IOException("cannot decode " + file);
        }
        // The target size comes from the original bounds, not the decoded size. Math.max keeps a
        // very thin picture from rounding to 0 pixels, which createBitmap would reject.
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        Matrix matrix = new Matrix();
        // Scaling is measured against the decoded bitmap because sampling gives only an
        // approximate size. In the example, 765 to 612 is a factor of 0.8.
        matrix.postScale((float) width / decoded.getWidth(), (float) height / decoded.getHeight());
        // Rotation comes after the scale, so width and height are in the source's orientation. At
        // 90 or 270 degrees the output's sides come out swapped.
        matrix.postRotate(rotationOf(file));
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

        // The result of mkdirs is not checked. If the folder cannot be made, the failure shows up
        // as the FileOutputStream exception below.
        if (!mDestinationDir.exists()) {
            mDestinationDir.mkdirs();
        }
        File out = new File(mDestinationDir, file.getName());
        FileOutputStream stream = new FileOutputStream(out);
        try {
            result.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // The finally block closes the stream even when compress throws, and the exception
            // still reaches the caller.
            stream.close();
        }
        return out;
    }

    /**
     * Maps the EXIF orientation to clockwise degrees for Matrix.postRotate. Mirrored or transposed
     * orientations, a missing tag and unreadable EXIF all give 0.
     */
    private static int rotationOf(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
