/*
 * Runs the setup hooks after the platform onCreate, in this order: setRootView with the saved
 * state, init, initBundle with the intent extras, initComponent and initListener. The extras may
 * be null.
 */
package com.alrilin.shinelibrary.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Activity扩展类
 * 
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements IBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRootView(savedInstanceState);

		init();

		initBundle(getIntent().getExtras());
		initComponent();
		initListener();
	}

}
