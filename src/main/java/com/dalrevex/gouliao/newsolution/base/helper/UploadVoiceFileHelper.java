package com.dalrevex.gouliao.newsolution.base.helper;

import android.app.Activity;

import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;

/**
 * Uploads one recorded voice file to Qiniu storage under the key the caller chose, with the
 * upload token kept in settings. It has its own completion handler, so it does not touch the
 * image batch QiniuHelper may be running.
 */
public class UploadVoiceFileHelper {

    private Activity mActivity;

    public UploadVoiceFileHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Reports onSuccess(key) once the storage accepted the file, onFailure() when the file is
     * missing, no upload token is stored or the upload failed. The listener runs on the main
     * thread.
     */
    public void UploadVoiceFile(File file, String key, final UploadVoiceFileListener listener) {
        String token = SettingPrefUtil.getUploadImageToken();
        if (file == null || !file.exists() || StringUtils.checkEmpty(token)) {
            Logger.e("UploadVoiceFile: no file or no upload token");
            failure(listener);
            return;
        }
        UploadOptions options = new UploadOptions(null, null, false, null, null);
        QiniuHelper.getInstance().getUploadManager().put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(final String key, final ResponseInfo info, JSONObject response) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (info != null && info.isOK()) {
                            if (listener != null) {
                                listener.onSuccess(key);
                            }
                        } else {
                            Logger.e("UploadVoiceFile failed: " + info);
                            failure(listener);
                        }
                    }
                });
            }
        }, options);
    }

    private static void failure(UploadVoiceFileListener listener) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    public interface UploadVoiceFileListener {
        void onSuccess(String key);

        void onFailure();
    }
}
