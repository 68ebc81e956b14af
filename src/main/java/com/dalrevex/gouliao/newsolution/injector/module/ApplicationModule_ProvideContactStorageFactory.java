/*
 * Produces ContactStorage for Dagger by passing a ContactDataDao from its provider to
 * ApplicationModule.provideContactStorage. The module and DAO provider are captured once. Each
 * get() fetches the DAO again and rebuilds the storage.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.db.dao.ContactDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContactStorageFactory implements Factory<ContactStorage> {
  private final ApplicationModule module;
  private final Provider<ContactDataDao> contactDataDaoProvider;

  public ApplicationModule_ProvideContactStorageFactory(
      ApplicationModule module,
      Provider<ContactDataDao> contactDataDaoProvider) {
    // These assertions only run with -ea; otherwise a null here surfaces on the first get().
    assert module != null;
    this.module = module;
    assert contactDataDaoProvider != null;
    this.contactDataDaoProvider = contactDataDaoProvider;
  }

  @Override
  public ContactStorage get() {
    // Rejects a null storage with a NullPointerException carrying this message.
    return
        Preconditions.checkNotNull(
            module.provideContactStorage(contactDataDaoProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<ContactStorage> create(
      ApplicationModule module,
      Provider<ContactDataDao> contactDataDaoProvider) {
    return new ApplicationModule_ProvideContactStorageFactory(module, contactDataDaoProvider);
  }
}
