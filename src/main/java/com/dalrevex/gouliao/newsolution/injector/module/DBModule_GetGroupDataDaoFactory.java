/*
 * Supplies GroupDataDao to Dagger. Each get() takes a DaoSession from its provider and asks
 * DBModule.getGroupDataDao for the DAO. Nothing is cached, so reuse of one DAO depends on scoping
 * outside this class.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.db.dao.DaoSession;
import com.dalrevex.gouliao.newsolution.db.dao.GroupDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_GetGroupDataDaoFactory implements Factory<GroupDataDao> {
  private final DBModule module;
  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetGroupDataDaoFactory(
      DBModule module, Provider<DaoSession> sessionProvider) {
    // With assertions off by default, nulls are not caught at this point.
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public GroupDataDao get() {
    // A null return from the module throws here with this message.
    return
        Preconditions.checkNotNull(
            module.getGroupDataDao(sessionProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupDataDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetGroupDataDaoFactory(module, sessionProvider);
  }
}
