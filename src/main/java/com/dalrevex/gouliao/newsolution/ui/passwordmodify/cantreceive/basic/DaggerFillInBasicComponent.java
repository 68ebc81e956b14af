/*
 * Dagger component that supplies FillInBasicActivity's presenter. The Builder collects a presenter
 * module, an ActivityModule and an ApplicationComponent, and build() refuses to continue without
 * all three. initialize then chains providers: the GouLiaoApi comes from the application
 * component, the view from the presenter module, and the Activity from ActivityModule. These three
 * feed a memoized presenter provider, which the members injector uses when inject() is called.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.basic;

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

public final class DaggerFillInBasicComponent implements FillInBasicComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private Provider<FillInBasicContract.View> providerFillInBasicContractViewProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<FillInBasicPresenter> fillInBasicPresenterProvider;
  private MembersInjector<FillInBasicActivity> fillInBasicActivityMembersInjector;

  /**
   * Private, so a component exists only through Builder.build(), after its checks pass.
   */
  private DaggerFillInBasicComponent(Builder builder) {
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
          // The component is copied out of the builder here, so later calls on the same builder do
          // not change this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This provider is not memoized itself, but it is only read while the memoized presenter is
    // being built.
    this.providerFillInBasicContractViewProvider =
        FillInBasicPresenterModule_ProviderFillInBasicContractViewFactory.create(builder.fillInBasicPresenterModule);

    // DoubleCheck makes every get() on this component return the same Activity.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Memoized: the first get() builds the presenter from the three providers, and later calls
    // return that instance. Injecting twice with one component therefore shares a presenter.
    this.fillInBasicPresenterProvider =
        DoubleCheck.provider(FillInBasicPresenter_Factory.create(
                getGouLiaoApiProvider,
                providerFillInBasicContractViewProvider,
                provideActivityProvider));

    this.fillInBasicActivityMembersInjector =
        FillInBasicActivity_MembersInjector.create(fillInBasicPresenterProvider);
  }

  @Override
  public void inject(FillInBasicActivity mFillInBasicActivity) {
    fillInBasicActivityMembersInjector.injectMembers(mFillInBasicActivity);
  }

  /**
   * Each setter throws NullPointerException on null at once. build() then reports the first part
   * still unset, checking in the order presenter module, activity module, application component.
   */
  public static final class Builder {
    private FillInBasicPresenterModule fillInBasicPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so a builder is obtained only through builder().
     */
    private Builder() {}

    public FillInBasicComponent build() {
      if (fillInBasicPresenterModule == null) {
        throw new IllegalStateException(
            FillInBasicPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFillInBasicComponent(this);
    }

    public Builder fillInBasicPresenterModule(FillInBasicPresenterModule fillInBasicPresenterModule) {
      this.fillInBasicPresenterModule = Preconditions.checkNotNull(fillInBasicPresenterModule);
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
