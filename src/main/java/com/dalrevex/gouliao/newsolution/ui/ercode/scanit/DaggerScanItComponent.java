/*
 * Builds the object graph for the scan screen and injects it into ScanItActivity. The Builder
 * collects the presenter module, the activity module and the application component, and initialize
 * turns them into a chain of providers. Three providers read services from the application
 * component, one yields the view and one yields the Activity. Those five feed the presenter
 * provider, which the members injector uses to fill the activity's presenter field. All wiring
 * happens once in the constructor, after which inject can be called.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.scanit;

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

public final class DaggerScanItComponent implements ScanItComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;

  private Provider<UserStorage> getUserStorageProvider;

  private Provider<ContactStorage> getContactStorageProvider;

  private Provider<ScanItContract.ScanItView> providerScanItContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<ScanItPresenter> scanItPresenterProvider;

  private MembersInjector<ScanItActivity> scanItActivityMembersInjector;

  /**
   * Private, so instances only come from Builder.build, which has already checked that all three
   * dependencies are set.
   */
  private DaggerScanItComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each provider must exist before it is passed into a later
   * factory, so the presenter provider is built after its five inputs and the members injector
   * comes last.
   */
  private void initialize(final Builder builder) {

    // Each application-level service is read from the component on every get call, and a null
    // result fails with NullPointerException before it can reach the presenter.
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

    // Not wrapped in DoubleCheck, so every get asks the module again; the module returns the same
    // view it was constructed with each time.
    this.providerScanItContractViewProvider =
        ScanItPresenterModule_ProviderScanItContractViewFactory.create(
            builder.scanItPresenterModule);

    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // DoubleCheck caches the first result, so within one component the presenter and the Activity
    // are each created once and later inject calls reuse them.
    this.scanItPresenterProvider =
        DoubleCheck.provider(
            ScanItPresenter_Factory.create(
                getGouLiaoApiProvider,
                getUserStorageProvider,
                getContactStorageProvider,
                providerScanItContractViewProvider,
                provideActivityProvider));

    this.scanItActivityMembersInjector =
        ScanItActivity_MembersInjector.create(scanItPresenterProvider);
  }

  /**
   * The presenter is created on first use and stored in the activity; its constructor in turn
   * hands itself to the view through setPresenter.
   */
  @Override
  public void inject(ScanItActivity scanItActivity) {
    scanItActivityMembersInjector.injectMembers(scanItActivity);
  }

  public static final class Builder {
    private ScanItPresenterModule scanItPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the first unset dependency, checked in the order
     * presenter module, activity module, application component.
     */
    public ScanItComponent build() {
      if (scanItPresenterModule == null) {
        throw new IllegalStateException(ScanItPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScanItComponent(this);
    }

    /**
     * Each setter rejects null immediately with NullPointerException, so build only ever sees a
     * missing value, never a null one.
     */
    public Builder scanItPresenterModule(ScanItPresenterModule scanItPresenterModule) {
      this.scanItPresenterModule = Preconditions.checkNotNull(scanItPresenterModule);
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
