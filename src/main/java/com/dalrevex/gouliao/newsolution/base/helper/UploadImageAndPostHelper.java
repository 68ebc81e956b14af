/*
 * Compresses local images, uploads them to the image folder through QiniuHelper, then posts the
 * resulting URLs together with preset form parameters to the address in mPostKey. Control runs
 * uploadImage, then CompressorHelper, then saveData, then clientPost; the listener hears onSuccess
 * with the server response only if that response has status 0, and onFailure for compression,
 * upload, network or status errors. setRequestParams must be called before the upload completes,
 * because clientPost writes the URLs into mParams. The listener is kept in a field, so a second
 * uploadImage call replaces it for both batches.
 */
package com.dalrevex.gouliao.newsolution.base.helper;

import android.content.Context;
import android.os.Message;

import com.hyphenate.easeui.bean.BaseBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadImageAndPostHelper {
    private static final String mDialogrefreshMethod = "uploadImage";
    private Context mContext;

    private UploadImageListener mUploadImageListener;

    private RequestParams mParams;

    /**
     * Used as the address of the final post request.
     */
    private String mPostKey;

    private String mFileKey;

    public UploadImageAndPostHelper(Context context, String postKey, String fileKey){
        mContext = context;
        mPostKey = postKey;
        mFileKey = fileKey;
    }

    /**
     * Builds a fresh RequestParams each call, so earlier parameters are dropped.
     */
    public void setRequestParams(HashMap<String, String> hashMapParams){
        mParams = new RequestParams();
        for (String key : hashMapParams.keySet()) {
            mParams.put(key, hashMapParams.get(key));
        }
    }


    public void uploadImage(ArrayList<String> resultList, final UploadImageListener uploadImageListener){
        this.mUploadImageListener = uploadImageListener;
        CompressorHelper compressorHelper = new CompressorHelper(mContext);
        compressorHelper.execute(resultList, new CompressorHelper.CompressorListener() {
            @Override
            public void onSuccess(ArrayList<File> files) {
                saveData(files);
            }

            @Override
            public void failure(String message) {
                dismissLoading();
                if(mUploadImageListener!=null){
                    mUploadImageListener.onFailure();
                }
            }
        });
    }

    /**
     * A null or empty path passes an empty list to the compressor.
     */
    public void uploadImage(String imgUrl, final UploadImageListener uploadImageListener){
        this.mUploadImageListener = uploadImageListener;
        CompressorHelper compressorHelper = new CompressorHelper(mContext);
        ArrayList<String> resultList = new ArrayList<>();
        if(!StringUtils.checkEmpty(imgUrl)){
            resultList.add(imgUrl);
        }
        compressorHelper.execute(resultList, new CompressorHelper.CompressorListener() {
            @Override
            public void onSuccess(ArrayList<File> files) {
                saveData(files);
            }

            @Override
            public void failure(String message) {
                dismissLoading();
                if(mUploadImageListener!=null){
                    mUploadImageListener.onFailure();
                }
            }
        });
    }

    public static interface UploadImageListener{
        void onSuccess(String successStr);
        void onFailure();
    }


    /**
     * Uploads under the "image" folder through the QiniuHelper singleton, which then holds this
     * batch's callback and counters.
     */
    private void saveData(ArrayList<File> files){
        QiniuHelper qiniuHelper = QiniuHelper.getInstance();
        qiniuHelper.uploadImages(files, "image", new QiniuHelper.UploadCallback() {
            @Override
            public void success(String key, List<String> arrayList) {
                clientPost(arrayList);
            }

            @Override
            public void failure(String key, String failure) {
                if(mUploadImageListener!=null){
                    mUploadImageListener.onFailure();
                }
                dismissLoading();
            }

            @Override
            public void progress(String key, double percent) {

            }
        });
    }


    /**
     * 上传上去后，客户端自己提交数据
     *
     * @param urls
     */
    private void clientPost(final List<String> urls) {
        // The first URL goes under mFileKey and later ones under mFileKey plus the index; with
        // "pic" and two URLs the parameters are "pic" and "pic1".
        for (int i = 0;i < urls.size();i++) {
            if (i == 0) {
                mParams.put(mFileKey, urls.get(i));
            } else {
                mParams.put(mFileKey + i, urls.get(i));
            }

        }
        // The check runs after the URLs are already written into mParams, and it throws inside the
        // upload callback.
        if(StringUtils.checkEmpty(mPostKey)){
            throw new IllegalArgumentException("postKey is empty");
        }
        AsyncHttpClient client1 = new AsyncHttpClient();
        // The timeout is 600000 ms, which is ten minutes.
        client1.setTimeout(600000);
        client1.post(mContext, mPostKey, mParams, new AsyncHttpResponseHandler() {
                    @Override
                    protected void handleFailureMessage(Throwable error, String content) {
                        super.handleFailureMessage(error, content);
                        if(mUploadImageListener!=null){
                            mUploadImageListener.onFailure();
                        }
                    }

                    @Override
                    protected void handleSuccessMessage(int statusCode, String content) {
                        super.handleSuccessMessage(statusCode, content);
                        // Status 0 in the parsed response means success, and the raw content is
                        // passed to the listener; any other status reports onFailure.
                        BaseBean baseBean = (BaseBean) GsonUtils.getObject(content,BaseBean.class);
                        if (baseBean.getStatus() == 0) {
                            if(mUploadImageListener!=null){
                                mUploadImageListener.onSuccess(content);
                            }
                        } else {
                            if(mUploadImageListener!=null){
                                mUploadImageListener.onFailure();
                            }
                        }
                    }

                    @Override
                    protected void handleMessage(Message msg) {
                        super.handleMessage(msg);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish(){
                        super.onFinish();
                    }

                });

    }

    private void dismissLoading(){
    }
}
