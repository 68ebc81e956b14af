package com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The ACKs (11001) built since the last flush, by their LocalID, before AckSaveTask writes them to
 * DbCache; plus the keys of every ACK built. Both maps are read and changed from the main thread
 * and the pool, so they are concurrent.
 */
public class MemoryCache {

    private static final ConcurrentHashMap<String, ACKModule> ACK_MAP = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, String> ACK_KEY_MAP = new ConcurrentHashMap<>();

    private MemoryCache() {
    }

    public static ConcurrentHashMap<String, ACKModule> getACKMap() {
        return ACK_MAP;
    }

    public static ConcurrentHashMap<String, String> getACKMsgkeyMap() {
        return ACK_KEY_MAP;
    }

    public static int getMapSize() {
        return ACK_MAP.size();
    }
}
