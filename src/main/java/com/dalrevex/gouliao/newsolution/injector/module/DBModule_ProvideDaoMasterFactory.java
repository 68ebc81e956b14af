package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.db.dao.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Makes the DaoMaster from the open helper via DBModule. It keeps nothing, so each get() resolves
 * the helper and opens a new DaoMaster over its writable database.
 */
public final class DBModule_ProvideDaoMasterFactory implements Factory<DaoMaster> {
  private final DBModule module;
  private final Provider<DaoMaster.DevOpenHelper> helperProvider;

  public DBModule_ProvideDaoMasterFactory(
      DBModule module, Provider<DaoMaster.DevOpenHelper> helperProvider) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public DaoMaster get() {
    // A null result throws NullPointerException rather than being returned.
    return
        Preconditions.checkNotNull(
            module.provideDaoMaster(helperProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoMaster> create(
      DBModule module, Provider<DaoMaster.DevOpenHelper> helperProvider) {
    return new DBModule_ProvideDaoMasterFactory(module, helperProvider);
  }
}
