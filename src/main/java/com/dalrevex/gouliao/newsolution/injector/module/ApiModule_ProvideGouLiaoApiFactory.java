/*
 * Supplies GouLiaoApi objects to Dagger. Each get() fetches an OkHttpClient from the stored
 * provider, passes it to ApiModule.provideGouLiaoApi and null-checks the result. The factory
 * caches nothing, so every call runs the module method again.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideGouLiaoApiFactory implements Factory<GouLiaoApi> {
  private final ApiModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideGouLiaoApiFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // Java assertions run only with -ea, so a null argument usually gets past this and fails later
    // inside get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GouLiaoApi get() {
    // A null from the module method becomes a NullPointerException with this message rather than
    // reaching the caller.
    return
        Preconditions.checkNotNull(
            module.provideGouLiaoApi(okHttpClientProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GouLiaoApi> create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideGouLiaoApiFactory(module, okHttpClientProvider);
  }
}
