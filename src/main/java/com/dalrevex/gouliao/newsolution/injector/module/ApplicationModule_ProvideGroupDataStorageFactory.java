/*
 * Produces GroupDataStorage for Dagger. Each get() takes a GroupDataDao from its provider and
 * passes it to ApplicationModule.provideGroupDataStorage. Only the module and provider are kept,
 * so this class caches nothing between calls.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.components.storage.GroupDataStorage;
import com.dalrevex.gouliao.newsolution.db.dao.GroupDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGroupDataStorageFactory implements Factory<GroupDataStorage> {
  private final ApplicationModule module;
  private final Provider<GroupDataDao> groupDataDaoProvider;

  public ApplicationModule_ProvideGroupDataStorageFactory(
      ApplicationModule module,
      Provider<GroupDataDao> groupDataDaoProvider) {
    // Skipped unless assertions are enabled, so a null input normally fails later, in get().
    assert module != null;
    this.module = module;
    assert groupDataDaoProvider != null;
    this.groupDataDaoProvider = groupDataDaoProvider;
  }

  @Override
  public GroupDataStorage get() {
    // A null return from the module method is not passed on; it throws with this message.
    return
        Preconditions.checkNotNull(
            module.provideGroupDataStorage(groupDataDaoProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a factory exactly as the constructor does.
   */
  public static Factory<GroupDataStorage> create(
      ApplicationModule module,
      Provider<GroupDataDao> groupDataDaoProvider) {
    return new ApplicationModule_ProvideGroupDataStorageFactory(module, groupDataDaoProvider);
  }
}
