package com.alrilin.shinelibrary.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers: copying assets, camera temp files, writing streams.
 */
public final class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    /**
     * Copies the asset to targetPath, creating its folders.
     *
     * @return false when the asset is missing or the file cannot be written
     */
    public static boolean copyAssetToSDCard(AssetManager assetManager, String assetName, String targetPath) {
        InputStream in = null;
        try {
            in = assetManager.open(assetName);
            return writeFile(targetPath, in);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * A new, empty JPEG file for a camera shot: in the public pictures folder when external
     * storage is mounted, otherwise in the app's cache.
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                dir = null;
            }
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        String name = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return File.createTempFile(name, ".jpg", dir);
    }

    /**
     * Writes the whole stream to filePath, replacing any file there and creating its folders. The
     * stream is read to its end but not closed.
     *
     * @return true when every byte was written
     */
    public static boolean writeFile(String filePath, InputStream inputStream) {
        if (filePath == null || inputStream == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
