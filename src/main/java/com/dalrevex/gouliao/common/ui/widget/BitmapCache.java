/*
 * Volley's ImageLoader looks up getBitmap before loading a URL and calls putBitmap with the
 * decoded result. LruCache drops the least recently used bitmaps once their summed sizeOf exceeds
 * MAX_BYTES.
 */
package com.dalrevex.gouliao.common.ui.widget;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache for Volley's ImageLoader, bounded by the byte size of the cached bitmaps.
 */
public class BitmapCache implements ImageLoader.ImageCache {
    private static final int MAX_BYTES = 10 * 1024 * 1024;

    private final LruCache<String, Bitmap> mCache;

    public BitmapCache() {
        mCache = new LruCache<String, Bitmap>(MAX_BYTES) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // E.g. a 100×100 ARGB_8888 bitmap has 400 row bytes, giving 400 × 100 = 40,000.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }
}
