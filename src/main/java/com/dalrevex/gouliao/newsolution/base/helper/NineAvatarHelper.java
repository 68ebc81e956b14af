/*
 * Builds one grid avatar from up to nine images, either fetched from URLs or decoded from drawable
 * resources. setAvatar resets the shared batch state and starts one asynchronous ImageLoaderHelper
 * load per URL. Every load reports through MyImageLoadingListener into initBitmap, which collects
 * bitmaps by URI; once as many callbacks have arrived as URLs were given, it calls generateAvatar
 * and shows the result on the stored view. generateAvatar reads the tile layout for the image
 * count from the raw data resource, crops each bitmap to its tile, combines them with BitmapUtil
 * and saves the result to a file. The map, counters and view are shared fields, so late callbacks
 * from an earlier batch are counted into the current one.
 */
package com.dalrevex.gouliao.newsolution.base.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.nineavatar.BitmapUtil;
import com.alrilin.shinelibrary.widget.nineavatar.MyBitmapEntity;
import com.alrilin.shinelibrary.widget.nineavatar.PropertiesUtil;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class NineAvatarHelper {
    private List<MyBitmapEntity> mEntityList;
    private Context mContenxt;
    /**
     * Bitmaps of the current batch keyed by image URI; failed loads are stored as null values.
     */
    private HashMap<String, Bitmap> mHashMapBitmapList = new HashMap<>();
    /**
     * Number of URLs in the current batch, compared against mImageCounter to decide when to
     * combine.
     */
    private int mLoadImageCount;
    private int mImageCounter;
    private CircleImageView mDisplayView;
    /**
     * One listener instance serves every load, so all callbacks funnel into the same initBitmap
     * and shared fields.
     */
    private MyImageLoadingListener myImageLoadingListener;

    public NineAvatarHelper(Context context) {
        mContenxt = context;
        register();
    }

    /**
     * Called by the constructor so that setAvatar never passes a null listener to the loader.
     */
    public void register(){
        myImageLoadingListener = new MyImageLoadingListener();
    }

    /**
     * 图片下载完成回调
     */
    private class MyImageLoadingListener extends SimpleImageLoadingListener {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);
            if (loadedImage != null) {
                initBitmap(imageUri, loadedImage);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            super.onLoadingFailed(imageUri, view, failReason);
            // Reporting failures as well keeps the counter moving, so the avatar is still built
            // when one URL cannot be loaded.
            initBitmap(imageUri, null);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            super.onLoadingCancelled(imageUri, view);
            initBitmap(imageUri, null);
        }
    }

    public void setAvatar(List<String> imgUrl, CircleImageView displayView){
        // A null or empty list returns before any state or the view is touched.
        if(imgUrl == null || imgUrl.size() == 0){
            return;
        }
        mLoadImageCount = imgUrl.size();
        if(mLoadImageCount >9){
            Logger.e("imgUrl can not exceed 9");
            return;
        }
        mDisplayView = displayView;
        // Counter and map are reset per call, because initBitmap compares the counter with the new
        // mLoadImageCount.
        mImageCounter = 0;
        mHashMapBitmapList.clear();
        Random random;
        for(String url : imgUrl){
            random = new Random();
            int num = random.nextInt(Integer.MAX_VALUE);
            // Each URL gets its own NonViewAware with a random non-negative number as its id, so
            // the loads are not bound to any view; the ImageSize of 0 by 0 and CROP are passed as
            // given.
            NonViewAware imageAware = new NonViewAware(String.valueOf(num), new ImageSize(0, 0), ViewScaleType.CROP);
            ImageLoaderHelper.loadImage(url,imageAware,myImageLoadingListener);
        }
    }

    /**
     * Copies every map value, null entries from failed loads included, into a list for
     * generateAvatar.
     */
    private ArrayList<Bitmap> hastMapConvertArrary(HashMap<String, Bitmap> hashMap){
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        for(Bitmap bitmap : hashMap.values()){
            bitmapList.add(bitmap);
        }
        return bitmapList;
    }

    /**
     * Returns null for a null or empty list, otherwise the combined bitmap; the tile layout is
     * looked up for the number of bitmaps left after trimming to nine.
     */
    public Bitmap generateAvatar(ArrayList<Bitmap> imgRes){
        Bitmap bitmap = null;
        if(imgRes == null || imgRes.size() == 0){
            return bitmap;
        }
        int count = imgRes.size();
        if(count > 9){
            // Removes from the end of the caller's list until nine remain; for 12 bitmaps it drops
            // indices 11, 10 and 9 and keeps the first nine.
            for(int i = 0;i <count; i++){
                int size = imgRes.size();
                if(size == 9){
                    break;
                }
                imgRes.remove(size - 1);
            }
        }
        count = imgRes.size();
        Bitmap bitmaps[] = new Bitmap[count];
        // The raw data must hold at least count entries for this count, since the loop below reads
        // entry i for every bitmap.
        mEntityList = getBitmapEntitys(count, mContenxt);
        for(int i = 0; i < count; i++){
            // Width is used for both sides, so every tile is cropped square to the entry's width.
            bitmaps[i] = ThumbnailUtils.extractThumbnail(imgRes.get(i), (int) mEntityList.get(i).width, (int) mEntityList.get(i).width);

        }

        try {
            bitmap = BitmapUtil.getCombineBitmaps(mEntityList, bitmaps);
            // File name is the current time string, an underscore and the tile count, such as a
            // time string followed by "_4" for four tiles.
            BitmapUtil.saveMyBitmap(mContenxt, bitmap, DateUtils.getTimeString() + "_" + count);
        } catch (IOException e) {
            Logger.e("save png error");
            e.printStackTrace();
        }finally{
            // Returning from finally hands back the combined bitmap even when saving threw; it
            // stays null only if combining failed.
            return bitmap;
        }

    }

    /**
     * Unlike generateAvatar, which trims, more than nine resources are rejected here with a log
     * entry and a null result.
     */
    public Bitmap generateAvatarWithRes(ArrayList<Integer> imgRes){
        Bitmap bitmap = null;
        if(imgRes == null || imgRes.size() == 0){
            return null;
        }
        if(imgRes.size() > 9){
            Logger.e("imgRes can not exceed 9");
            return bitmap;
        }
        ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
        for(int res: imgRes){
            Bitmap scaledBitmap = BitmapUtil.getScaleBitmap(mContenxt.getResources(), res);
            bitmapArrayList.add(scaledBitmap);
        }
        bitmap = generateAvatar(bitmapArrayList);
        return bitmap;
    }


    /**
     * Each entry separated by ';' becomes one entity whose x, y, width and height are its first
     * four comma-separated numbers; an entry with fewer than four numbers throws.
     */
    private List<MyBitmapEntity> getBitmapEntitys(int count, Context context) {
        List<MyBitmapEntity> mList = new LinkedList<MyBitmapEntity>();
        // 从raw资源中读取不同的图片数量所对应的小图片坐标
        String str = PropertiesUtil.readData(context, count + "", R.raw.data);
        MyBitmapEntity entity = null;
        String[] strlist = str.split(";");
        for (String s : strlist) {
            String[] s2 = s.split(",");
            for (int j = 0; j < s2.length; j++) {
                entity = new MyBitmapEntity();
                entity.x = Float.valueOf(s2[0]);
                entity.y = Float.valueOf(s2[1]);
                entity.width = Float.valueOf(s2[2]);
                entity.height = Float.valueOf(s2[3]);
            }
            mList.add(entity);
        }
        return mList;
    }

    /**
     * Runs once per finished load, including failures and cancellations, which bring a null
     * bitmap. A completed load with a null bitmap is not counted. A repeated URL keeps its first
     * bitmap but still counts. The map is cleared at the start of each setAvatar call, and HashMap
     * order decides slot order.
     */
    private void initBitmap(String imageUri, Bitmap loadedImage){
        mImageCounter++;
        if(!mHashMapBitmapList.containsKey(imageUri)){
            mHashMapBitmapList.put(imageUri,loadedImage);
        }
        // Example: three URLs where one is repeated give a counter of 3 but only two map entries,
        // so the two-tile layout is used.
        if(mImageCounter >= mLoadImageCount){
            Bitmap getBitmap = generateAvatar(hastMapConvertArrary(mHashMapBitmapList));
            mDisplayView.setImageBitmap(getBitmap);
        }
    }
}
