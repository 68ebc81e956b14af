package com.dalrevex.gouliao.newsolution.ui.common.bindimagelist;

import android.content.Context;
import android.widget.ImageView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

/**
 * Read-only image grid of BindImageListHelper: one cell per ImageModel, loaded from its URL (or,
 * when it has none, its local path).
 */
public class ImageListAdapter extends BaseQuickAdapter<ImageModel> {

    public ImageListAdapter(Context context) {
        super(context, R.layout.item_image_list);
    }

    @Override
    public void convert(BaseViewHolder helper, ImageModel item) {
        ImageView ivImage = (ImageView) helper.getView(R.id.iv_image_list);
        String url = item.getImageUrl();
        if (url == null || url.isEmpty()) {
            url = item.getImagePath() == null || item.getImagePath().isEmpty() ? "" : "file://" + item.getImagePath();
        }
        ImageLoaderHelper.loadImage(url, ivImage);
    }
}
