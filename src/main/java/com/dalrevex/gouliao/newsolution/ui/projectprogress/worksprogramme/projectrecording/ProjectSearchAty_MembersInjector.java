/*
 * Supplies a ProjectSearchAty with its mGouLiaoApi reference: create or the constructor keeps a
 * Provider, and injectMembers or the static injectMGouLiaoApi copies one value from it into the
 * field.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectSearchAty_MembersInjector implements MembersInjector<ProjectSearchAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public ProjectSearchAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<ProjectSearchAty> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new ProjectSearchAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(ProjectSearchAty instance) {
    // A null target is rejected here with a clear message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  /**
   * Unlike injectMembers, this static form has no null check, so a null instance fails at the
   * field write.
   */
  public static void injectMGouLiaoApi(
      ProjectSearchAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
