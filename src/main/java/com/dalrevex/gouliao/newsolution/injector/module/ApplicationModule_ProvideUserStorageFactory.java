/*
 * Produces UserStorage for Dagger by combining a Context and a UserDao in
 * ApplicationModule.provideUserStorage. Both are taken from providers on every get(), and the
 * module method runs each time because nothing is cached here. A shared UserStorage therefore
 * relies on scoping outside this factory.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import android.content.Context;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserStorageFactory implements Factory<UserStorage> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<UserDao> userDaoProvider;

  public ApplicationModule_ProvideUserStorageFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<UserDao> userDaoProvider) {
    // These assertions guard the inputs only when run with -ea; otherwise nulls reach get() and
    // fail there.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public UserStorage get() {
    // Left-to-right evaluation means the Context is fetched before the UserDao; the module must
    // return non-null or this throws.
    return
        Preconditions.checkNotNull(
            module.provideUserStorage(contextProvider.get(), userDaoProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates the factory with the same arguments and behaviour as the constructor.
   */
  public static Factory<UserStorage> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<UserDao> userDaoProvider) {
    return new ApplicationModule_ProvideUserStorageFactory(module, contextProvider, userDaoProvider);
  }
}
