/*
 * The contract for async request results; each method also gets back the action tag the caller
 * passed in.
 */
package com.dalrevex.gouliao.newsolution.components.okhttp;

public interface HttpRequestCallback {
    void onResultSuccess(Object object,String action);//请求成功回调
    void onFailed(int code,String msg,String action);//失败回调
}
