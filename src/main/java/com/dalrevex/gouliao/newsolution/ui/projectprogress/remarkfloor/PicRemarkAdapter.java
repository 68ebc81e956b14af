/*
 * Shows one rounded image per URL in the list it is given, each in a layout_buildingphoto row.
 * Rows are recycled through a holder that keeps the ImageView. The list is stored by reference, so
 * a caller that changes it and then notifies the adapter gets the new images.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.List;

/**
 * 创建楼层添加图片
 */
public class PicRemarkAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> img;

    public PicRemarkAdapter(Context context, List<String> list) {
        mContext = context;
        // The list is kept as passed, not copied.
        img = list;
    }

    @Override
    public int getCount() {
        // One row per URL; an empty list gives an empty grid or list.
        return img.size();
    }

    @Override
    public Object getItem(int i) {
        // No item objects and all ids 0; positions identify images.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View contextView, ViewGroup viewGroup) {

        PhotoHolder photoHolder;
        if (contextView == null) {
            contextView = View.inflate(mContext, R.layout.layout_buildingphoto, null);
            photoHolder = new PhotoHolder();
            photoHolder.buildingPhoto = (ImageView) contextView
                    .findViewById(R.id.iv_building_photo);
            contextView.setTag(photoHolder);
        } else {
            photoHolder = (PhotoHolder) contextView.getTag();
        }
        //根据位置获取图片地址
        String imgUrl = img.get(i);

        // The URL goes through getAvatarImageUrl before loading, and the default_error drawable is
        // passed for both image options of getRoundImage.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(imgUrl), photoHolder.buildingPhoto, ImageLoaderHelper.getRoundImage(R.drawable.default_error, R.drawable.default_error), null);
        return contextView;
    }

    static class PhotoHolder {
        ImageView buildingPhoto;
    }
}
