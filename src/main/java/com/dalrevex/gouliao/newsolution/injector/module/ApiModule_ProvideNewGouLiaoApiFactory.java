/*
 * Supplies GouLiaoZuesApi objects to Dagger by handing a freshly fetched OkHttpClient to
 * ApiModule.provideNewGouLiaoApi on each get(). The module and client provider are fixed in the
 * constructor, and no result is kept between calls.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideNewGouLiaoApiFactory implements Factory<GouLiaoZuesApi> {
  private final ApiModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideNewGouLiaoApiFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // These checks only take effect when assertions are enabled; otherwise a null module shows up
    // as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GouLiaoZuesApi get() {
    // The module method must not return null; if it does, this throws with the given message.
    return
        Preconditions.checkNotNull(
            module.provideNewGouLiaoApi(okHttpClientProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GouLiaoZuesApi> create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideNewGouLiaoApiFactory(module, okHttpClientProvider);
  }
}
