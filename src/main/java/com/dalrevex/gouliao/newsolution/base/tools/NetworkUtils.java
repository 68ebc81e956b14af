/*
 * Static, non-instantiable wrapper that reports whether the device has a network connection by
 * passing the context to NetUtil.isHasNet.
 */
package com.dalrevex.gouliao.newsolution.base.tools;

import android.content.Context;

import com.dalrevex.gouliao.common.base.tools.NetUtil;

/**
 * Network state for the weather screens.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.isHasNet(context);
    }
}
