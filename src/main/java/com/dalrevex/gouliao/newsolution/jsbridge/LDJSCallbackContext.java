package com.dalrevex.gouliao.newsolution.jsbridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Answers one call from a page: it runs the page's LDJSBridge.callbackFromNative(callbackId,
 * result) with the result as a JSON object or a number. The answer is posted to the web view, so
 * it may be given from any thread.
 */
public class LDJSCallbackContext {

    static final String JS_CALLBACK = "LDJSBridge.callbackFromNative";

    private final String mCallbackId;
    private final WebView mWebView;

    public LDJSCallbackContext(String callbackId, WebView webView) {
        mCallbackId = callbackId;
        mWebView = webView;
    }

    public void success(JSONObject message) {
        send(message == null ? "{}" : message.toString());
    }

    public void success(int message) {
        send(String.valueOf(message));
    }

    /**
     * The script that hands result (JSON text) to the page's callback.
     */
    String script(String result) {
        return "javascript:" + JS_CALLBACK + "(" + JSONObject.quote(mCallbackId) + "," + result + ");";
    }

    private void send(String result) {
        if (mWebView == null) {
            return;
        }
        final String js = script(result);
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(js);
            }
        });
    }
}
