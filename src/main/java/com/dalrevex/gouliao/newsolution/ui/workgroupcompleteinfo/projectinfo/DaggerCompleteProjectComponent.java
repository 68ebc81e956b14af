/*
 * Wires the dependency graph for the project-information screen. The builder collects an
 * ApplicationComponent, an ActivityModule and a CompleteProjectPresenterModule, and initialize()
 * chains providers from those sources into a presenter provider and a members injector. GouLiaoApi
 * and UserStorage are fetched from the application component on every get(). The Activity and the
 * presenter are wrapped in DoubleCheck, so each component instance creates them once. inject()
 * sets the activity's presenter field through the members injector.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo;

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

/**
 * The Class DaggerCompleteProjectComponent.
 */
public final class DaggerCompleteProjectComponent implements CompleteProjectComponent {
  /**
   * Not cached: each get() asks the application component again.
   */
  private Provider<GouLiaoApi> getGouLiaoApiProvider;

  private Provider<UserStorage> getUserStorageProvider;

  private Provider<CompleteProjectContract.View> providerCompleteProjectContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  /**
   * Scoped by DoubleCheck, so every injection through this component receives the same presenter.
   */
  private Provider<CompleteProjectPresenter> completeProjectPresenterProvider;

  /**
   * Assigned last in initialize() and used only by inject().
   */
  private MembersInjector<CompleteProjectActivity> completeProjectActivityMembersInjector;
  
  /**
   * Instantiates a new dagger complete project component.
   *
   * @param builder the builder
   */
  private DaggerCompleteProjectComponent(Builder builder) {
    assert builder != null;
    // All providers are assigned here, before build() returns the component, so inject() never
    // sees an unset field.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Anonymous factory that forwards to the application component and throws a
    // NullPointerException with this message if that returns null.
    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          // Captures the application component when initialize() runs, rather than reading the
          // builder on each get().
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

    // Unscoped, but the module returns its stored view, so each get() yields the same object; a
    // module built with a null view fails here with the null-check message.
    this.providerCompleteProjectContractViewProvider =
        CompleteProjectPresenterModule_ProviderCompleteProjectContractViewFactory.create(
            builder.completeProjectPresenterModule);

    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Must follow the four providers it takes, since create() captures their current references;
    // with DoubleCheck the first get() constructs the presenter and later calls reuse it.
    this.completeProjectPresenterProvider =
        DoubleCheck.provider(
            CompleteProjectPresenter_Factory.create(
                getGouLiaoApiProvider,
                getUserStorageProvider,
                providerCompleteProjectContractViewProvider,
                provideActivityProvider));

    this.completeProjectActivityMembersInjector =
        CompleteProjectActivity_MembersInjector.create(completeProjectPresenterProvider);
  }
  
  /* (non-Javadoc)
   * @see com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo.CompleteProjectComponent#inject(com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo.CompleteProjectActivity)
   */
  @Override
  public void inject(CompleteProjectActivity completeProjectActivity) {
    // Repeated inject calls assign the same scoped presenter instance.
    completeProjectActivityMembersInjector.injectMembers(completeProjectActivity);
  }
  
  /**
   * The Class Builder.
   */
  public static final class Builder {
    
    /** The activity module. */
    private ActivityModule activityModule;
    
    /** The application component. */
    private ApplicationComponent applicationComponent;
    
    /** The complete project presenter module. */
    private CompleteProjectPresenterModule completeProjectPresenterModule;
    
    /**
     * Instantiates a new builder.
     */
    private Builder() {
    }
    
    /**
     * Builds the component.
     *
     * @return the component
     */
    public CompleteProjectComponent build() {
      // Checks run in this order, so with several parts unset the presenter module is reported
      // first, then the activity module, then the application component.
      if (completeProjectPresenterModule == null) {
        throw new IllegalStateException(CompleteProjectPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompleteProjectComponent(this);
    }
    
    /**
     * Complete project presenter module.
     *
     * @param completeProjectPresenterModule the complete project presenter module
     * @return the builder
     */
    public Builder completeProjectPresenterModule(CompleteProjectPresenterModule completeProjectPresenterModule) {
      // Setters reject null immediately via checkNotNull; calling a setter again replaces the
      // earlier value.
      this.completeProjectPresenterModule = Preconditions.checkNotNull(completeProjectPresenterModule);
      return this;
    }
    
    /**
     * Activity module.
     *
     * @param activityModule the activity module
     * @return the builder
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
    
    /**
     * Application component.
     *
     * @param applicationComponent the application component
     * @return the builder
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
