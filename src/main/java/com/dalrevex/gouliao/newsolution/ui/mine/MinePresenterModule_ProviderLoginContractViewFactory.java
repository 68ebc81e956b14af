/*
 * Dagger factory that supplies MineContract.View by calling the module's providerLoginContractView
 * on every get; checkNotNull rejects a null result with a NullPointerException carrying the given
 * message.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MinePresenterModule_ProviderLoginContractViewFactory implements Factory<MineContract.View> {
    private final MinePresenterModule module;

    public MinePresenterModule_ProviderLoginContractViewFactory(MinePresenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MineContract.View get() {
        return Preconditions.checkNotNull(
                module.providerLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MineContract.View> create(MinePresenterModule module) {
        return new MinePresenterModule_ProviderLoginContractViewFactory(module);
    }
}
