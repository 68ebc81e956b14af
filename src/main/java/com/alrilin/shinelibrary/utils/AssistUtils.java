package com.alrilin.shinelibrary.utils;

import android.app.Activity;

import java.io.File;
import java.io.IOException;

/**
 * Copies bundled database files from assets into the app's database folder, where
 * SQLiteDatabase and SQLiteOpenHelper look for them.
 */
public class AssistUtils {

    private final Activity mActivity;

    public AssistUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * Copies assets/fileName to the database path of the same name unless it is already there.
     *
     * @return the copied (or already present) file, null when the asset could not be copied
     */
    public File copyAssets(String fileName) {
        File target = mActivity.getDatabasePath(fileName);
        if (target.exists() && target.length() > 0) {
            return target;
        }
        try {
            boolean copied = FileUtils.copyAssetToSDCard(mActivity.getAssets(), fileName, target.getPath());
            return copied ? target : null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
