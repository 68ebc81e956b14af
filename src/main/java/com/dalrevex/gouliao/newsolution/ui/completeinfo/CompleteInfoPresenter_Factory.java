/*
 * Dagger factory that builds a CompleteInfoPresenter from five providers, one per constructor
 * argument. Each get asks every provider for its current value and constructs a new presenter, so
 * whether an instance is reused depends on the scope wrapped around this factory, not on the
 * factory itself. The presenter's constructor reads the stored user and registers with the view,
 * so both happen on each get. The static create only wraps the same five providers.
 */
package com.dalrevex.gouliao.newsolution.ui.completeinfo;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteInfoPresenter_Factory implements Factory<CompleteInfoPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;  private final Provider<UserStorage> userStorageProvider;  private final Provider<AppGlobalDataStorage> appGlobalDataStorageProvider;  private final Provider<CompleteInfoContract.View> completeInfoViewProvider;  private final Provider<Activity> activityProvider;  public CompleteInfoPresenter_Factory(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<UserStorage> userStorageProvider, Provider<AppGlobalDataStorage> appGlobalDataStorageProvider, Provider<CompleteInfoContract.View> completeInfoViewProvider, Provider<Activity> activityProvider) {  
    // These null checks run only when assertions are enabled; with them off, a null provider fails
    // in get instead.
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert appGlobalDataStorageProvider != null;
    this.appGlobalDataStorageProvider = appGlobalDataStorageProvider;
    assert completeInfoViewProvider != null;
    this.completeInfoViewProvider = completeInfoViewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public CompleteInfoPresenter get() {  
    // Argument order must match the presenter's constructor: api, user storage, global data
    // storage, view, activity.
    return new CompleteInfoPresenter(gouLiaoApiProvider.get(), userStorageProvider.get(), appGlobalDataStorageProvider.get(), completeInfoViewProvider.get(), activityProvider.get());
  }

  public static Factory<CompleteInfoPresenter> create(Provider<GouLiaoApi> gouLiaoApiProvider, Provider<UserStorage> userStorageProvider, Provider<AppGlobalDataStorage> appGlobalDataStorageProvider, Provider<CompleteInfoContract.View> completeInfoViewProvider, Provider<Activity> activityProvider) {  
    return new CompleteInfoPresenter_Factory(gouLiaoApiProvider, userStorageProvider, appGlobalDataStorageProvider, completeInfoViewProvider, activityProvider);
  }
}
