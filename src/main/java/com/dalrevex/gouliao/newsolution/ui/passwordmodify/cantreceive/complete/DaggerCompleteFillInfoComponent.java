/*
 * Dagger component that supplies CompleteFillInfoActivity's presenter. Its Builder needs a
 * CompleteFillInfoPresenterModule, an ActivityModule and an ApplicationComponent. initialize
 * builds four providers: one for GouLiaoApi that reads the application component on each call, one
 * for the view from the presenter module, a memoized one for the Activity, and a memoized one for
 * the presenter that combines the other three. inject() passes the activity to a members injector
 * built on the presenter provider.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.complete;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule_ProvideActivityFactory;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCompleteFillInfoComponent implements CompleteFillInfoComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private Provider<CompleteFillInfoContract.View> providerCompleteFillInfoContractViewProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<CompleteFillInfoPresenter> completeFillInfoPresenterProvider;
  private MembersInjector<CompleteFillInfoActivity> completeFillInfoActivityMembersInjector;

  /**
   * Only Builder.build() can call this, and only after all three parts are set.
   */
  private DaggerCompleteFillInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory that takes it, so no factory captures a null
   * field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Reads the application component once, here. get() does not cache, so every call asks it
    // again, and a null result throws NullPointerException.
    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          // The builder's component is captured once here; setting another on the same builder
          // afterwards has no effect on this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The view is read only when the presenter is first built, because the presenter provider
    // caches its result.
    this.providerCompleteFillInfoContractViewProvider =
        CompleteFillInfoPresenterModule_ProviderCompleteFillInfoContractViewFactory.create(builder.completeFillInfoPresenterModule);

    // Wrapped in DoubleCheck, so one Activity instance serves every request made to this
    // component.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // The first get() creates the presenter and every later get() returns the same object, so
    // repeated inject() calls on one component share it.
    this.completeFillInfoPresenterProvider =
        DoubleCheck.provider(CompleteFillInfoPresenter_Factory.create(
                getGouLiaoApiProvider,
                providerCompleteFillInfoContractViewProvider,
                provideActivityProvider));

    this.completeFillInfoActivityMembersInjector =
        CompleteFillInfoActivity_MembersInjector.create(completeFillInfoPresenterProvider);
  }

  @Override
  public void inject(CompleteFillInfoActivity completeFillInfoActivity) {
    // The activity's injectable members are filled from the providers set up in initialize.
    completeFillInfoActivityMembersInjector.injectMembers(completeFillInfoActivity);
  }

  /**
   * A null passed to any setter fails immediately. A missing part fails at build() with
   * IllegalStateException naming the first one unset, in field order.
   */
  public static final class Builder {
    private CompleteFillInfoPresenterModule completeFillInfoPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so builder() is the only entry point.
     */
    private Builder() {}

    public CompleteFillInfoComponent build() {
      if (completeFillInfoPresenterModule == null) {
        throw new IllegalStateException(
            CompleteFillInfoPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompleteFillInfoComponent(this);
    }

    public Builder completeFillInfoPresenterModule(CompleteFillInfoPresenterModule completeFillInfoPresenterModule) {
      this.completeFillInfoPresenterModule = Preconditions.checkNotNull(completeFillInfoPresenterModule);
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
