/*
 * Supplies the presenter's view for injection, using the instance given to the module's
 * constructor.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate;

import dagger.Module;
import dagger.Provides;

@Module
public class PaymentCreatePresenterModule {

    private final PaymentCreateContract.View mView;

    public PaymentCreatePresenterModule(PaymentCreateContract.View view) {
        this.mView = view;
    }

    @Provides
    PaymentCreateContract.View providerPaymentContractView() {
        return mView;
    }

}
