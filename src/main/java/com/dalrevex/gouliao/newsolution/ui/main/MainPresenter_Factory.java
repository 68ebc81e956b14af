/*
 * Builds a MainPresenter from six providers, one for each constructor parameter. Each get asks
 * every provider again and calls the constructor once more. So, without a scope around this
 * factory, every call makes a new presenter, and that presenter registers itself on the view.
 */
package com.dalrevex.gouliao.newsolution.ui.main;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.AppTipRecordStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;

  private final Provider<GouLiaoZuesApi> gouLiaoZuesApiProvider;

  private final Provider<AppTipRecordStorage> appTipRecordStorageProvider;

  private final Provider<AppGlobalDataStorage> appGlobalDataStorageProvider;

  private final Provider<MainContract.View> mainViewProvider;

  private final Provider<Activity> activityProvider;

  public MainPresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<GouLiaoZuesApi> gouLiaoZuesApiProvider,
      Provider<AppTipRecordStorage> appTipRecordStorageProvider,
      Provider<AppGlobalDataStorage> appGlobalDataStorageProvider,
      Provider<MainContract.View> mainViewProvider,
      Provider<Activity> activityProvider) {
    // These asserts check only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException inside get.
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert gouLiaoZuesApiProvider != null;
    this.gouLiaoZuesApiProvider = gouLiaoZuesApiProvider;
    assert appTipRecordStorageProvider != null;
    this.appTipRecordStorageProvider = appTipRecordStorageProvider;
    assert appGlobalDataStorageProvider != null;
    this.appGlobalDataStorageProvider = appGlobalDataStorageProvider;
    assert mainViewProvider != null;
    this.mainViewProvider = mainViewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainPresenter get() {
    // The arguments must follow the constructor's order: API, other API, tip storage, global
    // storage, view, activity. Two storage providers of distinct types cannot be swapped silently,
    // but a reorder of the constructor must be mirrored here.
    return new MainPresenter(
        gouLiaoApiProvider.get(),
        gouLiaoZuesApiProvider.get(),
        appTipRecordStorageProvider.get(),
        appGlobalDataStorageProvider.get(),
        mainViewProvider.get(),
        activityProvider.get());
  }

  /**
   * Same as the constructor, but returns the value typed as Factory.
   */
  public static Factory<MainPresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<GouLiaoZuesApi> gouLiaoZuesApiProvider,
      Provider<AppTipRecordStorage> appTipRecordStorageProvider,
      Provider<AppGlobalDataStorage> appGlobalDataStorageProvider,
      Provider<MainContract.View> mainViewProvider,
      Provider<Activity> activityProvider) {
    return new MainPresenter_Factory(
        gouLiaoApiProvider,
        gouLiaoZuesApiProvider,
        appTipRecordStorageProvider,
        appGlobalDataStorageProvider,
        mainViewProvider,
        activityProvider);
  }
}
