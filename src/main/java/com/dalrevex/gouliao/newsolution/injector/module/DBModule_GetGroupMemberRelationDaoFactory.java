/*
 * Supplies GroupMemberRelationDao to Dagger by passing a DaoSession from its provider to
 * DBModule.getGroupMemberRelationDao on every get(). Only the module and the session provider are
 * held. Each call therefore looks up the session and the DAO again.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.db.dao.DaoSession;
import com.dalrevex.gouliao.newsolution.db.dao.GroupMemberRelationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_GetGroupMemberRelationDaoFactory implements Factory<GroupMemberRelationDao> {
  private final DBModule module;
  private final Provider<DaoSession> sessionProvider;

  public DBModule_GetGroupMemberRelationDaoFactory(
      DBModule module, Provider<DaoSession> sessionProvider) {
    // Active only when assertions are enabled; otherwise a null argument fails later, on first use
    // in get().
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public GroupMemberRelationDao get() {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of returning it.
    return
        Preconditions.checkNotNull(
            module.getGroupMemberRelationDao(sessionProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupMemberRelationDao> create(
      DBModule module, Provider<DaoSession> sessionProvider) {
    return new DBModule_GetGroupMemberRelationDaoFactory(module, sessionProvider);
  }
}
