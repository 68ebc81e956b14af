/*
 * Wires the approval-create screens' dependencies. The presenter for PurchaseActivity and
 * SendGoodsActivity is built from the API taken from the application component, the contract view
 * from the presenter module and the activity from the activity module. The Builder must receive
 * all three inputs before build(). initialize() then chains the providers in dependency order and
 * creates the two member injectors that set the presenter on each activity. The activity and
 * presenter providers are wrapped in DoubleCheck, so one component instance yields one activity
 * and one presenter.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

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

/**
 * Built only through builder(); the scoped presenter lives as long as this component instance.
 */
public final class DaggerApprovalCreateComponent implements ApprovalCreateComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;
  private Provider<ApprovalCreateContract.View> providerApprovalContractViewProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<ApprovalCreatePresenter> approvalCreatePresenterProvider;
  /**
   * Injectors for the two activities; both draw from the same presenter provider.
   */
  private MembersInjector<PurchaseActivity> purchaseActivityMembersInjector;
  private MembersInjector<SendGoodsActivity> sendGoodsActivityMembersInjector;

  private DaggerApprovalCreateComponent(Builder builder) {
    // Checked only when assertions are enabled; build() always passes a non-null builder.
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

    // Unscoped, so each get() asks the presenter module for the view again.
    this.providerApprovalContractViewProvider =
        ApprovalCreatePresenterModule_ProviderApprovalContractViewFactory.create(builder.approvalCreatePresenterModule);

    // DoubleCheck.provider creates the activity on the first get() and returns that same one on
    // later calls, with thread-safe initialisation.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // The presenter takes the API, view and activity providers; because it is scoped with
    // DoubleCheck, both injectors and repeated injections through one component share a single
    // presenter.
    this.approvalCreatePresenterProvider =
        DoubleCheck.provider(ApprovalCreatePresenter_Factory.create(
                getGouLiaoApiProvider,
                providerApprovalContractViewProvider,
                provideActivityProvider));

    this.purchaseActivityMembersInjector =
        PurchaseActivity_MembersInjector.create(approvalCreatePresenterProvider);

    this.sendGoodsActivityMembersInjector =
        SendGoodsActivity_MembersInjector.create(approvalCreatePresenterProvider);
  }

  @Override
  public void inject(PurchaseActivity aty) {
    // Sets the activity's @Inject fields from the scoped presenter provider.
    purchaseActivityMembersInjector.injectMembers(aty);
  }

  @Override
  public void inject(SendGoodsActivity aty) {
    sendGoodsActivityMembersInjector.injectMembers(aty);
  }

  public static final class Builder {
    private ApprovalCreatePresenterModule approvalCreatePresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each missing input throws IllegalStateException naming the module; the checks run before the
     * constructor, so no partial component is built.
     */
    public ApprovalCreateComponent build() {
      if (approvalCreatePresenterModule == null) {
        throw new IllegalStateException(
            ApprovalCreatePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApprovalCreateComponent(this);
    }

    public Builder approvalCreatePresenterModule(ApprovalCreatePresenterModule approvalCreatePresenterModule) {
      // A null argument throws NullPointerException at once rather than at build time.
      this.approvalCreatePresenterModule = Preconditions.checkNotNull(approvalCreatePresenterModule);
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
