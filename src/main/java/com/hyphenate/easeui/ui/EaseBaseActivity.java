package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.hyphenate.easeui.controller.EaseUI;

/**
 * Base of the chat UI's own screens: makes sure the chat UI has its context (settings, receipt
 * database) before the screen uses it.
 */
public class EaseBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EaseUI.getInstance().init(this);
    }

    /**
     * Back button of the chat UI's title bars.
     */
    public void back(View view) {
        finish();
    }
}
