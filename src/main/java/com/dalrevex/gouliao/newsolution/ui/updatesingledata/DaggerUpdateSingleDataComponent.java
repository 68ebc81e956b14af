/*
 * Wires the object graph for the single-field update screen: build collects three required inputs,
 * initialize turns them into a chain of providers, and inject hands the activity its presenter.
 * The API and user storage come from the application component, the view from the presenter
 * module, and the activity from the activity module. The activity and presenter providers are
 * wrapped in DoubleCheck, so each component instance creates at most one of each and reuses it on
 * later injections. initialize only connects providers; nothing is created until inject first asks
 * for the presenter.
 */
package com.dalrevex.gouliao.newsolution.ui.updatesingledata;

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

public final class DaggerUpdateSingleDataComponent implements UpdateSingleDataComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;

  private Provider<UserStorage> getUserStorageProvider;

  private Provider<UpdateSingleDataContract.View> providerLoginContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<UpdateSingleDataPresenter> updateSingleDataPresenterProvider;

  private MembersInjector<UpdateSingleDataActivity> updateSingleDataActivityMembersInjector;

  private DaggerUpdateSingleDataComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory receives the four providers as arguments, so each must be
   * assigned before the line that creates it, or null providers would be passed in.
   */
  private void initialize(final Builder builder) {
    // The application component is copied into a field once; each get asks it again and turns a
    // null result into a NullPointerException with the given message instead of passing null to
    // the presenter.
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
    this.providerLoginContractViewProvider =
        UpdateSingleDataPresenterModule_ProviderLoginContractViewFactory.create(
            builder.updateSingleDataPresenterModule);
    // DoubleCheck memoizes the activity, so this component returns the same instance every time.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    this.updateSingleDataPresenterProvider =
        DoubleCheck.provider(
            UpdateSingleDataPresenter_Factory.create(
                getGouLiaoApiProvider,
                getUserStorageProvider,
                providerLoginContractViewProvider,
                provideActivityProvider));
    this.updateSingleDataActivityMembersInjector =
        UpdateSingleDataActivity_MembersInjector.create(updateSingleDataPresenterProvider);
  }

  @Override
  public void inject(UpdateSingleDataActivity updateSingleDataActivity) {
    updateSingleDataActivityMembersInjector.injectMembers(updateSingleDataActivity);
  }

  public static final class Builder {
    private UpdateSingleDataPresenterModule updateSingleDataPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * All three inputs are required; a missing one fails here with an IllegalStateException naming
     * its class, before any provider is built.
     */
    public UpdateSingleDataComponent build() {
      if (updateSingleDataPresenterModule == null) {
        throw new IllegalStateException(
            UpdateSingleDataPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUpdateSingleDataComponent(this);
    }

    public Builder updateSingleDataPresenterModule(
        UpdateSingleDataPresenterModule updateSingleDataPresenterModule) {
      // Each setter rejects null at once through checkNotNull and returns the builder for
      // chaining; setting the same input twice keeps the last value.
      this.updateSingleDataPresenterModule = Preconditions.checkNotNull(updateSingleDataPresenterModule);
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
