/*
 * Hands out one lazily created shared instance from a synchronized getter, and its init method has
 * an empty body.
 */
package com.dalrevex.gouliao.newsolution.base.chatextension.sync;

/**
 * 应用级数据同步
 */
public class SyncUserManager {
    public static SyncUserManager mInstance;

    public static synchronized SyncUserManager getInstance() {
        if (null == mInstance) {
            mInstance = new SyncUserManager();
        }
        return mInstance;
    }

    public void init() {
    }

}
