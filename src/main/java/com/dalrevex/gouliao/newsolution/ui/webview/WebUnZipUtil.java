package com.dalrevex.gouliao.newsolution.ui.webview;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded web bundle (a zip of html/js/css pages) into a folder, replacing files of
 * the same name.
 */
public class WebUnZipUtil {

    private WebUnZipUtil() {
    }

    /**
     * Unzips zipPath into targetDir, creating folders as needed. An entry whose path would leave
     * targetDir ("../" or an absolute path) fails the whole unzip with an IOException.
     */
    public static void unzip(String zipPath, String targetDir) throws IOException {
        File target = new File(targetDir);
        if (!target.exists() && !target.mkdirs()) {
            throw new IOException("cannot create " + target);
        }
        String targetCanonical = target.getCanonicalPath() + File.separator;
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(targetCanonical)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) {
                        throw new IOException("cannot create " + out);
                    }
                    continue;
                }
                File parent = out.getParentFile();
                if (!parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                OutputStream os = new FileOutputStream(out);
                try {
                    int len;
                    while ((len = zin.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    os.close();
                }
                zin.closeEntry();
            }
        } finally {
            zin.close();
        }
    }
}
