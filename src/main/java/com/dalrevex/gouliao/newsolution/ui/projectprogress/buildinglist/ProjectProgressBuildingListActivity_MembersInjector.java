/*
 * Sets the GouLiaoApi field of a ProjectProgressBuildingListActivity from a provider. create wraps
 * the provider. injectMembers rejects a null activity and then writes the field from one provider
 * call. The static injectMGouLiaoApi makes the same write for a caller that holds its own
 * provider.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.buildinglist;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectProgressBuildingListActivity_MembersInjector implements MembersInjector<ProjectProgressBuildingListActivity> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public ProjectProgressBuildingListActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<ProjectProgressBuildingListActivity> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new ProjectProgressBuildingListActivity_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(ProjectProgressBuildingListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection, so each activity receives whatever the provider returns at
    // that moment.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(
      ProjectProgressBuildingListActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
