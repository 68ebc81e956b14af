/*
 * Builds a new SearchPresenter on each get() by pulling the API, user storage, view and activity
 * from their providers. They are passed in the same order as the constructor's parameters. The
 * providers are only stored at construction and read when get() runs, so each dependency is
 * resolved at the moment a presenter is made. The static create method is shorthand for the
 * constructor.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
    private final Provider<GouLiaoApi> gouLiaoApiProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<SearchContract.View> viewProvider;
    private final Provider<Activity> activityProvider;

    public SearchPresenter_Factory(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<UserStorage> userStorageProvider, Provider<SearchContract.View> viewProvider, Provider<Activity> activityProvider) {
        assert (gouLiaoApiProvider != null);
        this.gouLiaoApiProvider = gouLiaoApiProvider;
        assert (userStorageProvider != null);
        this.userStorageProvider = userStorageProvider;
        assert (viewProvider != null);
        this.viewProvider = viewProvider;
        assert (activityProvider != null);
        this.activityProvider = activityProvider;
    }

    @Override
    public SearchPresenter get() {
        // Each get() returns a fresh presenter, and its constructor calls setPresenter on the
        // view, so the view ends up bound to the newest one.
        return new SearchPresenter(this.gouLiaoApiProvider.get(), this.userStorageProvider.get(), this.viewProvider.get(), this.activityProvider.get());
    }

    public static Factory<SearchPresenter> create(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<UserStorage> userStorageProvider, Provider<SearchContract.View> viewProvider, Provider<Activity> activityProvider) {
        return new SearchPresenter_Factory(gouLiaoApiProvider, userStorageProvider, viewProvider, activityProvider);
    }
}
