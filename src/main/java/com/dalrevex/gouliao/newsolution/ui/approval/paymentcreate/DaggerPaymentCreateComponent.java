/*
 * Wires the objects an ApprovalPaymentActivity needs. The Builder collects three dependencies, and
 * build refuses to continue unless all of them are set. initialize then chains the providers: the
 * API and user storage come from the application component, the contract view from the presenter
 * module, and the activity from the activity module, and all four feed the presenter provider.
 * inject hands the activity to a members injector backed by that presenter provider. The activity
 * and presenter providers are memoized, so each component instance creates at most one of each.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate;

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

public final class DaggerPaymentCreateComponent implements PaymentCreateComponent {
  private Provider<GouLiaoApi> getGouLiaoApiProvider;

  private Provider<UserStorage> getUserStorageProvider;

  private Provider<PaymentCreateContract.View> providerPaymentContractViewProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<PaymentCreatePresenter> paymentCreatePresenterProvider;

  private MembersInjector<ApprovalPaymentActivity> approvalPaymentActivityMembersInjector;

  private DaggerPaymentCreateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getGouLiaoApiProvider =
        new Factory<GouLiaoApi>() {
          // Captured when initialize runs. Every get reads through to the application component,
          // with no caching at this level.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GouLiaoApi get() {
            // A null from the application component fails here with this message instead of
            // reaching the presenter.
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

    this.providerPaymentContractViewProvider =
        PaymentCreatePresenterModule_ProviderPaymentContractViewFactory.create(
            builder.paymentCreatePresenterModule);

    // DoubleCheck caches the first result, so the activity and the presenter are each created once
    // per component instance, however often they are requested.
    this.provideActivityProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Argument order must match PaymentCreatePresenter_Factory.create: API, user storage, view,
    // then activity.
    this.paymentCreatePresenterProvider =
        DoubleCheck.provider(
            PaymentCreatePresenter_Factory.create(
                getGouLiaoApiProvider,
                getUserStorageProvider,
                providerPaymentContractViewProvider,
                provideActivityProvider));

    this.approvalPaymentActivityMembersInjector =
        ApprovalPaymentActivity_MembersInjector.create(paymentCreatePresenterProvider);
  }

  @Override
  public void inject(ApprovalPaymentActivity approvalPaymentActivity) {
    // Each call pulls from the memoized provider, so injecting the same activity twice gives it
    // the same presenter.
    approvalPaymentActivityMembersInjector.injectMembers(approvalPaymentActivity);
  }

  public static final class Builder {
    private PaymentCreatePresenterModule paymentCreatePresenterModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public PaymentCreateComponent build() {
      // Each setter already rejects null, so these checks only catch setters that were never
      // called. The message names the missing class.
      if (paymentCreatePresenterModule == null) {
        throw new IllegalStateException(
            PaymentCreatePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaymentCreateComponent(this);
    }

    public Builder paymentCreatePresenterModule(
        PaymentCreatePresenterModule paymentCreatePresenterModule) {
      this.paymentCreatePresenterModule = Preconditions.checkNotNull(paymentCreatePresenterModule);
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
