package com.dalrevex.gouliao.common.base.tools;

import java.io.File;

/**
 * Clears cache directories.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * Deletes everything inside the directory at filePath; the directory itself stays. A path
     * that is not a directory is left alone.
     */
    public static void cleanCustomCache(String filePath) {
        File directory = new File(filePath);
        if (directory.isDirectory()) {
            deleteContents(directory);
        }
    }

    private static void deleteContents(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
