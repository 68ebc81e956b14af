/*
 * Assigns four storage objects (user, contact, group and message) into a UnionApplication's
 * fields, taking each from its Provider. The constructor or create() captures the providers once,
 * and injectMembers then calls get() on each of them every time it runs, so whether instances are
 * shared depends only on the providers. The static inject methods set one field from a provider
 * passed in directly, with no injector instance. Fields are assigned directly, so they must be
 * reachable from this package.
 */
package com.dalrevex.gouliao;

import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.GroupDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.MessageDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnionApplication_MembersInjector implements MembersInjector<UnionApplication> {
  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<ContactStorage> mContactStorageProvider;

  private final Provider<GroupDataStorage> mGroupDataStorageProvider;

  private final Provider<MessageDataStorage> mMessageDataStorageProvider;

  public UnionApplication_MembersInjector(
      Provider<UserStorage> mUserStorageProvider,
      Provider<ContactStorage> mContactStorageProvider,
      Provider<GroupDataStorage> mGroupDataStorageProvider,
      Provider<MessageDataStorage> mMessageDataStorageProvider) {
    // These null checks are asserts, so they only run with assertions enabled; otherwise a null
    // provider first shows up as a NullPointerException inside injectMembers.
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
    assert mContactStorageProvider != null;
    this.mContactStorageProvider = mContactStorageProvider;
    assert mGroupDataStorageProvider != null;
    this.mGroupDataStorageProvider = mGroupDataStorageProvider;
    assert mMessageDataStorageProvider != null;
    this.mMessageDataStorageProvider = mMessageDataStorageProvider;
  }

  /**
   * Static factory that exposes the injector only through the MembersInjector interface.
   */
  public static MembersInjector<UnionApplication> create(
      Provider<UserStorage> mUserStorageProvider,
      Provider<ContactStorage> mContactStorageProvider,
      Provider<GroupDataStorage> mGroupDataStorageProvider,
      Provider<MessageDataStorage> mMessageDataStorageProvider) {
    return new UnionApplication_MembersInjector(
        mUserStorageProvider,
        mContactStorageProvider,
        mGroupDataStorageProvider,
        mMessageDataStorageProvider);
  }

  @Override
  public void injectMembers(UnionApplication instance) {
    // A null instance is rejected before any provider is asked, so no get() call runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in order: user, contact, group, message. If one get() throws, the earlier
    // fields stay assigned and the later ones stay unset.
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mContactStorage = mContactStorageProvider.get();
    instance.mGroupDataStorage = mGroupDataStorageProvider.get();
    instance.mMessageDataStorage = mMessageDataStorageProvider.get();
  }

  /**
   * Unlike injectMembers, this skips the null check on instance, and it uses the provider passed
   * in rather than a stored one.
   */
  public static void injectMUserStorage(
      UnionApplication instance, Provider<UserStorage> mUserStorageProvider) {
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static void injectMContactStorage(
      UnionApplication instance, Provider<ContactStorage> mContactStorageProvider) {
    instance.mContactStorage = mContactStorageProvider.get();
  }

  public static void injectMGroupDataStorage(
      UnionApplication instance, Provider<GroupDataStorage> mGroupDataStorageProvider) {
    instance.mGroupDataStorage = mGroupDataStorageProvider.get();
  }

  public static void injectMMessageDataStorage(
      UnionApplication instance, Provider<MessageDataStorage> mMessageDataStorageProvider) {
    instance.mMessageDataStorage = mMessageDataStorageProvider.get();
  }
}
