/*
 * Builds the presenter from three providers, reading each one once per get. The presenter's
 * constructor calls setPresenter on the view, so every get also registers a new presenter with the
 * view it was given. How often that happens depends on how the component wraps this factory.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.complete;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "JavadocReference"})
public final class CompleteFillInfoPresenter_Factory
    implements Factory<CompleteFillInfoPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;

  private final Provider<CompleteFillInfoContract.View> viewProvider;

  private final Provider<Activity> activityProvider;

  public CompleteFillInfoPresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<CompleteFillInfoContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public CompleteFillInfoPresenter get() {
    // The argument order matches the constructor: API, then view, then activity.
    return new CompleteFillInfoPresenter(
        gouLiaoApiProvider.get(), viewProvider.get(), activityProvider.get());
  }

  public static Factory<CompleteFillInfoPresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<CompleteFillInfoContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    return new CompleteFillInfoPresenter_Factory(gouLiaoApiProvider, viewProvider, activityProvider);
  }
}
