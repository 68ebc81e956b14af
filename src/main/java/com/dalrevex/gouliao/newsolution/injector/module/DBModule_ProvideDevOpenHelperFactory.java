/*
 * Supplies DaoMaster.DevOpenHelper to Dagger by passing a Context, fetched from its provider on
 * every call, to DBModule.provideDevOpenHelper. This factory does not keep the helper. Any sharing
 * of a single helper depends on scoping applied around it.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import android.content.Context;

import com.dalrevex.gouliao.newsolution.db.dao.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDevOpenHelperFactory implements Factory<DaoMaster.DevOpenHelper> {
  private final DBModule module;
  private final Provider<Context> contextProvider;

  public DBModule_ProvideDevOpenHelperFactory(
      DBModule module, Provider<Context> contextProvider) {
    // These assertions only run with -ea; in a normal run nulls are caught later in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DaoMaster.DevOpenHelper get() {
    // The module must return a helper; a null result throws here with this message.
    return
        Preconditions.checkNotNull(
            module.provideDevOpenHelper(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoMaster.DevOpenHelper> create(
      DBModule module, Provider<Context> contextProvider) {
    return new DBModule_ProvideDevOpenHelperFactory(module, contextProvider);
  }
}
