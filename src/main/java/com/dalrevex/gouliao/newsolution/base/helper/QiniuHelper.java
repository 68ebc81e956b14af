/*
 * Uploads image files through one shared UploadManager and collects the public URL of each upload
 * for the caller. uploadImages resets the batch state (URL list, counter, callback), records how
 * many files are expected and issues one put per file with a key built from the client id, the
 * time and the file index. Each completion in uploadImage appends imageServer plus the returned
 * key and calls success once the counter equals the expected size. Any failure reports failure and
 * sets mIsCancelled, which the cancellation signal of every UploadOptions reads, so uploads still
 * running are asked to stop. All of this lives in one lazily created instance, so one batch's
 * state is replaced when the next batch starts.
 */
package com.dalrevex.gouliao.newsolution.base.helper;

import com.dalrevex.gouliao.BuildConfig;

import com.orhanobut.logger.Logger;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.alrilin.shinelibrary.utils.Md5Utils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QiniuHelper {
    /**
     * Created on first getInstance call and then reused.
     */
    private static QiniuHelper mInstance;

    /**
     * Prefix joined with the key returned by the server to form each URL handed to the callback.
     */
    private static final String imageServer = BuildConfig.SERVER + "/";

    private UploadManager mUploadManager;

    /**
     * Read by every UploadOptions created here whenever the SDK checks for cancellation;
     * uploadImages does not reset it, only cancelUpload(false) sets it back.
     */
    private boolean mIsCancelled = false;

    /**
     * Completed successful uploads in the current batch, compared against mUploadSize.
     */
    private int mUploadCounter;

    private int mUploadSize;

    /**
     * URLs in the order uploads complete, which need not match the order of the files.
     */
    private List<String> mUrls = new ArrayList<>();

    private UploadCallback mUploadCallback;

    private QiniuHelper() {

    }

    public static QiniuHelper getInstance() {
        if (mInstance == null) {
            mInstance = new QiniuHelper();
        }
        return mInstance;
    }

    /**
     * Builds the UploadManager ahead of the first upload.
     */
    public void register() {
        getUploadManager();
    }

    public void setUploadCallback(UploadCallback uploadCallback) {
        mUploadCallback = uploadCallback;
    }

    public void cancelUpload(boolean isCancelled){
        mIsCancelled = isCancelled;
    }

    /**
     * A stored client id of -1 becomes 0; the key clientId_millis is MD5-hashed and placed under
     * the folder, giving folder/hash.jpg, so two calls in the same millisecond return the same
     * key.
     */
    public String generateKey(String folder) {
        int clientId = SettingPrefUtil.getClientId();
        if (clientId == -1) {
            clientId = 0;
        }
        String time = String.valueOf(System.currentTimeMillis());
        String key = clientId + "_" + time;
        String fileName = Md5Utils.encode(key) + ".jpg";
        return folder + "/" + fileName;
    }

    /**
     * Adding the file index keeps keys of one batch distinct even when several files start within
     * the same millisecond.
     */
    private String generateKey(String folder, int index) {
        int clientId = SettingPrefUtil.getClientId();
        if (clientId == -1) {
            clientId = 0;
        }
        String key = clientId + "_" + System.currentTimeMillis() + "_" + index;
        return folder + "/" + Md5Utils.encode(key) + ".jpg";
    }


    /**
     * Created once, with a 10 s connect timeout, a 60 s response timeout and the upload zone of the server setting. Later calls
     * reuse it.
     */
    public UploadManager getUploadManager() {
        if (mUploadManager == null) {
            Configuration config = new Configuration.Builder()
                    .connectTimeout(10) //链接超时，10秒
                    .responseTimeout(60) //服务器响应超时，60秒
                    .zone(new FixedZone(new ServiceAddress(BuildConfig.SERVER), null)) //设置区域
                    .build();
            mUploadManager = new UploadManager(config);
        }
        return mUploadManager;
    }


    /**
     * The progress handler reads mUploadCallback when progress arrives, so it reports to whichever
     * callback is current at that moment, not the one set when the options were built.
     */
    public UploadOptions generateUploadOptions(Map<String, String> params, String mimeType, boolean checkCrc){
        UploadOptions uploadOptions = new UploadOptions(params, mimeType, checkCrc, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Logger.d("【progress】key:" + key + "\t\t percent:" + percent);
                if(mUploadCallback !=null){
                    mUploadCallback.progress(key, percent);
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return mIsCancelled;
            }
        });
        return uploadOptions;
    }

    /**
     * The check reads the stored upload token from settings, not the token argument that is
     * actually sent with the upload.
     */
    public void uploadImage( UploadManager uploadManager, File file, String key, String token, UploadOptions uploadOptions) {
        if(StringUtils.checkEmpty(SettingPrefUtil.getUploadImageToken())){
            throw new IllegalArgumentException("upload token is empty");
        }
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete( String key, ResponseInfo info, JSONObject response) {
                String getKey = "";
                // On success the key comes from the "key" field of the response JSON.
                if(info.isOK()){
                    try {
                         getKey = (String) response.get("key");
                    } catch (JSONException e ) {
                        e.printStackTrace();
                        if(mUploadCallback!=null){
                            mUploadCallback.failure(getKey, "Json转换失败");
                        }
                        cancelUpload(true);
                    }
                    mUploadCounter++;
                    mUrls.add(imageServer + getKey);
                    // Success fires only when every file of the batch has completed successfully;
                    // with three files, the third good completion calls success with all three
                    // URLs and the last key, while a single failure keeps the counter below the
                    // size.
                    if(mUploadSize == mUploadCounter && mUploadCallback !=null){
                        mUploadCallback.success(getKey, mUrls);
                    }
                }else{
                    // A failed upload reports an empty key and sets the cancel flag for the rest
                    // of the batch.
                    if(mUploadCallback !=null){
                        mUploadCallback.failure("", "上传失败");
                    }
                    cancelUpload(true);
                }

                // Logs a readable message for known status codes; any other code logs nothing.
                switch (info.statusCode) {
                    case 200:{
                        Logger.d("上传成功");
                        break;
                    }
                    case -1:{
                        Logger.d("网络错误");
                        break;
                    }
                    case -2:{
                        Logger.d("取消上传");
                        break;
                    }
                    case -3:{
                        Logger.d("无效文件");
                        break;
                    }
                    case -4:{
                        Logger.d("无效参数");
                        break;
                    }
                    case -5:{
                        Logger.d("无效Token");
                        break;
                    }
                    case -6:{
                        Logger.d("文件零大小");
                        break;
                    }
                    case -1003:{
                        Logger.d("未知服务器");
                        break;
                    }
                    case -1001:{
                        Logger.d("请求超时");
                        break;
                    }
                    case -1004:{
                        Logger.d("无法连接到服务器");
                        break;
                    }
                    case -1005:{
                        Logger.d("网络连接丢失");
                        break;
                    }
                }
            }
        }, uploadOptions);

    }

    /**
     * Builds a key from the given key, "_._" and the reversed absolute path; for key "k" and path
     * "/a/b.jpg" this gives "k_._gpj.b/a/".
     */
    public KeyGenerator initKeyGenerator() {
        KeyGenerator keyGen = new KeyGenerator() {
            @Override
            public String gen(String key, File file) {
                // 由key与反转后的文件绝对路径组成
                return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
            }
        };
        return keyGen;
    }

    /**
     * State is reset before the empty check, and a null or empty list reports success at once with
     * an empty URL list. Each file gets fresh JPEG options without CRC checking and an indexed
     * key, and uses the token from settings.
     */
    public void uploadImages( List<File> files, String folder, UploadCallback uploadCallback) {
        mUrls = new ArrayList<>();
        mUploadCallback = uploadCallback;
        mUploadCounter = 0;
        if(files == null || files.size() == 0){
            if(uploadCallback!=null){
                uploadCallback.success("", new ArrayList<String>());
            }
            return;
        }
        mUploadSize = files.size();
        File file;
        String key;
        UploadManager uploadManager;
        UploadOptions uploadOptions;
        for(int i = 0; i < mUploadSize; i++){
            file = files.get(i);
            uploadManager = getUploadManager();
            uploadOptions = generateUploadOptions(null, "image/jpeg", false);
            key = generateKey(folder, i);
            uploadImage(uploadManager, file, key, SettingPrefUtil.getUploadImageToken(), uploadOptions);
        }
    }

    /**
     * Paths become File objects; a null or empty list reports success with an empty list without
     * calling uploadImages.
     */
    public void uploadImagesByPath( List<String> files, String folder, UploadCallback uploadCallback) {
        List<File> fileList = new ArrayList<>();
        if(files!=null){
            for(String strFile:files){
                File file = new File(strFile);
                fileList.add(file);
            }
        }
        if(fileList.size() == 0){
            if(uploadCallback!=null){
                uploadCallback.success("", new ArrayList<String>());
            }
            return;
        }
        uploadImages(fileList, folder, uploadCallback);
    }


    /**
     * Callbacks for one upload batch, set through uploadImages or setUploadCallback.
     */
    public interface UploadCallback{
        /**
         * 成功
         * @param key
         * @param urls
         */
        void success(String key, List<String> urls);

        /**
         * 失败
         * @param failure
         */
        void failure(String key, String failure);

        /**
         * 进度
         * @param percent
         */
        void progress(String key, double percent);

    }





}
