/*
 * Queues downloads of named, versioned zip packages and runs each one as a DownloadTask. When a
 * download succeeds, the archive is unzipped into the app's files directory and its version is
 * stored through Remember under "version_" plus the name. addTask records each URL in three maps
 * and starts a task only if the network is reachable. isHasNetWork(true) later starts a task for
 * every recorded URL that has none in the list, and isHasNetWork(false) cancels them all. Each
 * task reports back through downloadCallBack, which drops the URL's pending entry whatever the
 * outcome and removes the task from the list.
 */
package com.dalrevex.gouliao.newsolution.ui.main;

import android.util.Log;

import com.dalrevex.gouliao.UnionApplication;
import com.alrilin.shinelibrary.utils.Md5Utils;
import com.dalrevex.gouliao.common.base.tools.NetUtil;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.ui.webview.WebUnZipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ControlDownloadUtils implements DownloadCallBack {

    /**
     * Created lazily on first getInstance call; the method is synchronized, so concurrent first
     * calls still see a single instance.
     */
    private static ControlDownloadUtils instance;
    /**
     * Pending URLs keyed by Md5Utils.encode of the URL. A key here is what makes addTask ignore a
     * repeat, and downloadCallBack removes it on success, unzip failure and download failure
     * alike.
     */
    private HashMap<String,String> downloadMap = new HashMap<>();
    /**
     * File name per raw URL (not its hash), read back by isHasNetWork to rebuild a task.
     */
    private HashMap<String,String> nameMap = new HashMap<>();
    /**
     * Version per raw URL, read back by isHasNetWork and handed to the task.
     */
    private HashMap<String,Integer> versionMap = new HashMap<>();
    /**
     * Tasks started and not yet reported back; isHasNetWork treats a URL as running only if a task
     * here has the same URL.
     */
    private ArrayList<DownloadTask> downTaskList = new ArrayList<>();

    private ControlDownloadUtils() {
    }

    /**
     单例模式
     */
    public synchronized static ControlDownloadUtils getInstance() {
        if (instance == null) {
            instance = new ControlDownloadUtils();
        }
        return instance;
    }

    /**
     添加下载任务
     */
    public synchronized void addTask(String downloadURL,String name,int version) {
        // A null or empty URL is ignored without being recorded.
        if(downloadURL == null ||downloadURL.isEmpty()){
            return;
        }
        String urlKeyTmp = Md5Utils.encode(downloadURL);
        // A URL that is already pending, whether running or waiting for network, is dropped, so a
        // second call with another name or version does not replace the first.
        if (downloadMap.containsKey(urlKeyTmp)) {
            return;
        }
        // The URL is recorded before the network check, so one added while offline stays pending
        // and is started by a later isHasNetWork(true).
        downloadMap.put(urlKeyTmp,downloadURL);
        nameMap.put(downloadURL,name);
        versionMap.put(downloadURL,version);
        /*是否有网络*/
        boolean isNetWorkReach = NetUtil.isHasNet(UnionApplication.getContext());
        if (isNetWorkReach) {
            addDownloadTash(downloadURL,name,version);
        } else {
            Log.d("com.dalrevex.gouliao", "网络错误");
        }
    }

    /**
     执行下载数据
     */
    public void addDownloadTash(String downloadURL,String name,int version) {
        // Not synchronized itself; both callers in this class hold the instance lock.
        // withDownloadMange(this) is how the task later reaches downloadCallBack.
        DownloadTask taskTmp = new DownloadTask.Builder()
                .withDownloadMange(this)
                .withDownloadURL(downloadURL)
                .withFileName(name)
                .withVersion(version)
                .build();

        // Listed before execute, so isHasNetWork sees the URL as running and stopAllTask can
        // cancel it.
        getDownTaskList().add(taskTmp);
        // An AsyncTask can be executed only once, so each start, including a restart from
        // isHasNetWork, builds a new task.
        taskTmp.execute();
    }

    /**
     是否有网络 有网络重新加载，没网络停止任务
     */
    public synchronized void isHasNetWork(boolean isNetWork) {
        if (isNetWork) {
            for (Map.Entry<String,String> entry : downloadMap.entrySet()) {
                String downloadURL = entry.getValue();
                // For example, with pending URLs A and B and only A's task listed, only B is
                // restarted.
                boolean isRunning = false;
                for (DownloadTask task : getDownTaskList()) {
                    if (downloadURL.equals(task.getDownloadURL())) {
                        isRunning = true;
                    }
                }
                if (isRunning) {
                    continue;
                }
                // Finds the name and version by scanning the maps for an equal URL key. For
                // example, a pending URL stored with name "x" and version 3 is restarted as a task
                // writing x.zip with version 3.
                for (Map.Entry<String,String> entryName : nameMap.entrySet()) {
                    if (entryName.getKey().equals(downloadURL)) {
                        String name = entryName.getValue();
                        for (Map.Entry<String,Integer> entryVersion : versionMap.entrySet()) {
                            if (entryVersion.getKey().equals(downloadURL)) {
                                int version = entryVersion.getValue();
                                addDownloadTash(downloadURL,name,version);
                            }
                        }
                    }
                }
            }

        } else {
            // Losing the network cancels every listed task; the pending entries themselves are
            // left to downloadCallBack.
            stopAllTask();
        }
    }

    //下载完成的回调
    @Override
    public void downloadCallBack(DownloadTask downloadTask,boolean isSuc) {
        if (isSuc) { //下载成功则解压
            try {
                String absolutePath = UnionApplication.getContext().getFilesDir().getAbsolutePath();
                // Must match the path DownloadTask writes. For example, file name "home" gives
                // <filesDir>/home.zip, which is extracted into <filesDir> itself.
                String fileAbsolutePath = absolutePath + "/" + downloadTask.getFileName() + ".zip";
                WebUnZipUtil.unzip(fileAbsolutePath,absolutePath);
                // Clearing the pending key lets addTask accept this URL again later.
                downloadMap.remove(Md5Utils.encode(downloadTask.getDownloadURL()));
                String fileName = downloadTask.getFileName();
                int version = downloadTask.getVersion();
                Log.d("com.dalrevex.gouliao",fileName + " ***** " + String.valueOf(version));
                // The version is written only after unzip returns without throwing.
                Remember.putInt("version_" + fileName,version);
            } catch (Exception e) {
                e.printStackTrace();
                // An unzip failure also clears the pending entry, but no version is stored.
                downloadMap.remove(Md5Utils.encode(downloadTask.getDownloadURL()));
            }
        } else { //下载失败，下次检查版本时再次下载
            // Forgetting the URL lets a later addTask retry it.
            downloadMap.remove(Md5Utils.encode(downloadTask.getDownloadURL()));
        }

        if (downloadTask != null) {
            // Once removed, isHasNetWork no longer counts this URL as running.
            getDownTaskList().remove(downloadTask);
        }
    }

    /**
     停止所有任务
     */
    public synchronized void stopAllTask() {
        for (DownloadTask task : getDownTaskList()) {
            // For a task whose call has started, cancelTask also reports failure, so
            // downloadCallBack clears that URL's pending entry.
            task.cancelTask();
        }
        getDownTaskList().clear();
    }

    /**
     * Returns the live list itself, so changes made by callers affect this instance.
     */
    public ArrayList<DownloadTask> getDownTaskList() {
        return downTaskList;
    }

    public void setDownTaskList(ArrayList<DownloadTask> downTaskList) {
        this.downTaskList = downTaskList;
    }
}
