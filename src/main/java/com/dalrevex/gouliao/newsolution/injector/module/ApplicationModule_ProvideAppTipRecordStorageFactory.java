/*
 * Produces AppTipRecordStorage for Dagger from a Context and an AppTipRecordDao, both pulled from
 * providers and passed to ApplicationModule.provideAppTipRecordStorage. Each get() repeats the
 * provider lookups and the module call, since the factory stores only its inputs. Any single
 * shared instance must come from scoping applied outside this class.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import android.content.Context;

import com.dalrevex.gouliao.newsolution.components.storage.AppTipRecordStorage;
import com.dalrevex.gouliao.newsolution.db.dao.AppTipRecordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppTipRecordStorageFactory implements Factory<AppTipRecordStorage> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppTipRecordDao> appTipRecordDaoProvider;

  public ApplicationModule_ProvideAppTipRecordStorageFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AppTipRecordDao> appTipRecordDaoProvider) {
    // Assertions are off by default, so in a normal run nulls are not rejected here.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appTipRecordDaoProvider != null;
    this.appTipRecordDaoProvider = appTipRecordDaoProvider;
  }

  @Override
  public AppTipRecordStorage get() {
    // Context is requested first, then the DAO; a null storage from the module is turned into a
    // NullPointerException with this message.
    return
        Preconditions.checkNotNull(
            module.provideAppTipRecordStorage(
                contextProvider.get(), appTipRecordDaoProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppTipRecordStorage> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AppTipRecordDao> appTipRecordDaoProvider) {
    return new ApplicationModule_ProvideAppTipRecordStorageFactory(module, contextProvider, appTipRecordDaoProvider);
  }
}
