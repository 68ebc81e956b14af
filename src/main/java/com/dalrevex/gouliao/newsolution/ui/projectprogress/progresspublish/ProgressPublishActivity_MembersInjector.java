/*
 * Fills the mGouLiaoApi field of a ProgressPublishActivity from a Dagger provider. Callers can use
 * an injector instance made by create, or the static injectMGouLiaoApi helper, which takes the
 * provider on each call.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.progresspublish;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressPublishActivity_MembersInjector
    implements MembersInjector<ProgressPublishActivity> {
  /**
   * Held for the injector's lifetime and asked for a value on every injection.
   */
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public ProgressPublishActivity_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<ProgressPublishActivity> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new ProgressPublishActivity_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(ProgressPublishActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to get supplies the value assigned here, so repeated injections may set a
    // different object than before.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(ProgressPublishActivity instance,
      Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // Needs no injector instance, and skips the null check on instance that injectMembers
    // performs.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
