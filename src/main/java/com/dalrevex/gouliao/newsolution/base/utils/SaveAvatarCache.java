package com.dalrevex.gouliao.newsolution.base.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import com.dalrevex.gouliao.UnionApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a user's loaded avatar on disk as Base64 text (read back with BitmapUtil.readFileData and
 * base64ToBitmap) and records its path in the settings, so group pictures can be drawn offline.
 */
public class SaveAvatarCache {

    private static final String AVATAR_DIR = "avatar_cache";

    private SaveAvatarCache() {
    }

    /**
     * Replaces the cached avatar of clientId. Nothing is recorded when the file cannot be written.
     */
    public static void saveAvatarCache(int clientId, Bitmap avatar) {
        if (avatar == null) {
            return;
        }
        File dir = new File(UnionApplication.getContext().getFilesDir(), AVATAR_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "avatar_" + clientId);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(Base64.encode(png.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        SettingPrefUtil.UserAvatarCache cache = new SettingPrefUtil.UserAvatarCache();
        cache.setClientId(String.valueOf(clientId));
        cache.setAvatarPath(file.getAbsolutePath());
        SettingPrefUtil.setUserAvatar(cache);
    }
}
