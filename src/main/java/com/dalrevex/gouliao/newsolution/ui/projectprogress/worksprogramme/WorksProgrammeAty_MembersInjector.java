/*
 * Fills the activity's API field from a Provider. injectMembers rejects a null activity and takes
 * a fresh value from the provider on each call.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorksProgrammeAty_MembersInjector implements MembersInjector<WorksProgrammeAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public WorksProgrammeAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<WorksProgrammeAty> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new WorksProgrammeAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(WorksProgrammeAty instance) {
    if (instance == null) {
      // A null instance fails at once, not later when the field is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  /**
   * Sets the same field without the null check, so a null instance throws on the assignment
   * itself.
   */
  public static void injectMGouLiaoApi(WorksProgrammeAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
