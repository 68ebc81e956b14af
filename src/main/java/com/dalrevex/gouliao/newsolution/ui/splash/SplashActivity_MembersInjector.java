/*
 * Fills the splash screen's injected presenter field from a provider, either through injectMembers
 * on an instance or through the static per-field helper. Both call get() on each use, so whether
 * the presenter is shared depends on the provider passed in.
 */
package com.dalrevex.gouliao.newsolution.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> mSplashPresenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> mSplashPresenterProvider) {
    assert mSplashPresenterProvider != null;
    this.mSplashPresenterProvider = mSplashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> mSplashPresenterProvider) {
    return new SplashActivity_MembersInjector(mSplashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null instance fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSplashPresenter = mSplashPresenterProvider.get();
  }

  public static void injectMSplashPresenter(
      SplashActivity instance, Provider<SplashPresenter> mSplashPresenterProvider) {
    instance.mSplashPresenter = mSplashPresenterProvider.get();
  }
}
