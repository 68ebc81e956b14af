/*
 * Supplies AppTipRecordDao to Dagger. It pulls a DaoSession from the stored provider on every
 * get() and hands it to DBModule.getAppTipRecordDao. No DAO is kept between calls.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.db.dao.AppTipRecordDao;
import com.dalrevex.gouliao.newsolution.db.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_GetAppTipRecordDaoFactory implements Factory<AppTipRecordDao> {
  private final DBModule module;
  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetAppTipRecordDaoFactory(
      DBModule module, Provider<DaoSession> sessionProvider) {
    // Without assertions enabled these checks do nothing, so a null input is only detected when
    // get() uses it.
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AppTipRecordDao get() {
    // Throws NullPointerException with this message if the module returns no DAO.
    return
        Preconditions.checkNotNull(
            module.getAppTipRecordDao(sessionProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppTipRecordDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetAppTipRecordDaoFactory(module, sessionProvider);
  }
}
