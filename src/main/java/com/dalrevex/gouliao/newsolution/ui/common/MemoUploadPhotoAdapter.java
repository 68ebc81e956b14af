package com.dalrevex.gouliao.newsolution.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.PicItem;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 百宝箱备忘录编辑添加图片
 */
public class MemoUploadPhotoAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<PicItem> mDatas;
    private OnClickLitener mOnClickLitener;
    private MyImageLoadingListener mMyImageLoadingListener;
    /**
     * Bitmaps from finished URL loads, keyed by image URI; local-path loads never land here.
     */
    private HashMap<String, Bitmap> mBitmapList;

    /**
     * Returns the live map itself, so callers see later loads and removals.
     */
    public HashMap<String, Bitmap> getBitmapList() {
        return mBitmapList;
    }

    public void setDatas(List<PicItem> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<PicItem> getDatas() {
        return mDatas;
    }

    public void setOnClickLitener(OnClickLitener onClickLitener) {
        mOnClickLitener = onClickLitener;
    }

    private OnRefreshView mOnRefreshView;

    public void setOnRefreshView(OnRefreshView onRefreshView) {
        mOnRefreshView = onRefreshView;
    }

    private OnItemAction mOnItemAction;

    public void setOnItemAction(OnItemAction onItemAction) {
        mOnItemAction = onItemAction;
    }

    public MemoUploadPhotoAdapter(Context context, List<PicItem> datats) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mBitmapList = new HashMap<>();
        mMyImageLoadingListener = new MyImageLoadingListener();
    }

    @Override
    public int getCount() {
        // Adds one cell for the add tile unless nine photos are present: 3 photos give 4 cells, 9
        // give 9, and null data gives 0.
        return mDatas == null ? 0 : mDatas.size() == 9 ? mDatas.size() : (mDatas.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        // Valid only for photo positions; the add tile's position equals mDatas.size() and would
        // be out of range.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // The add tile is the last cell, and only while fewer than nine photos are shown.
        if (position == getCount() - 1 && mDatas.size() != 9) {
            view = mInflater.inflate(R.layout.item_memo_pic_add, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickLitener != null)
                        mOnClickLitener.onItemClick(v);
                }
            });
        } else {
            view = mInflater.inflate(R.layout.item_memo_pic, null);
            ImageView pic = (ImageView) view.findViewById(R.id.pic);
            ImageButton del = (ImageButton) view.findViewById(R.id.delete);
            final PicItem picItem = (PicItem) getItem(position);
            String bitmap = picItem.getBitmap();
            if (bitmap != null) {
                // A local path is loaded without the listener, so its bitmap is not stored in
                // mBitmapList.
                ImageLoaderHelper.loadImage("file:///" + bitmap, pic);
            } else {
                ImageLoaderHelper.loadImage(picItem.getUrl(), pic, mMyImageLoadingListener);
            }
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when this view was bound, directly from the
                    // list that setDatas or the constructor received.
                    mDatas.remove(position);
                    if (mOnRefreshView != null) {
                        mOnRefreshView.onRefresh();
                    }
                    // The cached bitmap is dropped only when an OnItemAction is set, and then by
                    // the item's URL.
                    if (mOnItemAction != null) {
                        mOnItemAction.onRemove(picItem.getUrl());
                        if (mBitmapList.containsKey(picItem.getUrl())) {
                            mBitmapList.remove(picItem.getUrl());
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    public interface OnItemAction {
        void onRemove(String key);
    }

    public interface OnRefreshView {
        void onRefresh();
    }

    public interface OnClickLitener {
        void onItemClick(View view);
    }

    private class MyImageLoadingListener extends SimpleImageLoadingListener {

        /**
         * URIs already faded in, kept in a synchronized list because load callbacks may come from
         * other threads.
         */
        public final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                // Every finished load overwrites the map entry, but the 100 ms fade runs only on a
                // URI's first display.
                mBitmapList.put(imageUri, loadedImage);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 100);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
