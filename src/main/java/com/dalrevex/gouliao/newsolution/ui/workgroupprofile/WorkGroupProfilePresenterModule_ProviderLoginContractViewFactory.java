/*
 * Dagger factory that asks the module for the contract view on every get call and rejects a null
 * result.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkGroupProfilePresenterModule_ProviderLoginContractViewFactory
        implements Factory<WorkGroupProfileContract.View> {
    private final WorkGroupProfilePresenterModule module;

    public WorkGroupProfilePresenterModule_ProviderLoginContractViewFactory(
            WorkGroupProfilePresenterModule module) {
        // The assert only runs when assertions are enabled. Otherwise a null module only fails
        // later, inside get.
        assert module != null;
        this.module = module;
    }

    @Override
    public WorkGroupProfileContract.View get() {
        // Throws NullPointerException with this message if the module returns null, because the
        // provider is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.providerLoginContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WorkGroupProfileContract.View> create(
            WorkGroupProfilePresenterModule module) {
        // Each create call wraps the given module in a new factory instance.
        return new WorkGroupProfilePresenterModule_ProviderLoginContractViewFactory(module);
    }
}
