/*
 * Creates an UpdateSingleDataPresenter by taking one value from each of four providers, in the
 * constructor's order: API, user storage, view, activity. Each get builds a new presenter; the
 * component shares one instance per component only by wrapping this factory in DoubleCheck.
 */
package com.dalrevex.gouliao.newsolution.ui.updatesingledata;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateSingleDataPresenter_Factory
    implements Factory<UpdateSingleDataPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<UpdateSingleDataContract.View> updateSingleDataViewProvider;

  private final Provider<Activity> activityProvider;

  public UpdateSingleDataPresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<UpdateSingleDataContract.View> updateSingleDataViewProvider,
      Provider<Activity> activityProvider) {
    // These asserts take effect only when assertions are enabled; otherwise a null provider is
    // stored and fails with a NullPointerException at get.
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert updateSingleDataViewProvider != null;
    this.updateSingleDataViewProvider = updateSingleDataViewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public UpdateSingleDataPresenter get() {
    // The presenter constructor also reads the user from storage and registers itself on the view,
    // so each get repeats those effects.
    return new UpdateSingleDataPresenter(
        gouLiaoApiProvider.get(),
        userStorageProvider.get(),
        updateSingleDataViewProvider.get(),
        activityProvider.get());
  }

  public static Factory<UpdateSingleDataPresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<UpdateSingleDataContract.View> updateSingleDataViewProvider,
      Provider<Activity> activityProvider) {
    return new UpdateSingleDataPresenter_Factory(
        gouLiaoApiProvider, userStorageProvider, updateSingleDataViewProvider, activityProvider);
  }
}
