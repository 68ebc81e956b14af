/*
 * Builds the object graph for SearchActivity. Builder collects three required inputs, initialize
 * turns them into providers, and inject gives the activity a SearchPresenter built from the
 * network API, user storage, the search view and the activity. Providers are created in dependency
 * order, since the presenter factory captures the four providers it needs. The activity and
 * presenter providers are memoized, so every injection from one component gets the same instances.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule_ProvideActivityFactory;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent {
  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<SearchPresenter> searchPresenterProvider;

  private Provider<GouLiaoApi> getGouLiaoApiProvider;

  private Provider<UserStorage> getUserStorageProvider;

  private Provider<SearchContract.View> providerSearchContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private DaggerSearchComponent(Builder builder) {
    // Construction only goes through Builder.build, which has already checked every input.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Reads the API from the application component on each get. It fails fast with
    // NullPointerException if that method returns null.
    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserStorageProvider =
        new Factory<UserStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This provider is unscoped, so each get goes back to the module for the view.
    this.providerSearchContractViewProvider =
        SearchPresenterModule_ProviderSearchContractViewFactory.create(
            builder.searchPresenterModule);

    // DoubleCheck caches the first result with thread-safe lazy creation, giving one Activity
    // instance per component.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // This must come after the four providers above. Wrapping it in DoubleCheck means the
    // presenter is built once on first injection and then reused.
    this.searchPresenterProvider =
        DoubleCheck.provider(
            SearchPresenter_Factory.create(
                getGouLiaoApiProvider,
                getUserStorageProvider,
                providerSearchContractViewProvider,
                provideActivityProvider));

    this.searchActivityMembersInjector = SearchActivity_MembersInjector.create(searchPresenterProvider);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  public static final class Builder {
    private SearchPresenterModule searchPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * All three inputs are mandatory. A missing one raises IllegalStateException naming its class;
     * for example, omitting activityModule reports ActivityModule's canonical name.
     */
    public SearchComponent build() {
      if (searchPresenterModule == null) {
        throw new IllegalStateException(
            SearchPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    public Builder searchPresenterModule(SearchPresenterModule searchPresenterModule) {
      // Null is rejected here, so a missing module is caught either at this call or at build.
      this.searchPresenterModule = Preconditions.checkNotNull(searchPresenterModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
