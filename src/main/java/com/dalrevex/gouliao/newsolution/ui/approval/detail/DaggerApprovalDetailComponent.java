/*
 * Wires the approval detail screen's dependency graph from three parts set on the Builder: the
 * presenter module for the view, the activity module and the application component. initialize
 * turns them into providers, reading the API and the user storage from the application component.
 * inject hands the cached presenter provider to the activity's members injector.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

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

public final class DaggerApprovalDetailComponent implements ApprovalDetailComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private Provider<UserStorage> getUserStorageProvider;
  private Provider<ApprovalDetailContract.View> providerApprovalDetailContractViewProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<ApprovalDetailPresenter> approvalDetailPresenterProvider;
  private MembersInjector<ApprovalDetailActivity> approvalDetailActivityMembersInjector;

  private DaggerApprovalDetailComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Providers are built in dependency order. The presenter factory takes the four providers above
   * as arguments, so creating it earlier would pass null fields, which trips its constructor
   * asserts or fails on get.
   */
  private void initialize(final Builder builder) {
    // Looks up the API on the application component at every get, with no caching, and a null
    // result throws with this message. The user storage provider below works the same way.
    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGouLiaoApi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserStorageProvider =
        new Factory<UserStorage>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserStorage get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserStorage(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providerApprovalDetailContractViewProvider =
        ApprovalDetailPresenterModule_ProviderApprovalDetailContractViewFactory.create(builder.approvalDetailPresenterModule);

    // DoubleCheck keeps the first value, so within one component the activity and the presenter
    // are each created once. The presenter's constructor calls on the view then happen once per
    // component.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    this.approvalDetailPresenterProvider =
        DoubleCheck.provider(
            ApprovalDetailPresenter_Factory.create(
                getGouLiaoApiProvider,
                getUserStorageProvider,
                providerApprovalDetailContractViewProvider,
                provideActivityProvider));

    this.approvalDetailActivityMembersInjector =
        ApprovalDetailActivity_MembersInjector.create(approvalDetailPresenterProvider);
  }

  /**
   * The presenter comes from the memoized provider, so repeated inject calls on one component
   * share the same instance.
   */
  @Override
  public void inject(ApprovalDetailActivity approvalDetailActivity) {  
    approvalDetailActivityMembersInjector.injectMembers(approvalDetailActivity);
  }

  public static final class Builder {
    private ApprovalDetailPresenterModule approvalDetailPresenterModule;
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;
  
    private Builder() {}
  
    /**
     * The setters already reject null with checkNotNull, so these checks only catch a setter that
     * was never called. For example, omitting activityModule throws IllegalStateException naming
     * ActivityModule.
     */
    public ApprovalDetailComponent build() {  
      if (approvalDetailPresenterModule == null) {
        throw new IllegalStateException(ApprovalDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApprovalDetailComponent(this);
    }
  
    public Builder approvalDetailPresenterModule(ApprovalDetailPresenterModule approvalDetailPresenterModule) {  
      this.approvalDetailPresenterModule = Preconditions.checkNotNull(approvalDetailPresenterModule);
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
