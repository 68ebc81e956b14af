/*
 * Writes the GouLiaoApi field of a ConstructionStutasAty from a provider held since construction.
 * injectMembers throws NullPointerException on a null activity before asking the provider. The
 * static injectMGouLiaoApi makes the same assignment with a provider the caller passes.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.constructionstatus;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstructionStutasAty_MembersInjector implements MembersInjector<ConstructionStutasAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public ConstructionStutasAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // Only checked when assertions are on; a null provider otherwise surfaces on the first
    // injectMembers call.
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<ConstructionStutasAty> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new ConstructionStutasAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(ConstructionStutasAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(ConstructionStutasAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
