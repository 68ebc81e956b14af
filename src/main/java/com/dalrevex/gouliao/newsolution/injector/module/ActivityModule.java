/*
 * Dagger module that binds the single Activity given to its constructor, under the per-activity
 * scope.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    /**
     * Not checked for null here; a null activity only shows up when the factory's get() rejects it
     * with NullPointerException.
     */
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    /**
     * Always returns the activity given to the constructor.
     */
    @PerActivity
    @Provides
    public Activity provideActivity() {
        return mActivity;
    }
}
