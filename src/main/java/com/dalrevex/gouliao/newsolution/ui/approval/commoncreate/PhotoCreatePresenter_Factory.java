/*
 * Factory that builds a new PhotoCreatePresenter on each get call, taking the API, view and
 * activity from their providers at that moment. Because the presenter's constructor registers with
 * the view and creates its helpers at once, every get call repeats that setup on the view it
 * receives. create only wraps the three providers in a new factory.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoCreatePresenter_Factory implements Factory<PhotoCreatePresenter> {

    private final Provider<GouLiaoApi> gouLiaoApiProvider;

    private final Provider<PhotoCreateContract.View> viewProvider;

    private final Provider<Activity> activityProvider;

    public PhotoCreatePresenter_Factory(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<PhotoCreateContract.View> viewProvider, Provider<Activity> activityProvider) {
        // These asserts check the providers only when assertions are enabled.
        assert gouLiaoApiProvider != null;
        this.gouLiaoApiProvider = gouLiaoApiProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public PhotoCreatePresenter get() {
        // Arguments follow the constructor order: API, view, activity.
        return new PhotoCreatePresenter(gouLiaoApiProvider.get(), viewProvider.get(), activityProvider.get());
    }

    public static Factory<PhotoCreatePresenter> create(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<PhotoCreateContract.View> viewProvider, Provider<Activity> activityProvider) {
        return new PhotoCreatePresenter_Factory(gouLiaoApiProvider, viewProvider, activityProvider);
    }

}
