/*
 * AsyncTask that fetches one URL with OkHttp into <filesDir>/<fileName>.zip and reports success or
 * failure to its ControlDownloadUtils at most once. doInBackground holds a lock, enqueues the call
 * and waits on a condition. The OkHttp callback takes the same lock, so it can only run once that
 * wait has released it, and it signals when done. callBackResult is guarded by an AtomicBoolean,
 * so a cancel followed by a failure still yields a single report. Tasks are built by the nested
 * Builder with a manager, URL, file name and version.
 */
package com.dalrevex.gouliao.newsolution.ui.main;

import android.os.AsyncTask;
import android.util.Log;

import com.dalrevex.gouliao.UnionApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask extends AsyncTask {
    /**
     * okHttp client
     */
    private static OkHttpClient mOkHttpClient;
    /**
     * 下载地址
     */
    private String downloadURL;
    /**
     * 保存用的文件名
     */
    private String fileName;
    /**
     * 加锁
     */
    private Lock lock = new ReentrantLock();
    /**
     * Bound to lock: the background thread awaits it and each OkHttp callback signals it.
     */
    private Condition condition = lock.newCondition();
    /**
     * Set in doInBackground; until then cancelTask does nothing.
     */
    private Call call;
    /**
     * Flips to true on the first report; later reports are ignored.
     */
    private final AtomicBoolean resultReported = new AtomicBoolean(false);
    /**
     * 网络请求
     */
    private Request request;
    /**
     * 下载控制
     */
    private ControlDownloadUtils downloadMange;
    /**
     * 版本号
     */
    private int version;

    /**
     okhttpclient单例
     */
    private OkHttpClient getmOkHttpClient() {
        if (mOkHttpClient == null) {
            //设置超时
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20,TimeUnit.SECONDS);
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }


    @Override
    protected Object doInBackground(Object[] params) {
        // Taken before enqueue, so a fast callback blocks on the lock until await releases it, and
        // its signal cannot arrive before the wait starts.
        lock.lock();
        Log.i("com.dalrevex.gouliao","Start Download Data");
        if (this.getDownloadURL().isEmpty()) {
            // An empty URL ends the task with no request and no report.
            return null;
        }
        OkHttpClient mOkHttpClientTmp = this.getmOkHttpClient();

        //创建一个Request
        this.request = new Request.Builder().url(getDownloadURL()).build();
        // Kept so cancelTask can cancel the call.
        call = mOkHttpClientTmp.newCall(request);
        // The callback runs on an OkHttp thread while this thread waits below.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call,IOException e) {
                lock.lock();
                callBackResult(false);
                condition.signal();
                lock.unlock();
            }

            @Override
            public void onResponse(Call call,Response response) throws IOException {
                lock.lock();
                FileOutputStream fileOutputStream = null;
                try {
                    // A non-2xx response reports failure; the finally block still closes the
                    // response and signals.
                    if (!response.isSuccessful()) {
                        callBackResult(false);
                        return;
                    }
                    //下载到本地
                    InputStream inputStream = response.body().byteStream();
                    // Must match the path ControlDownloadUtils unzips from; an existing file of
                    // the same name is overwritten.
                    String fileAbsolutePathName = UnionApplication.getContext().getFilesDir().getAbsolutePath() + "/" + getFileName() + ".zip";
                    File file = new File(fileAbsolutePathName);
                    fileOutputStream = new FileOutputStream(file);
                    // Copies in 4096-byte chunks until read returns -1.
                    byte[] buffer = new byte[4096];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer,0,len);
                    }
                    fileOutputStream.flush();
                    // Closed before the existence check; the second close in finally is caught and
                    // ignored.
                    fileOutputStream.close();
                    inputStream.close();

                    //下载成功判断
                    File fileExits = new File(fileAbsolutePathName);
                    // Success is judged only by the file existing.
                    if (fileExits.exists()) {
                        callBackResult(true);
                    } else {
                        callBackResult(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any error while writing reports failure, unless a result was already
                    // reported.
                    callBackResult(false);
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Closing the response releases the connection, and the signal wakes
                    // doInBackground.
                    response.close();
                    condition.signal();
                    lock.unlock();
                }
            }
        });

        try {
            // await releases the lock while waiting and reacquires it before returning; an
            // interrupt is only logged.
            this.condition.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.lock.unlock();
        return null;
    }


    /**
     回调下载结果
     */
    private void callBackResult(boolean isSuc) {
        // compareAndSet lets only the first caller through. For example, cancelTask reporting
        // false and then onFailure reporting false produce one callback.
        if (!resultReported.compareAndSet(false, true)) {
            return;
        }
        // With no manager, the result is dropped, but the flag is still set.
        if (this.getDownloadMange() != null) {
            this.getDownloadMange().downloadCallBack(this,isSuc);
        }
    }

    /**
     停止下载
     */
    public void cancelTask() {
        if (call != null) {
            // Reports failure at once; any later OkHttp callback then only signals the waiting
            // thread.
            call.cancel();
            this.callBackResult(false);
        }
    }

    public ControlDownloadUtils getDownloadMange() {
        return downloadMange;
    }

    public void setDownloadMange(ControlDownloadUtils downloadMange) {
        this.downloadMange = downloadMange;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * build copies every field into a new task; values never set stay null or 0.
     */
    public static final class Builder {
        private String downloadURL;
        private String fileName;
        private ControlDownloadUtils downloadMange;
        private int version;

        /**
         * Same as the private-free constructor; ControlDownloadUtils calls new Builder() directly.
         */
        public static Builder mDownloadTask() {
            return new Builder();
        }

        public Builder withDownloadMange(ControlDownloadUtils downloadMange) {
            this.downloadMange = downloadMange;
            return this;
        }

        public Builder withDownloadURL(String downloadURL) {
            this.downloadURL = downloadURL;
            return this;
        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder withVersion(int version) {
            this.version = version;
            return this;
        }

        public DownloadTask build() {
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.setDownloadMange(downloadMange);
            downloadTask.setDownloadURL(downloadURL);
            downloadTask.setFileName(fileName);
            downloadTask.setVersion(version);
            return downloadTask;
        }
    }
}
