/*
 * Created once by DaggerMustArriveComponent through create(). Each injectMembers call asks the
 * provider for a fresh value, so the activity gets whatever the provider returns at that moment.
 * The static helper does the same field write for a caller that passes its own provider.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected API field of MustArriveActivity from the provider given at construction.
 */
public final class MustArriveActivity_MembersInjector implements MembersInjector<MustArriveActivity> {
  private final Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider;

  public MustArriveActivity_MembersInjector(Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    assert mGouLiaoZuesApiProvider != null;
    this.mGouLiaoZuesApiProvider = mGouLiaoZuesApiProvider;
  }

  public static MembersInjector<MustArriveActivity> create(
      Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    return new MustArriveActivity_MembersInjector(mGouLiaoZuesApiProvider);
  }

  @Override
  public void injectMembers(MustArriveActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }

  /**
   * Has no null check: with a null instance, provider.get() still runs and the field write then
   * throws NullPointerException.
   */
  public static void injectMGouLiaoZuesApi(
      MustArriveActivity instance, Provider<GouLiaoZuesApi> mGouLiaoZuesApiProvider) {
    instance.mGouLiaoZuesApi = mGouLiaoZuesApiProvider.get();
  }
}
