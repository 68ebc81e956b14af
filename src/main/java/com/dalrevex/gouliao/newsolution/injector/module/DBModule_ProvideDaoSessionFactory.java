package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.db.dao.DaoMaster;
import com.dalrevex.gouliao.newsolution.db.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Opens a DaoSession from the DaoMaster via DBModule. Each get() starts a new session, with its
 * own identity scope.
 */
public final class DBModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final DBModule module;
  private final Provider<DaoMaster> daoMasterProvider;

  public DBModule_ProvideDaoSessionFactory(
      DBModule module, Provider<DaoMaster> daoMasterProvider) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert daoMasterProvider != null;
    this.daoMasterProvider = daoMasterProvider;
  }

  @Override
  public DaoSession get() {
    // A null result throws NullPointerException rather than being returned.
    return
        Preconditions.checkNotNull(
            module.provideDaoSession(daoMasterProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(
      DBModule module, Provider<DaoMaster> daoMasterProvider) {
    return new DBModule_ProvideDaoSessionFactory(module, daoMasterProvider);
  }
}
