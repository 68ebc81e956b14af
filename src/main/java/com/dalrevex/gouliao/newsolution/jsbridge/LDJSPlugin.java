package com.dalrevex.gouliao.newsolution.jsbridge;

import android.webkit.WebView;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 插件JS接口（JS模块化的基础）。
 * 
 * */
public class LDJSPlugin {
	
	public LDJSActivityInterface activityInterface;			// Bridge
	public WebView webView;

	/**
	 * 插件初始化
	 */
	protected void pluginInitialize() {
	}
		
	/**
	 * 执行JS插件
	 * 
	 * @param realMethod
	 * @param args
	 * @param callbackContext
	 * @return			Whether the action was valid.
	 */
	public boolean execute(String realMethod, LDJSParams args,final HashMap<String,Object> dic_params, LDJSCallbackContext callbackContext) throws JSONException {
		// The default rejects every method. Subclasses return true only for names they handle.
		return false;
	}

	/**
	 * 绑定宿主界面与WebView后初始化插件
	 * 
	 * @param actObj	
	 * @param theWebView
	 */
	public final void privateInitialize(LDJSActivityInterface actObj, WebView theWebView) {
		// Checked only when assertions are enabled. Otherwise a second call silently rebinds the
		// plugin.
		assert activityInterface == null;
		activityInterface = actObj;
		webView = theWebView;
		// Runs after both fields are set, so pluginInitialize may use activityInterface and
		// webView.
		pluginInitialize();
	}
}
