/*
 * Builds the object graph that gives a WorkGroupModifyActivity its presenter. The Builder collects
 * three required inputs: the presenter module, the activity module and the application component.
 * build() refuses to continue until all three are set. initialize() then chains providers: three
 * adapters pull the API and both storages from the application component, the modules supply the
 * view and the Activity, and these five feed the presenter factory. inject() hands the activity to
 * a members injector that reads the presenter provider, so the presenter is first created when
 * inject() runs.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupmodify;

import android.app.Activity;

import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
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

public final class DaggerWorkGroupModifyComponent implements WorkGroupModifyComponent {
  /**
   * Each of the three application-level providers re-reads the application component on every
   * get() and keeps nothing; a null result throws NullPointerException with the message shown.
   */
  private Provider<GouLiaoApi> getGouLiaoApiProvider;

  private Provider<UserStorage> getUserStorageProvider;

  private Provider<AppGlobalDataStorage> getAppGlobalDataStorageProvider;

  /**
   * Yields the view held by WorkGroupModifyPresenterModule, which the activity fills with itself.
   */
  private Provider<WorkGroupModifyContract.View> providerLoginContractViewProvider;

  /**
   * Wrapped in DoubleCheck, so one component hands out the same Activity on every get(); the first
   * call creates it.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Also wrapped in DoubleCheck, so this component builds the presenter once and reuses it;
   * without the wrapper each get() would run the presenter constructor again.
   */
  private Provider<WorkGroupModifyPresenter> workGroupModifyPresenterProvider;

  private MembersInjector<WorkGroupModifyActivity> workGroupModifyActivityMembersInjector;

  private DaggerWorkGroupModifyComponent(Builder builder) {
    // Checked only when Java assertions are enabled; build() has already rejected any missing
    // input.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory takes the five providers above as arguments, so they must
   * be assigned first, and the members injector comes last because it takes the presenter
   * provider.
   */
  private void initialize(final Builder builder) {

    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          // Each adapter captures the builder's application component when the component is
          // constructed.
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

    this.getAppGlobalDataStorageProvider =
        new Factory<AppGlobalDataStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AppGlobalDataStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAppGlobalDataStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providerLoginContractViewProvider =
        WorkGroupModifyPresenterModule_ProviderLoginContractViewFactory.create(
            builder.workGroupModifyPresenterModule);

    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(
            builder.activityModule));

    this.workGroupModifyPresenterProvider =
        DoubleCheck.provider(WorkGroupModifyPresenter_Factory.create(
            getGouLiaoApiProvider,
            getUserStorageProvider,
            getAppGlobalDataStorageProvider,
            providerLoginContractViewProvider,
            provideActivityProvider));

    this.workGroupModifyActivityMembersInjector =
        WorkGroupModifyActivity_MembersInjector.create(workGroupModifyPresenterProvider);
  }

  @Override
  public void inject(WorkGroupModifyActivity workGroupModifyActivity) {
    // Sets the activity's mWorkGroupModifyPresenter; building that presenter also calls
    // setPresenter() on the view, which is this same activity.
    workGroupModifyActivityMembersInjector.injectMembers(workGroupModifyActivity);
  }

  public static final class Builder {
    private WorkGroupModifyPresenterModule workGroupModifyPresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing input, checked in the order presenter
     * module, activity module, application component; on success the builder itself goes to the
     * constructor.
     */
    public WorkGroupModifyComponent build() {
      if (workGroupModifyPresenterModule == null) {
        throw new IllegalStateException(
            WorkGroupModifyPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWorkGroupModifyComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException and returns the builder for
     * chaining; calling a setter twice keeps the last value.
     */
    public Builder workGroupModifyPresenterModule(
        WorkGroupModifyPresenterModule workGroupModifyPresenterModule) {
      this.workGroupModifyPresenterModule =
          Preconditions.checkNotNull(workGroupModifyPresenterModule);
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
