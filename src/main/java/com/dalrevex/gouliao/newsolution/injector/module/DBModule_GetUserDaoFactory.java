package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.db.dao.DaoSession;
import com.dalrevex.gouliao.newsolution.db.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gets UserDao from the DaoSession via DBModule. Each get() resolves the session provider and calls
 * getUserDao again, caching nothing.
 */
public final class DBModule_GetUserDaoFactory implements Factory<UserDao> {
  private final DBModule module;
  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetUserDaoFactory(
      DBModule module, Provider<DaoSession> sessionProvider) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UserDao get() {
    // A null result throws NullPointerException rather than being returned.
    return
        Preconditions.checkNotNull(
            module.getUserDao(sessionProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetUserDaoFactory(module, sessionProvider);
  }
}
