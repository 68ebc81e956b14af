/*
 * Supplies AppGlobalDataDao to Dagger by taking a DaoSession from its provider and passing it to
 * DBModule.getAppGlobalDataDao. Each get() asks for the session again. Whether DAOs share one
 * session therefore depends on how the session provider is scoped.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.db.dao.AppGlobalDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_GetAppGlobalDataDaoFactory implements Factory<AppGlobalDataDao> {
  private final DBModule module;
  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetAppGlobalDataDaoFactory(
      DBModule module, Provider<DaoSession> sessionProvider) {
    // Assertions run only with -ea, so a null input usually gets through and fails in get().
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AppGlobalDataDao get() {
    // A null DAO from the module is rejected with this message.
    return
        Preconditions.checkNotNull(
            module.getAppGlobalDataDao(sessionProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppGlobalDataDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetAppGlobalDataDaoFactory(module, sessionProvider);
  }
}
