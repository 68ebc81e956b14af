/*
 * Builds the object graph of the login screen. Three unscoped providers read the API and both
 * storages from the application component, one hands out the module's view, and the activity and
 * presenter providers are cached. LoginPresenter is constructed from all five once per component,
 * and inject gives LoginActivity the API and that presenter. The builder checks that both modules
 * and the application component are set before build creates the component.
 */
package com.dalrevex.gouliao.newsolution.ui.login;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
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

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private Provider<UserStorage> getUserStorageProvider;
  private Provider<ContactStorage> getContactStorageProvider;
  private Provider<LoginContract.View> providerLoginContractViewProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    // Only checked when assertions are enabled; build never passes null here.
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

    this.getContactStorageProvider =
        new Factory<ContactStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContactStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContactStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not cached, but it returns the same view the module was built with each time.
    this.providerLoginContractViewProvider =
        LoginPresenterModule_ProviderLoginContractViewFactory.create(builder.loginPresenterModule);

    // DoubleCheck creates the activity on the first get and keeps it, so every later get returns
    // the same object.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // The presenter is created lazily on the first get, from the five providers' values at that
    // moment, and is then shared by all later injections through this component.
    this.loginPresenterProvider =
        DoubleCheck.provider(LoginPresenter_Factory.create(
                getGouLiaoApiProvider,
                getUserStorageProvider,
                getContactStorageProvider,
                providerLoginContractViewProvider,
                provideActivityProvider));

    // The activity's API comes through the unscoped provider, so each inject reads it again, while
    // the presenter comes from the cached provider.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(getGouLiaoApiProvider, loginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    // The presenter is constructed here on the first call, since nothing in initialize calls its
    // provider.
    loginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginPresenterModule loginPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public LoginComponent build() {
      // The checks run in field order, and the first missing value is named in the
      // IllegalStateException. For example, a builder with only the application component fails on
      // LoginPresenterModule.
      if (loginPresenterModule == null) {
        throw new IllegalStateException(
            LoginPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      // A null argument fails at once with NullPointerException, and a second call replaces the
      // earlier module.
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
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
