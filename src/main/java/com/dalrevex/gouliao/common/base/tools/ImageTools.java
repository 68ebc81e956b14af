/*
 * Writes bitmaps to external storage as PNG files and loads downscaled bitmaps from a file path.
 * Both save overloads do nothing unless external storage is mounted. They differ only in whether
 * the target file is built from a directory plus a name or from one full path. convertToBitmap
 * reads the image bounds first, derives a sample size from the larger overshoot ratio, then
 * decodes and copies the pixels, returning null if anything throws.
 */
package com.dalrevex.gouliao.common.base.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

/**
 * 一些对 Bitmap 的处理方法集合
 */
public final class ImageTools {

    /**
     * 将Bitmap 转换成文件
     * 保存文件
     */
    public static void savePhotoToSDCard(Bitmap photoBitmap, String path,
                                         String photoName) {
        // When storage is not mounted, the method returns silently and no file is touched.
        if (checkSDCardAvailable()) {
            File photoFile = new File(path, photoName);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                // The stream opens before this check, so a null bitmap still creates an empty
                // file.
                if (photoBitmap != null) {
                    // PNG is lossless, so the quality value 100 has no effect. The stream is
                    // flushed only when compress reports success.
                    if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            fileOutputStream)) {
                        fileOutputStream.flush();
                    }
                }
            } catch (Exception e) {
                // On any exception the partly written file is deleted, so no truncated PNG is left
                // behind.
                photoFile.delete();
                e.printStackTrace();
            } finally {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void savePhotoToSDCard(Bitmap photoBitmap, String path) {
        if (checkSDCardAvailable()) {
            // Here path is the full file path, not a directory.
            File photoFile = new File(path);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                if (photoBitmap != null) {
                    if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            fileOutputStream)) {
                        fileOutputStream.flush();
                    }
                }
            } catch (Exception e) {
                photoFile.delete();
                e.printStackTrace();
            } finally {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 检查SD卡是否存在
     */
    public static boolean checkSDCardAvailable() {
        // Only a fully mounted state counts. A read-only mount returns false.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }


    public static final Bitmap convertToBitmap(String path, int w, int h) {
        Bitmap newBitmap;
        try {
            // Load up the image's dimensions not the image itself
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth
            // and outHeight.
            bmpFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bmpFactoryOptions);

            float heightRatio = 0.0F;
            float widthRatio = 0.0F;
            int imageWidthPixels = bmpFactoryOptions.outWidth;
            int imageHeightPixels = bmpFactoryOptions.outHeight;


            // If the image fits both bounds, both ratios stay 0. That gives a sample size of 0,
            // which the decoder treats as 1. Example: a 4000x3000 image with w=1000 and h=1000
            // gives ratios 4.0 and 3.0, so the maximum is 4, and it decodes at 1000x750.
            if (imageWidthPixels > w || imageHeightPixels > h) {
                heightRatio = (float) imageHeightPixels / h;
                widthRatio = (float) imageWidthPixels / w;
            }

            // Decode it for real
            bmpFactoryOptions.inJustDecodeBounds = false;

            float maxRatio = Math.max(widthRatio, heightRatio);
            // The cast truncates, so a ratio of 2.5 becomes a sample size of 2.
            bmpFactoryOptions.inSampleSize = (int) maxRatio;

            Bitmap decodedBitmap = BitmapFactory.decodeFile(path, bmpFactoryOptions);
            WeakReference<Bitmap> bimapWeakReference = new WeakReference<Bitmap>(decodedBitmap);
            // Makes a full-size copy with no matrix. If the file could not be decoded,
            // decodedBitmap is null, getWidth throws, and the catch returns null.
            newBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), null, true);
            if (null == newBitmap)
                return null;
            return newBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
