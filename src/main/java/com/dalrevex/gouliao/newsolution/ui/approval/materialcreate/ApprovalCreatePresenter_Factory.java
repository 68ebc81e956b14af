/*
 * Supplies ApprovalCreatePresenter instances to Dagger from three providers held in fields. Each
 * get() call asks every provider for a value and passes the API client, view and Activity, in that
 * order, to a new presenter constructor. The static create method only wraps the constructor.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovalCreatePresenter_Factory implements Factory<ApprovalCreatePresenter> {
    private final Provider<GouLiaoApi> gouLiaoApiProvider;
    private final Provider<ApprovalCreateContract.View> approvalCreateViewProvider;
    private final Provider<Activity> activityProvider;

    public ApprovalCreatePresenter_Factory(Provider<GouLiaoApi> gouLiaoApiProvider
        , Provider<ApprovalCreateContract.View> approvalCreateViewProvider
        , Provider<Activity> activityProvider) {
        // The asserts run only when Java assertions are enabled. Otherwise a null provider is
        // stored and the failure appears on the first get().
        assert gouLiaoApiProvider != null;
        this.gouLiaoApiProvider = gouLiaoApiProvider;
        assert approvalCreateViewProvider != null;
        this.approvalCreateViewProvider = approvalCreateViewProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public ApprovalCreatePresenter get() {
        // Nothing is cached, so every call builds a separate presenter from whatever the providers
        // return at that moment.
        return new ApprovalCreatePresenter(gouLiaoApiProvider.get(), approvalCreateViewProvider.get(), activityProvider.get());
    }

    public static Factory<ApprovalCreatePresenter> create(Provider<GouLiaoApi> gouLiaoApiProvider
        , Provider<ApprovalCreateContract.View> approvalCreateViewProvider
        , Provider<Activity> activityProvider) {
        return new ApprovalCreatePresenter_Factory(gouLiaoApiProvider, approvalCreateViewProvider, activityProvider);
    }
}
