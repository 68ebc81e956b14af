/*
 * Supplies MessageDataDao to Dagger. A DaoSession is fetched from its provider on each get() and
 * passed to DBModule.getMessageDataDao. The result is null-checked and not cached here.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.db.dao.DaoSession;
import com.dalrevex.gouliao.newsolution.db.dao.MessageDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_GetMessageDataDaoFactory implements Factory<MessageDataDao> {
  private final DBModule module;
  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetMessageDataDaoFactory(
      DBModule module, Provider<DaoSession> sessionProvider) {
    // Assertions are normally disabled, so a null module or provider is only noticed when get()
    // runs.
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MessageDataDao get() {
    // A null DAO from the module method is converted into a NullPointerException with this
    // message.
    return
        Preconditions.checkNotNull(
            module.getMessageDataDao(sessionProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageDataDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetMessageDataDaoFactory(module, sessionProvider);
  }
}
