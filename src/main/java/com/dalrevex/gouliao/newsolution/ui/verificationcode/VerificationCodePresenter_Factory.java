/*
 * Creates a VerificationCodePresenter for Dagger's Factory interface from three providers held
 * since construction. Each get() call asks every provider for a value, in the order API, view,
 * activity, and passes them to a new presenter, so no presenter instance is kept here.
 */
package com.dalrevex.gouliao.newsolution.ui.verificationcode;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationCodePresenter_Factory implements Factory<VerificationCodePresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;

  private final Provider<VerificationCodeContract.View> viewProvider;

  private final Provider<Activity> activityProvider;

  public VerificationCodePresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<VerificationCodeContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails once get() calls it.
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public VerificationCodePresenter get() {
    return new VerificationCodePresenter(
        gouLiaoApiProvider.get(), viewProvider.get(), activityProvider.get());
  }

  /**
   * Static entry point taking the same arguments as the constructor and returning the instance
   * typed as the Factory interface.
   */
  public static Factory<VerificationCodePresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<VerificationCodeContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    return new VerificationCodePresenter_Factory(
        gouLiaoApiProvider, viewProvider, activityProvider);
  }
}
