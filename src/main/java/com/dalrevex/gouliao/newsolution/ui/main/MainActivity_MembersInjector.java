/*
 * Fills MainActivity's two injected fields, the presenter and the API, from the providers given to
 * the constructor or to create. injectMembers asks each provider once per call, so a provider
 * without a scope hands a fresh object each time. Each static inject method sets one field alone,
 * from a provider passed in at the call.
 */
package com.dalrevex.gouliao.newsolution.ui.main;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mMainPresenterProvider;

  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> mMainPresenterProvider, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // These asserts only check when the JVM runs with assertions enabled; otherwise a null
    // provider fails later, at its first get.
    assert mMainPresenterProvider != null;
    this.mMainPresenterProvider = mMainPresenterProvider;
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mMainPresenterProvider, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new MainActivity_MembersInjector(mMainPresenterProvider, mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails here, before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMainPresenter = mMainPresenterProvider.get();
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  public static void injectMMainPresenter(
      MainActivity instance, Provider<MainPresenter> mMainPresenterProvider) {
    instance.mMainPresenter = mMainPresenterProvider.get();
  }

  public static void injectMGouLiaoApi(
      MainActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
