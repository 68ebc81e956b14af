package com.dalrevex.gouliao.newsolution.service;

import android.app.IntentService;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version of the app (started by VersionUpdateDialog) into the given folder as
 * update_&lt;version&gt;.apk, then hands it to the package installer. The bytes go to a ".part"
 * file first, so a broken download never passes for a finished one; a finished file of the same
 * version is not fetched again. Requests queue up and run one at a time off the main thread.
 */
public class DownLoadService extends IntentService {

    public static final String EXTRA_DOWNLOAD_URL = "extra_download_url";
    public static final String EXTRA_DOWNLOAD_SAVE_PATH = "extra_download_save_path";
    public static final String EXTRA_DOWNLOAD_VERSION = "extra_download_version";

    private static final int TIMEOUT_MS = 15000;

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        String savePath = intent.getStringExtra(EXTRA_DOWNLOAD_SAVE_PATH);
        String version = intent.getStringExtra(EXTRA_DOWNLOAD_VERSION);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath)) {
            Logger.e("DownLoadService: no download url or save path");
            return;
        }
        File apk = new File(savePath, apkName(version));
        if (!apk.exists()) {
            try {
                download(url, apk);
            } catch (IOException e) {
                Logger.e("DownLoadService: download failed: " + e.getMessage());
                return;
            }
        }
        install(apk);
    }

    static String apkName(String version) {
        return "update_" + (TextUtils.isEmpty(version) ? "latest" : version) + ".apk";
    }

    /**
     * Writes the body of url to target; throws on a non-2xx answer or a broken transfer, leaving
     * no target behind.
     */
    static void download(String url, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot rename " + part);
            }
        } finally {
            connection.disconnect();
            if (part.exists()) {
                part.delete();
            }
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file Uri may not leave the app: the installer reads the file through
        // the app's FileProvider instead.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e("DownLoadService: no installer for " + apk);
        }
    }
}
