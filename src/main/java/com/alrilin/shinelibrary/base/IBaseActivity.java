package com.alrilin.shinelibrary.base;

import android.os.Bundle;

/**
 * Template steps that BaseFragmentActivity.onCreate runs, in this order.
 */
public interface IBaseActivity {

    /**
     * Sets the content view; the saved state is passed through from onCreate.
     */
    void setRootView(Bundle savedInstanceState);

    void init();

    /**
     * @param extras the intent's extras, null when it carries none
     */
    void initBundle(Bundle extras);

    void initComponent();

    void initListener();
}
