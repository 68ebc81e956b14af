/*
 * Dagger factory for MinePresenter: each get call pulls the API, user storage, view and activity
 * from their providers at that moment and passes them to a new presenter, whose constructor then
 * registers itself with the view. The static create method is the usual way in, and it only wraps
 * the four providers.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
    private final Provider<GouLiaoApi> gouLiaoApiProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<MineContract.View> mineViewProvider;
    private final Provider<Activity> activityProvider;

    public MinePresenter_Factory(Provider<GouLiaoApi> gouLiaoApiProvider,
                                   Provider<UserStorage> userStorageProvider,
                                   Provider<MineContract.View> mineViewProvider,
                                   Provider<Activity> activityProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // accepted here and fails later inside get.
        assert gouLiaoApiProvider != null;
        this.gouLiaoApiProvider = gouLiaoApiProvider;
        assert userStorageProvider != null;
        this.userStorageProvider = userStorageProvider;
        assert mineViewProvider != null;
        this.mineViewProvider = mineViewProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public MinePresenter get() {
        // Builds a new presenter on every call and caches nothing here.
        return new MinePresenter(gouLiaoApiProvider.get(), userStorageProvider.get(), mineViewProvider.get(), activityProvider.get());
    }

    public static Factory<MinePresenter> create(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<UserStorage> userStorageProvider, Provider<MineContract.View> mineViewProvider, Provider<Activity> activityProvider) {
        return new MinePresenter_Factory(gouLiaoApiProvider, userStorageProvider, mineViewProvider, activityProvider);
    }
}
