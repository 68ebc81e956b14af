/*
 * Shows the fixed help layout, and its back image closes the screen with finish(), so the user
 * returns to the screen that opened it.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalrevex.gouliao.R;

/**
 * 气压计帮助说明页
 */
public class WeatherHelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_help);
        findViewById(R.id.iv_weather_help_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
