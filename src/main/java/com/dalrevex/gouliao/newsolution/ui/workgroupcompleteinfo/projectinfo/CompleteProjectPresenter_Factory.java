package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory for creating CompleteProjectPresenter objects.
 */
public final class CompleteProjectPresenter_Factory implements Factory<CompleteProjectPresenter> {
  private final Provider<GouLiaoApi> gouLiaoApiProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<CompleteProjectContract.View> viewProvider;

  /**
   * The activity supplied here is the one the presenter passes to the upload helper on save.
   */
  private final Provider<Activity> activityProvider;

  /**
   * Instantiates a new complete project presenter_ factory.
   *
   * @param gouLiaoApiProvider the gou liao api provider
   * @param userStorageProvider the user storage provider
   * @param viewProvider the view provider
   * @param activityProvider the activity provider
   */
  public CompleteProjectPresenter_Factory(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<CompleteProjectContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    // Checked only when assertions are enabled. Without them, a null provider fails later in
    // get().
    assert gouLiaoApiProvider != null;
    this.gouLiaoApiProvider = gouLiaoApiProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  /* (non-Javadoc)
   * @see javax.inject.Provider#get()
   */
  @Override
  public CompleteProjectPresenter get() {
    // Creates a new presenter on each call. The argument order must match the presenter
    // constructor: API, storage, view, activity.
    return new CompleteProjectPresenter(gouLiaoApiProvider.get(), userStorageProvider.get(), viewProvider.get(), activityProvider.get());
  }

  /**
   * Creates a new instance of {@link CompleteProjectPresenter}.
   *
   * @param gouLiaoApiProvider the gou liao api provider
   * @param userStorageProvider the user storage provider
   * @param viewProvider the view provider
   * @param activityProvider the activity provider
   * @return the factory
   */
  public static Factory<CompleteProjectPresenter> create(
      Provider<GouLiaoApi> gouLiaoApiProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<CompleteProjectContract.View> viewProvider,
      Provider<Activity> activityProvider) {
    return new CompleteProjectPresenter_Factory(gouLiaoApiProvider, userStorageProvider, viewProvider, activityProvider);
  }
}
