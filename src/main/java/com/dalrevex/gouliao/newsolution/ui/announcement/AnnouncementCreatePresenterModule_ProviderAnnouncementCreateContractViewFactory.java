/*
 * Adapts the module's view method into a Factory that the component passes on as a Provider. Each
 * get calls the module again, and a null result becomes a NullPointerException with a message.
 */
package com.dalrevex.gouliao.newsolution.ui.announcement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnnouncementCreatePresenterModule_ProviderAnnouncementCreateContractViewFactory
    implements Factory<AnnouncementCreateContract.View> {
  private final AnnouncementCreatePresenterModule module;

  public AnnouncementCreatePresenterModule_ProviderAnnouncementCreateContractViewFactory(
      AnnouncementCreatePresenterModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AnnouncementCreateContract.View get() {
    return Preconditions.checkNotNull(
        module.providerAnnouncementCreateContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnnouncementCreateContract.View> create(
      AnnouncementCreatePresenterModule module) {
    return new AnnouncementCreatePresenterModule_ProviderAnnouncementCreateContractViewFactory(
        module);
  }
}
