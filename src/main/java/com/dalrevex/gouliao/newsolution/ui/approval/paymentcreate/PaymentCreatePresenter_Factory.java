/*
 * Builds a new PaymentCreatePresenter on every get call, pulling each constructor argument from
 * its provider at that moment; the factory itself caches no instance. The asserts reject null
 * providers only when Java assertions are enabled. The static create method is a shortcut for the
 * constructor. Because each call runs the presenter constructor, each call also registers the new
 * presenter with the view it receives.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentCreatePresenter_Factory implements Factory<PaymentCreatePresenter> {
    private final Provider<GouLiaoApi> gouLiaoApiProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<PaymentCreateContract.View> viewProvider;
    private final Provider<Activity> activityProvider;

    public PaymentCreatePresenter_Factory(
            Provider<GouLiaoApi> gouLiaoApiProvider,
            Provider<UserStorage> userStorageProvider,
            Provider<PaymentCreateContract.View> viewProvider,
            Provider<Activity> activityProvider) {
        assert gouLiaoApiProvider != null;
        this.gouLiaoApiProvider = gouLiaoApiProvider;
        assert userStorageProvider != null;
        this.userStorageProvider = userStorageProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public PaymentCreatePresenter get() {
        // The provider order matches the presenter constructor's parameter order: API, user
        // storage, view, activity.
        return new PaymentCreatePresenter(
                gouLiaoApiProvider.get(), userStorageProvider.get(), viewProvider.get(), activityProvider.get());
    }

    public static Factory<PaymentCreatePresenter> create(
            Provider<GouLiaoApi> gouLiaoApiProvider,
            Provider<UserStorage> userStorageProvider,
            Provider<PaymentCreateContract.View> viewProvider,
            Provider<Activity> activityProvider) {
        return new PaymentCreatePresenter_Factory(
                gouLiaoApiProvider, userStorageProvider, viewProvider, activityProvider);
    }
}
