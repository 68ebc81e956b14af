/*
 * Fills MineFragment's injected presenter field from a Dagger Provider, either through
 * injectMembers on an injector made by create or through the static injectMMinePresenter.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> mMinePresenterProvider;

  public MineFragment_MembersInjector(Provider<MinePresenter> mMinePresenterProvider) {
    // Java assertions are off unless enabled, so a null provider usually passes here and fails
    // only at injection.
    assert mMinePresenterProvider != null;
    this.mMinePresenterProvider = mMinePresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MinePresenter> mMinePresenterProvider) {
    return new MineFragment_MembersInjector(mMinePresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // The static helper below has no such check and fails on a null instance at the field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the provider's scope decides whether fragments share
    // one presenter.
    instance.mMinePresenter = mMinePresenterProvider.get();
  }

  public static void injectMMinePresenter(
      MineFragment instance, Provider<MinePresenter> mMinePresenterProvider) {
    instance.mMinePresenter = mMinePresenterProvider.get();
  }
}
