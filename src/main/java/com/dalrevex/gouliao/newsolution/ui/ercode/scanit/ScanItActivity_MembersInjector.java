/*
 * Fills ScanItActivity's presenter field from a provider; injectMembers rejects a null activity,
 * while the static helper assigns the field directly without that check.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.scanit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanItActivity_MembersInjector implements MembersInjector<ScanItActivity> {
  private final Provider<ScanItPresenter> mErCodePresenterProvider;

  public ScanItActivity_MembersInjector(Provider<ScanItPresenter> mErCodePresenterProvider) {
    assert mErCodePresenterProvider != null;
    this.mErCodePresenterProvider = mErCodePresenterProvider;
  }

  public static MembersInjector<ScanItActivity> create(
      Provider<ScanItPresenter> mErCodePresenterProvider) {
    return new ScanItActivity_MembersInjector(mErCodePresenterProvider);
  }

  @Override
  public void injectMembers(ScanItActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls from the provider, so whether activities share a presenter depends on the
    // provider passed in; the component passes a caching one.
    instance.mErCodePresenter = mErCodePresenterProvider.get();
  }

  public static void injectMErCodePresenter(
      ScanItActivity instance, Provider<ScanItPresenter> mErCodePresenterProvider) {
    instance.mErCodePresenter = mErCodePresenterProvider.get();
  }
}
