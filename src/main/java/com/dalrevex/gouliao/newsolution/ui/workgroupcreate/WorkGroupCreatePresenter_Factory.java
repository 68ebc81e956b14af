/*
 * Builds WorkGroupCreatePresenter from five providers, one for each constructor argument.
 * Providers are stored once, and values are pulled only when get is called. The static create
 * method is the entry point, and its parameter order matches the constructor.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcreate;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkGroupCreatePresenter_Factory implements Factory<WorkGroupCreatePresenter> {
    private final Provider<GouLiaoApi> gouLiaoApiProvider;

    private final Provider<UserStorage> userStorageProvider;

    private final Provider<AppGlobalDataStorage> appGlobalDataStorageProvider;

    private final Provider<WorkGroupCreateContract.View> workGroupModifyViewProvider;

    private final Provider<Activity> activityProvider;


    /**
     * The asserts reject null providers only when assertions are enabled. Otherwise a null shows
     * up as an exception on the first get.
     */
    public WorkGroupCreatePresenter_Factory(
            Provider<GouLiaoApi> gouLiaoApiProvider,
            Provider<UserStorage> userStorageProvider,
            Provider<AppGlobalDataStorage> appGlobalDataStorageProvider,
            Provider<WorkGroupCreateContract.View> workGroupModifyViewProvider,
            Provider<Activity> activityProvider) {
        assert gouLiaoApiProvider != null;
        this.gouLiaoApiProvider = gouLiaoApiProvider;
        assert userStorageProvider != null;
        this.userStorageProvider = userStorageProvider;
        assert appGlobalDataStorageProvider != null;
        this.appGlobalDataStorageProvider = appGlobalDataStorageProvider;
        assert workGroupModifyViewProvider != null;
        this.workGroupModifyViewProvider = workGroupModifyViewProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public WorkGroupCreatePresenter get() {
        // Each call builds a new presenter and asks every provider for a fresh value, in
        // constructor order: API, user storage, global storage, view, activity. The presenter
        // constructor then calls back into the view through setPresenter.
        return new WorkGroupCreatePresenter(
                gouLiaoApiProvider.get(),
                userStorageProvider.get(),
                appGlobalDataStorageProvider.get(),
                workGroupModifyViewProvider.get(),
                activityProvider.get());
    }

    /**
     * Only wraps the providers. No dependency is resolved until get is called.
     */
    public static Factory<WorkGroupCreatePresenter> create(Provider<GouLiaoApi> gouLiaoApiProvider,
                                                           Provider<UserStorage> userStorageProvider,
                                                           Provider<AppGlobalDataStorage> appGlobalDataStorageProvider,
                                                           Provider<WorkGroupCreateContract.View> workGroupModifyViewProvider,
                                                           Provider<Activity> activityProvider) {
        return new WorkGroupCreatePresenter_Factory(
                gouLiaoApiProvider,
                userStorageProvider,
                appGlobalDataStorageProvider,
                workGroupModifyViewProvider,
                activityProvider);
    }
}
