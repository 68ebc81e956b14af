/*
 * Sets the mGouLiaoApi field of a ProjectRecordingFt from a Provider held since construction, as a
 * Dagger MembersInjector. Each injection asks the provider again, so whether instances are shared
 * depends on that provider.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectRecordingFt_MembersInjector implements MembersInjector<ProjectRecordingFt> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public ProjectRecordingFt_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // A Java assert runs only when assertions are enabled, so otherwise a null provider is stored
    // and fails later at get().
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<ProjectRecordingFt> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new ProjectRecordingFt_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(ProjectRecordingFt instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(
      ProjectRecordingFt instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
