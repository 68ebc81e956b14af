/*
 * Declares the per-activity injection graph for the payment form: it depends on
 * ApplicationComponent, uses the presenter and activity modules, and injects
 * ApprovalPaymentActivity.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
        PaymentCreatePresenterModule.class,
        ActivityModule.class
    }
)
public interface PaymentCreateComponent {

    void inject(ApprovalPaymentActivity approvalPaymentActivity);

}
