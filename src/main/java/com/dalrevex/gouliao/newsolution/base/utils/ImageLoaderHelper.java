package com.dalrevex.gouliao.newsolution.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalrevex.gouliao.UnionApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads images (http, file:// and drawable:// URIs) into views through Universal Image Loader,
 * cached in memory and on disk. The loader is set up on first use with the application context.
 */
public class ImageLoaderHelper {

    /**
     * Corner radius, in pixels, of getRoundImage's images.
     */
    private static final int ROUND_CORNER_PX = 10;

    private static DisplayImageOptions sDefaultOptions;

    private ImageLoaderHelper() {
    }

    private static ImageLoader loader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            synchronized (ImageLoaderHelper.class) {
                if (!imageLoader.isInited()) {
                    Context context = UnionApplication.getContext();
                    ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                            .threadPriority(Thread.NORM_PRIORITY - 2)
                            .denyCacheImageMultipleSizesInMemory()
                            .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                            .tasksProcessingOrder(QueueProcessingType.LIFO)
                            .defaultDisplayImageOptions(defaultOptions())
                            .build();
                    imageLoader.init(configuration);
                }
            }
        }
        return imageLoader;
    }

    private static DisplayImageOptions defaultOptions() {
        if (sDefaultOptions == null) {
            sDefaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return sDefaultOptions;
    }

    /**
     * Options for avatars and list pictures: rounded corners, loadingRes while loading and
     * defaultRes when the URL is empty or fails.
     */
    public static DisplayImageOptions getRoundImage(int defaultRes, int loadingRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(ROUND_CORNER_PX))
                .build();
    }

    public static void loadImage(String url, ImageView imageView) {
        loader().displayImage(url, imageView, defaultOptions());
    }

    public static void loadImage(String url, ImageView imageView, ImageLoadingListener listener) {
        loader().displayImage(url, imageView, defaultOptions(), listener);
    }

    public static void loadImage(String url, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        loader().displayImage(url, imageView, options == null ? defaultOptions() : options, listener);
    }

    /**
     * Loads into a target that is not a view, for example a NonViewAware whose bitmap the listener
     * takes.
     */
    public static void loadImage(String url, ImageAware imageAware, ImageLoadingListener listener) {
        loader().displayImage(url, imageAware, defaultOptions(), listener);
    }

    /**
     * Empties the memory and disk caches.
     */
    public static void clearCache() {
        ImageLoader imageLoader = loader();
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
    }
}
