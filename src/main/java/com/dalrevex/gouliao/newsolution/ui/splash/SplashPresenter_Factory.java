/*
 * Builds a SplashPresenter on demand by taking one value from each of five providers and passing
 * them to its constructor in a fixed order: API, user storage, splash view, context, activity. The
 * factory keeps no instance, so whether repeated get calls share a presenter depends on the
 * providers and on any caching wrapper placed around it.
 */
package com.dalrevex.gouliao.newsolution.ui.splash;

import android.app.Activity;
import android.content.Context;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<SplashContract.View> splashViewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Activity> activityProvider;

  public SplashPresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<SplashContract.View> splashViewProvider,
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at get, with a NullPointerException.
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert splashViewProvider != null;
    this.splashViewProvider = splashViewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public SplashPresenter get() {
    // Every call asks all five providers again before constructing a new presenter.
    return new SplashPresenter(
        gouLiaoApiProvider.get(),
        userStorageProvider.get(),
        splashViewProvider.get(),
        contextProvider.get(),
        activityProvider.get());
  }

  public static Factory<SplashPresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<SplashContract.View> splashViewProvider,
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider) {
    return new SplashPresenter_Factory(
        gouLiaoApiProvider, userStorageProvider, splashViewProvider, contextProvider, activityProvider);
  }
}
