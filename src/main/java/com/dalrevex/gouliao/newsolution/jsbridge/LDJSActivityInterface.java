/*
 * Gives plugins access to the host Activity and its Context.
 */
package com.dalrevex.gouliao.newsolution.jsbridge;

import android.app.Activity;
import android.content.Context;

public interface LDJSActivityInterface {
	
	public Activity getActivity();
	public Context getContext();
}
