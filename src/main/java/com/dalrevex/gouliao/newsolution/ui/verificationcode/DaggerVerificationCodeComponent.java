/*
 * Builds the verification-code screen's object graph and injects its presenter. build() requires
 * all three inputs. initialize then wires the providers in dependency order: the API is read from
 * the application component, the view comes from the presenter module, and the Activity and the
 * presenter are wrapped in DoubleCheck so each is created at most once per component. inject
 * passes the activity to a members injector that sets its presenter field from that cached
 * provider.
 */
package com.dalrevex.gouliao.newsolution.ui.verificationcode;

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

public final class DaggerVerificationCodeComponent implements VerificationCodeComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private Provider<VerificationCodeContract.View> providerVerificationCodeContractViewProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<VerificationCodePresenter> verificationCodePresenterProvider;
  private MembersInjector<VerificationCodeActivity> verificationCodeActivityMembersInjector;

  private DaggerVerificationCodeComponent(Builder builder) {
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
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not wrapped in DoubleCheck, so the module factory is asked again on every get().
    this.providerVerificationCodeContractViewProvider =
        VerificationCodePresenterModule_ProviderVerificationCodeContractViewFactory.create(builder.verificationCodePresenterModule);

    // DoubleCheck keeps the first Activity this factory returns, so the presenter and any later
    // request in this component get the same instance.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Built last among the providers, because it takes the three above. DoubleCheck makes later
    // injections through the same component reuse the first presenter, so two activities injected
    // by one component would share it.
    this.verificationCodePresenterProvider =
        DoubleCheck.provider(VerificationCodePresenter_Factory.create(
                getGouLiaoApiProvider,
                providerVerificationCodeContractViewProvider,
                provideActivityProvider));

    this.verificationCodeActivityMembersInjector =
        VerificationCodeActivity_MembersInjector.create(verificationCodePresenterProvider);
  }

  /**
   * Each call fills the activity's presenter field. A null activity is rejected by the members
   * injector.
   */
  @Override
  public void inject(VerificationCodeActivity verificationCodeActivity) {
    verificationCodeActivityMembersInjector.injectMembers(verificationCodeActivity);
  }

  public static final class Builder {
    private VerificationCodePresenterModule verificationCodePresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in field order. With nothing set, the error names VerificationCodePresenterModule
     * first.
     */
    public VerificationCodeComponent build() {
      if (verificationCodePresenterModule == null) {
        throw new IllegalStateException(
            VerificationCodePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVerificationCodeComponent(this);
    }

    /**
     * Every setter rejects null at once, so a null field in build() can only mean the setter was
     * never called.
     */
    public Builder verificationCodePresenterModule(VerificationCodePresenterModule verificationCodePresenterModule) {
      this.verificationCodePresenterModule = Preconditions.checkNotNull(verificationCodePresenterModule);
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
