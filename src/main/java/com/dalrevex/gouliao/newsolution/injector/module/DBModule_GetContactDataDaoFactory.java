/*
 * Supplies ContactDataDao to Dagger by handing a DaoSession, fetched from its provider on each
 * call, to DBModule.getContactDataDao. The factory stores only the module and session provider.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.db.dao.ContactDataDao;
import com.dalrevex.gouliao.newsolution.db.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_GetContactDataDaoFactory implements Factory<ContactDataDao> {
  private final DBModule module;
  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetContactDataDaoFactory(
      DBModule module, Provider<DaoSession> sessionProvider) {
    // These checks run only with -ea; normally a null input surfaces later as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ContactDataDao get() {
    // Rejects a null DAO from the module method, throwing with this message.
    return
        Preconditions.checkNotNull(
            module.getContactDataDao(sessionProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactDataDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetContactDataDaoFactory(module, sessionProvider);
  }
}
