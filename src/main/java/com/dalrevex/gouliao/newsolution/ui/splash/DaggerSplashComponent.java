/*
 * Builds the object graph for SplashActivity. The API, user storage and context come from the
 * application component, the view comes from SplashPresenterModule and the activity comes from
 * ActivityModule. All five feed SplashPresenter, and inject hands the presenter to the activity.
 * build refuses to proceed until all three inputs are set, and initialize then creates the
 * providers in dependency order.
 */
package com.dalrevex.gouliao.newsolution.ui.splash;

import android.app.Activity;
import android.content.Context;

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

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private Provider<UserStorage> getUserStorageProvider;
  private Provider<SplashContract.View> providerSplashContractViewProvider;
  private Provider<Context> getContextProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<SplashPresenter> splashPresenterProvider;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private DaggerSplashComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call takes the current value of the fields it is passed, so every provider must be
   * assigned before the factory that receives it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // None of the three application-component adapters here cache anything. Each get asks the
    // component again, and a null answer throws NullPointerException with this message.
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

    // The module is read from the builder here, and build has already checked that it is non-null.
    this.providerSplashContractViewProvider =
        SplashPresenterModule_ProviderSplashContractViewFactory.create(builder.splashPresenterModule);

    this.getContextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck caches the first result, so this component always supplies the same Activity.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Also wrapped in DoubleCheck, so there is one SplashPresenter per component, built on first
    // use from the five providers in this order.
    this.splashPresenterProvider =
        DoubleCheck.provider(
            SplashPresenter_Factory.create(
                getGouLiaoApiProvider,
                getUserStorageProvider,
                providerSplashContractViewProvider,
                getContextProvider,
                provideActivityProvider));

    // The activity receives the presenter through its provider, which means on inject.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(splashPresenterProvider);
  }

  @Override
  public void inject(SplashActivity view) {
    // Calling inject more than once on this component hands over the same presenter instance each
    // time.
    splashActivityMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private SplashPresenterModule splashPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * All three inputs are required. ActivityModule is really used here, unlike the components
     * that check it and then discard it.
     */
    public SplashComponent build() {
      if (splashPresenterModule == null) {
        throw new IllegalStateException(
            SplashPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    /**
     * Each setter rejects null at once through checkNotNull, so a missing input is reported at the
     * call that passed it.
     */
    public Builder splashPresenterModule(SplashPresenterModule splashPresenterModule) {
      this.splashPresenterModule = Preconditions.checkNotNull(splashPresenterModule);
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
