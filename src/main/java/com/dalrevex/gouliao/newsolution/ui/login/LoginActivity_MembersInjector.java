/*
 * Dagger members injector that fills LoginActivity's two @Inject fields, the API client and the
 * login presenter, from the providers passed to create. injectMembers rejects a null activity,
 * then sets the API field and after it the presenter. The two static methods each set one field
 * from a given provider.
 */
package com.dalrevex.gouliao.newsolution.ui.login;

import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<GouLiaoApi> mGouLiaoApiProvider;

  private final Provider<LoginPresenter> mLoginPresenterProvider;

  public LoginActivity_MembersInjector(
      Provider<GouLiaoApi> mGouLiaoApiProvider,
      Provider<LoginPresenter> mLoginPresenterProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider shows up
    // later, as an exception in injectMembers.
    assert mGouLiaoApiProvider != null;
    this.mGouLiaoApiProvider = mGouLiaoApiProvider;
    assert mLoginPresenterProvider != null;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether the same instance comes back depends on
    // that provider's scope.
    instance.mGouLiaoApi = mGouLiaoApiProvider.get();

    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      Provider<GouLiaoApi> mGouLiaoApiProvider,
      Provider<LoginPresenter> mLoginPresenterProvider) {
    return new LoginActivity_MembersInjector(mGouLiaoApiProvider, mLoginPresenterProvider);
  }

  public static void injectMGouLiaoApi(
      LoginActivity instance, Provider<GouLiaoApi> mGouLiaoApiProvider) {
    //@inject的字段
    instance.mGouLiaoApi = mGouLiaoApiProvider.get(); //字段@inject
  }

  public static void injectMLoginPresenter(
      LoginActivity instance, Provider<LoginPresenter> mLoginPresenterProvider) {
    //@inject的 presenter
    instance.mLoginPresenter = mLoginPresenterProvider.get();//字段@inject
  }
}
