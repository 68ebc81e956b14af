package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory for creating CompleteBasicPresenter objects.
 */
public final class CompleteBasicPresenter_Factory implements Factory<CompleteBasicPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<CompleteBasicContract.View> viewProvider;

  /**
   * Instantiates a new complete basic presenter_ factory.
   *
   * @param gouLiaoApiProvider the gou liao api provider
   * @param userStorageProvider the user storage provider
   * @param viewProvider the view provider
   */
  public CompleteBasicPresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<CompleteBasicContract.View> viewProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider surfaces
    // later as a NullPointerException inside get().
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /* (non-Javadoc)
   * @see javax.inject.Provider#get()
   */
  @Override
  public CompleteBasicPresenter get() {
    // Builds a new presenter on every call. Values are pulled in constructor order: API, user
    // storage, view. Any reuse of one presenter comes only from a caching wrapper around this
    // factory.
    return new CompleteBasicPresenter(gouLiaoApiProvider.get(), userStorageProvider.get(), viewProvider.get());
  }

  /**
   * Creates a new instance of {@link CompleteBasicPresenter}.
   *
   * @param gouLiaoApiProvider the gou liao api provider
   * @param userStorageProvider the user storage provider
   * @param viewProvider the view provider
   * @return the factory
   */
  public static Factory<CompleteBasicPresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<CompleteBasicContract.View> viewProvider) {
    return new CompleteBasicPresenter_Factory(gouLiaoApiProvider, userStorageProvider, viewProvider);
  }
}
