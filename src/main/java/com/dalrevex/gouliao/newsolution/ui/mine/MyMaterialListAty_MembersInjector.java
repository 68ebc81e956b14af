/*
 * Sets MyMaterialListAty's mGouLiaoApi field from a Dagger Provider. injectMembers and the static
 * injectMGouLiaoApi both call get() on each use, so the provider's scope decides whether instances
 * are shared.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMaterialListAty_MembersInjector implements MembersInjector<MyMaterialListAty> {

  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public MyMaterialListAty_MembersInjector(
      Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // Java assert runs only when assertions are enabled, so a null provider may pass here and fail
    // later on get().
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<MyMaterialListAty> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new MyMaterialListAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(MyMaterialListAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMGouLiaoApi(
      MyMaterialListAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
