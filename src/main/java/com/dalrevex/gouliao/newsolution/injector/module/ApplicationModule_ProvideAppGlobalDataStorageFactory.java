/*
 * Produces AppGlobalDataStorage for Dagger by combining a Context and an AppGlobalDataDao, each
 * taken from its own provider, in ApplicationModule.provideAppGlobalDataStorage. Nothing is cached
 * here, so every get() asks both providers again and calls the module method again. Whether
 * callers share one storage depends on the scoping of whatever wraps this factory.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import android.content.Context;

import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.db.dao.AppGlobalDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppGlobalDataStorageFactory implements Factory<AppGlobalDataStorage> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppGlobalDataDao> appGlobalDataDaoProvider;

  public ApplicationModule_ProvideAppGlobalDataStorageFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AppGlobalDataDao> appGlobalDataDaoProvider) {
    // Without -ea these assertions are skipped, so a null dependency is only noticed when get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appGlobalDataDaoProvider != null;
    this.appGlobalDataDaoProvider = appGlobalDataDaoProvider;
  }

  @Override
  public AppGlobalDataStorage get() {
    // Java evaluates arguments left to right, so the Context is fetched before the DAO; a null
    // return from the module method throws here.
    return
        Preconditions.checkNotNull(
            module.provideAppGlobalDataStorage(
                contextProvider.get(), appGlobalDataDaoProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; it adds no checks.
   */
  public static Factory<AppGlobalDataStorage> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AppGlobalDataDao> appGlobalDataDaoProvider) {
    return new ApplicationModule_ProvideAppGlobalDataStorageFactory(module, contextProvider, appGlobalDataDaoProvider);
  }
}
