/*
 * Lays out up to nine network images in a grid of square cells, each a third of the view's width,
 * with three columns (two for exactly four images), and loads each image through a Volley
 * ImageLoader. setImageList copies the URLs and picks reusable ImageViews, each tagged with its
 * URL. Each measure pass then requests the image for every shown view and records the request, so
 * it can be cancelled on a new list or on detach. A tap goes first to the OnClick callback with an
 * index, then to the OnItemClickListener with the tapped URL.
 */
package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

public class NineImageView extends ViewGroup implements View.OnClickListener {
    /**
     * 图片的间距
     */
    private static final int ITEM_PADDING = 4;

    /**
     * 子view的默认大小
     */
    private static final int ITEM_WIDTH = 300;

    /**
     * Copy of the URLs passed to setImageList; its size drives measuring and layout.
     */
    private ArrayList<String> mLists;

    private List<ImageView> viewList;

    private int mDefaultImageId;

    private int mErrorImageId;

    /**
     * Pending image requests, cancelled on the next setImageList and on detach.
     */
    private List<ImageLoader.ImageContainer> containerList;

    private OnClick onClick;

    private OnItemClickListener mListener;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * 根据Volley 封装的一个加载类
     */
    private ImageLoader mImageLoader;

    /**
     * Pool of ImageViews that only grows; setImageList reuses its first entries by index, and
     * index i shows mLists.get(i).
     */
    private List<ImageView> cacheViewList;

    private static RequestQueue sQueue;

    public NineImageView(Context context) {
        this(context, null);
    }

    public NineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All instances share one request queue; each instance has its own BitmapCache.
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        mImageLoader = new ImageLoader(sQueue, new BitmapCache());

        cacheViewList = new ArrayList<ImageView>();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mLists != null && mLists.size() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int size = mLists.size();
            int height;
            // Height follows the row count: a width of 900 gives 300 for up to three images, 600
            // for four to six, and 900 for seven or more.
            if(size <= 3){
                height = width / 3;
            }else if(size <= 6){
                height = width * 2 / 3;
            }else{
                height = width;
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // Runs on every measure pass, so each pass issues a fresh request for each shown view and
        // appends another container.
        startReqeustImage();
    }

    /**
     * 开始请求网络图片
     */
    private void startReqeustImage() {
        if (viewList != null) {
            for (ImageView image : viewList) {
                requestImageFromNetWork(image);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (mLists != null && mLists.size() > 0) {
            // Cells are square and a third of the width, regardless of the measured height or the
            // image count.
            int width = (r - l) / 3;
            int height = width;


            layoutItemImage(width, height);
        }

    }

    /**
     * 布局子view
     *
     * @param width
     * @param height
     */
    private void layoutItemImage(int width, int height) {

        int size = mLists.size() < 9 ? mLists.size() : 9;
        // Four images use two columns, forming a 2x2 block in the left two thirds; other counts
        // fill rows of three.
        int mod = size == 4 ? 2 : 3;
        for (int i = 0; i < size; i++) {
            // Each cell is inset by ITEM_PADDING pixels on every side, leaving 8 between
            // neighbours; with 300-pixel cells, index 4 in three columns spans 304 to 596 both
            // horizontally and vertically.
            int l = i % mod * width + ITEM_PADDING;
            int t = i / mod * height + ITEM_PADDING;
            int r = (i % mod + 1) * width - ITEM_PADDING;
            int b = (i / mod + 1) * height - ITEM_PADDING;
            viewList.get(i).layout(l, t, r, b);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (containerList != null && containerList.size() > 0) {
            for (ImageLoader.ImageContainer container : containerList) {
                // Cancelling stops callbacks from reaching the image views after the grid leaves
                // the window.
                container.cancelRequest();
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        this.invalidate();
    }

    /**
     * 设置图片集合
     *
     * @param lists
     * @param defaultImage
     * @param errorImage
     */
    public void setImageList(ArrayList<String> lists, int defaultImage, int errorImage) {
        // 移除所有子View
        removeAllViews();

        // If either resource id is 0, the method returns after removing the children, before
        // anything else is stored.
        if (defaultImage == 0 || errorImage == 0) {
        	return;
        }

        mDefaultImageId = defaultImage;
        mErrorImageId = errorImage;

        if (mLists == null) {
            mLists = new ArrayList<String>();
        } else {
            mLists.clear();
        }
        // The URLs are copied, so later changes to the caller's list do not alter the grid.
        mLists.addAll(lists);

        if (viewList == null) {
            viewList = new ArrayList<ImageView>();
        } else {
            viewList.clear();
        }

        if (containerList == null) {
            containerList = new ArrayList<ImageLoader.ImageContainer>();
        } else {
            // Requests from the previous list are cancelled so late responses do not land on
            // reused views.
            for (ImageLoader.ImageContainer container : containerList) {
                container.cancelRequest();
            }
            containerList.clear();
        }

        // Lists longer than nine show only their first nine URLs.
        int size = mLists.size() < 9 ? mLists.size() : 9;
        if (size > cacheViewList.size()) {
            int add = size - cacheViewList.size();
            for (int i = 0; i < add; i++) {
                ImageView ivImage = new ImageView(getContext());
                ivImage.setImageResource(mDefaultImageId);
                ivImage.setOnClickListener(this);
                ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cacheViewList.add(ivImage);
            }
        }

        for (int i = 0; i < size; i++) {
            ImageView ivImage = cacheViewList.get(i);
            ivImage.setImageResource(mDefaultImageId);
            // The tag carries the URL that requestImageFromNetWork loads and that onClick reports.
            ivImage.setTag(mLists.get(i));
            // Replaces the listener set when the view was created; the index refers to lists as
            // the caller passed it.
            ivImage.setOnClickListener(new onMyClikListener(lists, i));
            viewList.add(ivImage);

            addView(ivImage);
        }
        this.invalidate();
    }

    /**
     * 请求网络图片，并记录请求以便取消
     *
     * @param ivImage
     */
    private void requestImageFromNetWork(final ImageView ivImage) {
        int width = getMeasuredWidth();

        // Before the first measure the decode target is ITEM_WIDTH; afterwards it is one cell, for
        // example 300 for a view 900 wide.
        if (width == 0) {
            width = ITEM_WIDTH;
        } else {
            width /= 3;
        }

        int height = width;

        ImageLoader.ImageContainer container = mImageLoader.get((String) ivImage.getTag(), new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mErrorImageId != 0) {
                    ivImage.setImageResource(mErrorImageId);
                }
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley can report an immediate response with no bitmap while the image loads,
                // and that case keeps the placeholder showing.
                if (response.getBitmap() != null) {
                    ivImage.setImageBitmap(response.getBitmap());
                } else if (mDefaultImageId != 0) {
                    ivImage.setImageResource(mDefaultImageId);
                }
            }
        }, width, height);

        containerList.add(container);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Reports the internal URL list and the URL tagged on the tapped view.
            mListener.onItemClick(this.mLists, (String)v.getTag());
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(ArrayList<String> list, String item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClick {
        public void callBack(ArrayList<String> mLists, int index);
    }

    public class onMyClikListener implements View.OnClickListener {
        ArrayList<String> imgs;
        int i;

        public onMyClikListener(ArrayList<String> mLists, int i) {
            this.imgs = mLists;
            this.i = i;
        }

        @Override
        public void onClick(View v) {
            if (onClick != null) {
                // Both listeners fire on one tap: the index callback first, then the item listener
                // through the outer onClick.
                onClick.callBack(imgs, i);
            }
            NineImageView.this.onClick(v);
        }

    }

}
