/*
 * Serves the view from PaymentCreatePresenterModule on each get call. It rejects a null result,
 * because the provider method is not marked nullable.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentCreatePresenterModule_ProviderPaymentContractViewFactory implements Factory<PaymentCreateContract.View> {
    private final PaymentCreatePresenterModule module;

    public PaymentCreatePresenterModule_ProviderPaymentContractViewFactory(PaymentCreatePresenterModule module) {
        // The check only runs when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public PaymentCreateContract.View get() {
        // checkNotNull throws with this message if the module ever returns null.
        return Preconditions.checkNotNull(
                module.providerPaymentContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PaymentCreateContract.View> create(PaymentCreatePresenterModule module) {
        return new PaymentCreatePresenterModule_ProviderPaymentContractViewFactory(module);
    }
}
