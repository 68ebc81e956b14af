/*
 * Factory for WorkGroupPresenter that holds one provider per constructor argument. Each get() call
 * pulls a value from all six providers and builds a new presenter from them. Because the
 * presenter's constructor registers a broadcast receiver and binds itself to the view, every
 * instance this factory creates needs its own dispose call.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroup;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.GroupDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkGroupPresenter_Factory implements Factory<WorkGroupPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<GroupDataStorage> groupDataStorageProvider;

  private final Provider<AppGlobalDataStorage> appGlobalDataStorageProvider;

  /**
   * The view supplied here gets the new presenter assigned through setPresenter during
   * construction.
   */
  private final Provider<WorkGroupContract.View> mineViewProvider;

  /**
   * The activity provided here is cast to BaseExtActivity inside the presenter, so it must be an
   * instance of that class.
   */
  private final Provider<Activity> activityProvider;

  public WorkGroupPresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<GroupDataStorage> groupDataStorageProvider,
      Provider<AppGlobalDataStorage> appGlobalDataStorageProvider,
      Provider<WorkGroupContract.View> mineViewProvider,
      Provider<Activity> activityProvider) {
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert groupDataStorageProvider != null;
    this.groupDataStorageProvider = groupDataStorageProvider;
    assert appGlobalDataStorageProvider != null;
    this.appGlobalDataStorageProvider = appGlobalDataStorageProvider;
    assert mineViewProvider != null;
    this.mineViewProvider = mineViewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public WorkGroupPresenter get() {
    // The arguments are passed in the order the presenter's @Inject constructor declares them:
    // API, user storage, group storage, global storage, view, then activity.
    return new WorkGroupPresenter(
        gouLiaoApiProvider.get(),
        userStorageProvider.get(),
        groupDataStorageProvider.get(),
        appGlobalDataStorageProvider.get(),
        mineViewProvider.get(),
        activityProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is built until get() is called.
   */
  public static Factory<WorkGroupPresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<GroupDataStorage> groupDataStorageProvider,
      Provider<AppGlobalDataStorage> appGlobalDataStorageProvider,
      Provider<WorkGroupContract.View> mineViewProvider,
      Provider<Activity> activityProvider) {
    return new WorkGroupPresenter_Factory(
        gouLiaoApiProvider,
        userStorageProvider,
        groupDataStorageProvider,
        appGlobalDataStorageProvider,
        mineViewProvider,
        activityProvider);
  }
}
