/*
 * Builds a list of ImageModel items and shows it in a GridView through an ImageListAdapter, and
 * can open PhotoActivity when an item is tapped. Calls are chained: newInstance, then convert,
 * then optionally bindImageUrl and isEmpty, and last bindControl. convert must come first because
 * it creates the list that the other steps read and extend.
 */
package com.dalrevex.gouliao.newsolution.ui.common.bindimagelist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class BindImageListHelper {
    private Context mContext;
    private List<ImageModel> mImageList;
    private GridView mGridView;

    public BindImageListHelper(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list on each call. Each item is inserted at index 0, which reverses the input:
     * images A, B, C come out as C, B, A, each with an empty local path.
     */
    public BindImageListHelper convert(List<OrderDetailBean.ImgList> imageList) {
        mImageList = new ArrayList<>();

        for(OrderDetailBean.ImgList image : imageList) {
            ImageModel imageModel = new ImageModel(image.getImg(), "");
            mImageList.add(0, imageModel);
        }
        return this;
    }

    /**
     * Appends after the converted items and keeps the given order.
     */
    public BindImageListHelper bindImageUrl(List<ImageModel> imageList) {
        mImageList.addAll(imageList);
        return this;
    }

    public static BindImageListHelper newInstance(Context context) {
        return new BindImageListHelper(context);
    }

    public BindImageListHelper isEmpty(ImageView ivEmptyList) {
        // Hides the view when the list is empty and shows it otherwise.
        ivEmptyList.setVisibility(0 == mImageList.size() ? View.GONE : View.VISIBLE);
        return this;
    }

    public void bindControl(GridView gridView) {
        ImageListAdapter imageListAdapter = new ImageListAdapter(mContext);
        gridView.setAdapter(imageListAdapter);
        imageListAdapter.setDatas(mImageList);
    }

    public void bindControl(GridView gridView, boolean isShowBigImage) {
        bindControl(gridView);
        if(isShowBigImage) {

            // The URLs are collected when the item is tapped, so items added to the list after
            // binding are included, and the tapped position indexes this same list.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> imgs = new ArrayList<>();
                    for(int i = 0; i < mImageList.size(); i++) {
                        imgs.add(mImageList.get(i).getImageUrl());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list", imgs);
                    bundle.putInt("pos", position);
                    IntentUtils.showActivity(mContext, PhotoActivity.class, bundle);
                }
            });
        }
    }
}
