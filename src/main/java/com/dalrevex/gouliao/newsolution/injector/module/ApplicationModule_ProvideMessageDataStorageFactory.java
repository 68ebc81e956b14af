/*
 * Produces MessageDataStorage for Dagger by feeding a MessageDataDao, fetched from its provider on
 * each call, into ApplicationModule.provideMessageDataStorage. The factory keeps no storage of its
 * own, so repeated get() calls build new storages unless the binding is scoped elsewhere.
 */
package com.dalrevex.gouliao.newsolution.injector.module;

import com.dalrevex.gouliao.newsolution.components.storage.MessageDataStorage;
import com.dalrevex.gouliao.newsolution.db.dao.MessageDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMessageDataStorageFactory implements Factory<MessageDataStorage> {
  private final ApplicationModule module;
  private final Provider<MessageDataDao> messageDataDaoProvider;

  public ApplicationModule_ProvideMessageDataStorageFactory(
      ApplicationModule module,
      Provider<MessageDataDao> messageDataDaoProvider) {
    // With assertions disabled, which is the default, a null module or provider is not rejected
    // here.
    assert module != null;
    this.module = module;
    assert messageDataDaoProvider != null;
    this.messageDataDaoProvider = messageDataDaoProvider;
  }

  @Override
  public MessageDataStorage get() {
    // A null storage from the module triggers a NullPointerException with this message.
    return
        Preconditions.checkNotNull(
            module.provideMessageDataStorage(messageDataDaoProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Thin wrapper over the constructor.
   */
  public static Factory<MessageDataStorage> create(
      ApplicationModule module,
      Provider<MessageDataDao> messageDataDaoProvider) {
    return new ApplicationModule_ProvideMessageDataStorageFactory(module, messageDataDaoProvider);
  }
}
