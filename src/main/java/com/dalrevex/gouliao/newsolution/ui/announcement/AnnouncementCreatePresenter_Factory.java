/*
 * Builds a new AnnouncementCreatePresenter from four Providers, taking one value from each on
 * every get call. It keeps no instance, so whether the presenter is shared depends on how the
 * component wraps this factory, and the component wraps it in a caching provider. The presenter's
 * constructor calls setPresenter and setImageListAdapter on the view, so each get has those
 * effects as well.
 */
package com.dalrevex.gouliao.newsolution.ui.announcement;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.GroupDataStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnouncementCreatePresenter_Factory
    implements Factory<AnnouncementCreatePresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;

  private final Provider<GroupDataStorage> groupDataStorageProvider;

  private final Provider<AnnouncementCreateContract.View> viewProvider;

  private final Provider<Activity> activityProvider;

  public AnnouncementCreatePresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<GroupDataStorage> groupDataStorageProvider,
      Provider<AnnouncementCreateContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    // These checks run only when assertions are enabled; with them off a null provider fails at
    // get().
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert groupDataStorageProvider != null;
    this.groupDataStorageProvider = groupDataStorageProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public AnnouncementCreatePresenter get() {
    // The providers are read in the constructor's parameter order: api, storage, view, then
    // activity.
    return new AnnouncementCreatePresenter(
        gouLiaoApiProvider.get(),
        groupDataStorageProvider.get(),
        viewProvider.get(),
        activityProvider.get());
  }

  public static Factory<AnnouncementCreatePresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<GroupDataStorage> groupDataStorageProvider,
      Provider<AnnouncementCreateContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    return new AnnouncementCreatePresenter_Factory(
        gouLiaoApiProvider, groupDataStorageProvider, viewProvider, activityProvider);
  }
}
