/*
 * Sets the injected presenter field of ApprovalPaymentActivity. The provider given at creation is
 * asked for a value on each injectMembers call. Whether that value is shared depends on the
 * provider passed in, and DaggerPaymentCreateComponent passes one that returns a single presenter
 * per component.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalPaymentActivity_MembersInjector
    implements MembersInjector<ApprovalPaymentActivity> {
  private final Provider<PaymentCreatePresenter> mApprovalCreatePresenterProvider;

  public ApprovalPaymentActivity_MembersInjector(
      Provider<PaymentCreatePresenter> mApprovalCreatePresenterProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert mApprovalCreatePresenterProvider != null;
    this.mApprovalCreatePresenterProvider = mApprovalCreatePresenterProvider;
  }

  public static MembersInjector<ApprovalPaymentActivity> create(
      Provider<PaymentCreatePresenter> mApprovalCreatePresenterProvider) {
    return new ApprovalPaymentActivity_MembersInjector(mApprovalCreatePresenterProvider);
  }

  @Override
  public void injectMembers(ApprovalPaymentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }

  /**
   * Static way to set the field without an injector instance. Unlike injectMembers, it does no
   * null check on instance.
   */
  public static void injectMApprovalCreatePresenter(
      ApprovalPaymentActivity instance,
      Provider<PaymentCreatePresenter> mApprovalCreatePresenterProvider) {
    instance.mApprovalCreatePresenter = mApprovalCreatePresenterProvider.get();
  }
}
