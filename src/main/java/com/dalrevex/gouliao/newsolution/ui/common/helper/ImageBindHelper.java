/*
 * Manages up to nine attached photos. initUploadPhotoData creates the photo list and its
 * MemoUploadPhotoAdapter, and wires taps to open the multi-image selector with the current paths.
 * requestAction takes the selector's result and rebuilds the list. initUploadPhotoData must run
 * before requestAction, since it creates the list and adapter that requestAction fills.
 */
package com.dalrevex.gouliao.newsolution.ui.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrevex.gouliao.common.beans.PicItem;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加附件帮助类
 */
public class ImageBindHelper {
    private Activity mActivity;
    private MemoUploadPhotoAdapter mUploadPhotoAdapter;
    private ArrayList<String> mResultList;
    private List<PicItem> mUploadPhotoList;

    public ImageBindHelper(Activity activity) {
        mResultList = new ArrayList<>();
        mActivity = activity;
    }

    public ArrayList<String> getImageList() {
        return mResultList;
    }

    public void requestAction(Intent data) {
        Bundle bundle = data.getExtras();

        if (bundle != null) {
            mUploadPhotoList.clear();
            // The selector's path list replaces mResultList and is what the next selector launch
            // receives as the current selection.
            mResultList = bundle.getStringArrayList("select_result");
            // 设置选中的图片到图片列表中

            for (String picPath : mResultList) {
                if (null != picPath) {
                    // Each item gets the current time and the same path for both of its string
                    // arguments.
                    PicItem picItem = new PicItem(System.currentTimeMillis(), picPath, picPath);

                    // The cap is checked before each insert and every item goes to the front. With
                    // ten paths, the first nine are kept in reverse order and the tenth is
                    // dropped.
                    if (mUploadPhotoList.size() < 9) {
                        mUploadPhotoList.add(0, picItem);
                    }
                }
            }
            mUploadPhotoAdapter.setDatas(mUploadPhotoList);
            mUploadPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化 附件中的mUploadPhotoAdapter的数据
     */
    public MemoUploadPhotoAdapter initUploadPhotoData() {
        mUploadPhotoList = new ArrayList<PicItem>();
        // 设置适配器
        mUploadPhotoAdapter = new MemoUploadPhotoAdapter(mActivity, mUploadPhotoList);
        // 点击事件，调用图片选择器
        mUploadPhotoAdapter.setOnClickLitener(new MemoUploadPhotoAdapter.OnClickLitener() {
            @Override
            public void onItemClick(View view) {
                // Allows at most nine images and passes the paths already chosen.
                ImageSelectorHelper.getInstance(mActivity).executeMultiImage(9, mResultList);
            }
        });

        // 数据发生改变时的回调
        mUploadPhotoAdapter.setOnRefreshView(new MemoUploadPhotoAdapter.OnRefreshView() {
            @Override
            public void onRefresh() {

            }
        });

        // 删除照片的时候，删除对应的图片路径
        mUploadPhotoAdapter.setOnItemAction(new MemoUploadPhotoAdapter.OnItemAction() {
            @Override
            public void onRemove(String picUrl) {
                if (mResultList.contains(picUrl)) {
                    mResultList.remove(picUrl);
                }

                if (mUploadPhotoList.contains(picUrl)) {
                    mUploadPhotoList.remove(picUrl);
                }
            }
        });

        return mUploadPhotoAdapter;
    }

}
