/*
 * Fills the presenter field of an UpdateSingleDataActivity from a provider, writing the field
 * directly, so it must be visible from this package. Each injection calls get once; whether two
 * activities share a presenter follows from the provider given at creation.
 */
package com.dalrevex.gouliao.newsolution.ui.updatesingledata;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateSingleDataActivity_MembersInjector
    implements MembersInjector<UpdateSingleDataActivity> {
  private final Provider<UpdateSingleDataPresenter> mUpdateSingleDataPresenterProvider;

  public UpdateSingleDataActivity_MembersInjector(
      Provider<UpdateSingleDataPresenter> mUpdateSingleDataPresenterProvider) {
    assert mUpdateSingleDataPresenterProvider != null;
    this.mUpdateSingleDataPresenterProvider = mUpdateSingleDataPresenterProvider;
  }

  public static MembersInjector<UpdateSingleDataActivity> create(
      Provider<UpdateSingleDataPresenter> mUpdateSingleDataPresenterProvider) {
    return new UpdateSingleDataActivity_MembersInjector(mUpdateSingleDataPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateSingleDataActivity instance) {
    // A null activity fails with an explicit NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUpdateSingleDataPresenter = mUpdateSingleDataPresenterProvider.get();
  }

  public static void injectMUpdateSingleDataPresenter(
      UpdateSingleDataActivity instance,
      Provider<UpdateSingleDataPresenter> mUpdateSingleDataPresenterProvider) {
    instance.mUpdateSingleDataPresenter = mUpdateSingleDataPresenterProvider.get();
  }
}
