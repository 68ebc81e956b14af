/*
 * Builds a WorkGroupModifyPresenter from five providers and reads each of them on every get(). It
 * keeps nothing, so each get() makes a new presenter whose constructor registers with the view.
 * For that reason the component wraps this factory in DoubleCheck to keep one presenter per
 * component.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupmodify;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkGroupModifyPresenter_Factory implements Factory<WorkGroupModifyPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<AppGlobalDataStorage> appGlobalDataStorageProvider;

  private final Provider<WorkGroupModifyContract.View> workGroupModifyViewProvider;

  private final Provider<Activity> activityProvider;

  public WorkGroupModifyPresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppGlobalDataStorage> appGlobalDataStorageProvider,
      Provider<WorkGroupModifyContract.View> workGroupModifyViewProvider,
      Provider<Activity> activityProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is only noticed
    // when get() calls it.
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
  public WorkGroupModifyPresenter get() {
    // Argument order must match the presenter constructor: API, user storage, global storage,
    // view, Activity.
    return new WorkGroupModifyPresenter(
        gouLiaoApiProvider.get(),
        userStorageProvider.get(),
        appGlobalDataStorageProvider.get(),
        workGroupModifyViewProvider.get(),
        activityProvider.get());
  }

  /**
   * Static entry point the component uses; it does the same as the constructor.
   */
  public static Factory<WorkGroupModifyPresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppGlobalDataStorage> appGlobalDataStorageProvider,
      Provider<WorkGroupModifyContract.View> workGroupModifyViewProvider,
      Provider<Activity> activityProvider) {
    return new WorkGroupModifyPresenter_Factory(
        gouLiaoApiProvider,
        userStorageProvider,
        appGlobalDataStorageProvider,
        workGroupModifyViewProvider,
        activityProvider);
  }
}
