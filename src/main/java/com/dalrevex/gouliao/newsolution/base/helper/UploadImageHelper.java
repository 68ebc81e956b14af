/*
 * Compresses local images and uploads them through QiniuHelper into the folder named by mFileKey,
 * returning the list of public URLs to the listener. Unlike UploadImageAndPostHelper, nothing is
 * posted afterwards; callbacks use the listener passed to each call rather than the stored field.
 */
package com.dalrevex.gouliao.newsolution.base.helper;

import android.app.Activity;

import com.alrilin.shinelibrary.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadImageHelper {


    private Activity mActivity;
    private String mFileKey;

    public UploadImageHelper(Activity activity, String fileKey){
        mActivity = activity;
        mFileKey = fileKey;
    }

    /**
     * Uploads go under the "image" folder when no file key is given.
     */
    public UploadImageHelper(Activity activity){
        mActivity = activity;
        mFileKey = "image";
    }

    private UploadImageListener mUploadImageListener;


    public void uploadImage(ArrayList<String> resultList, final UploadImageListener uploadImageListener){
        this.mUploadImageListener = uploadImageListener;
        CompressorHelper compressorHelper = new CompressorHelper(mActivity);
        compressorHelper.execute(resultList, new CompressorHelper.CompressorListener() {
            @Override
            public void onSuccess(ArrayList<File> files) {
                saveData(files, uploadImageListener);
            }

            @Override
            public void failure(String message) {
                if(uploadImageListener!=null){
                    uploadImageListener.onFailure();
                }
            }
        });
    }

    /**
     * A null or empty path passes an empty list to the compressor.
     */
    public void uploadImage(String imgUrl, final UploadImageListener uploadImageListener){
        this.mUploadImageListener = uploadImageListener;
        CompressorHelper compressorHelper = new CompressorHelper(mActivity);
        ArrayList<String> resultList = new ArrayList<>();
        if(!StringUtils.checkEmpty(imgUrl)){
            resultList.add(imgUrl);
        }
        compressorHelper.execute(resultList, new CompressorHelper.CompressorListener() {
            @Override
            public void onSuccess(ArrayList<File> files) {
                saveData(files, uploadImageListener);
            }

            @Override
            public void failure(String message) {
                if(uploadImageListener!=null){
                    uploadImageListener.onFailure();
                }
            }
        });
    }

    public static interface UploadImageListener{
        void onSuccess(List<String> urls);
        void onFailure();
    }


    /**
     * mFileKey becomes the folder part of each upload key, so keys look like folder/hash.jpg, and
     * the URL list from QiniuHelper is handed on unchanged.
     */
    private void saveData(ArrayList<File> files, final UploadImageListener uploadImageListener){
        QiniuHelper qiniuHelper = QiniuHelper.getInstance();
        qiniuHelper.uploadImages(files, mFileKey, new QiniuHelper.UploadCallback() {
            @Override
            public void success(String key, List<String> arrayList) {
                if(uploadImageListener!=null){
                    uploadImageListener.onSuccess(arrayList);
                }
            }

            @Override
            public void failure(String key, String failure) {
                if(uploadImageListener!=null){
                    uploadImageListener.onFailure();
                }
            }

            @Override
            public void progress(String key, double percent) {

            }
        });
    }
}
