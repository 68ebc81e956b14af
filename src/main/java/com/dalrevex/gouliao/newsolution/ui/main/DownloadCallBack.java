/*
 * Reports a DownloadTask's outcome; ControlDownloadUtils implements it.
 */
package com.dalrevex.gouliao.newsolution.ui.main;

public interface DownloadCallBack {
    /**
     * 下载未成功 则再次下载，成功则解压
     */
    void downloadCallBack(DownloadTask downloadTask, boolean isSuc);
}
