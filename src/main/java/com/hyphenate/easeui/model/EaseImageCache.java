package com.hyphenate.easeui.model;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Thumbnails decoded for the chat screens, by file path, within an eighth of the heap.
 */
public class EaseImageCache {

    private static EaseImageCache instance;

    private final LruCache<String, Bitmap> cache;

    private EaseImageCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Math.max(1, bitmap.getRowBytes() * bitmap.getHeight() / 1024);
            }
        };
    }

    public static synchronized EaseImageCache getInstance() {
        if (instance == null) {
            instance = new EaseImageCache();
        }
        return instance;
    }

    /**
     * The cached bitmap of this path, or null.
     */
    public Bitmap get(String path) {
        return path == null ? null : cache.get(path);
    }

    public Bitmap put(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return null;
        }
        return cache.put(path, bitmap);
    }
}
