/*
 * Dagger members injector that sets the activity's API field from a provider. injectMembers
 * rejects a null activity, and the static injectMGouLiaoApi does the same assignment for a given
 * provider.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitedJoinAty_MembersInjector implements MembersInjector<InvitedJoinAty> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  public InvitedJoinAty_MembersInjector(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    // This assert runs only when assertions are enabled, so on a normal run a null provider fails
    // only later, at injection.
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
  }

  public static MembersInjector<InvitedJoinAty> create(Provider<GouLiaoApi> mGouLiaoApiProvider) {
    return new InvitedJoinAty_MembersInjector(mGouLiaoApiProvider);
  }

  @Override
  public void injectMembers(InvitedJoinAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection. Whether that returns the same API instance
    // depends on the provider's scope.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }

  /**
   * Unlike injectMembers, this method does not check the activity for null.
   */
  public static void injectMGouLiaoApi(InvitedJoinAty instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();
  }
}
