package com.dalrevex.gouliao.newsolution.injector.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Backs the @Named("api") OkHttpClient binding. Nothing is cached, so each get() builds a new
 * client; the component's DoubleCheck is what makes it shared.
 */
public final class ApplicationModule_ProvideApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApiOkHttpClientFactory(ApplicationModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // A null result throws NullPointerException instead of being returned.
    return
        Preconditions.checkNotNull(
            module.provideApiOkHttpClient(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApiOkHttpClientFactory(module);
  }
}
