/*
 * Supplies the search view by delegating each get() to the module's providerSearchContractView
 * method. A null result is rejected with a NullPointerException from the Preconditions check.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchPresenterModule_ProviderSearchContractViewFactory implements Factory<SearchContract.View> {
    private final SearchPresenterModule module;

    public SearchPresenterModule_ProviderSearchContractViewFactory(SearchPresenterModule module) {
        assert (module != null);
        this.module = module;
    }

    @Override
    public SearchContract.View get() {
        // Each call asks the module again; this factory keeps no instance of its own.
        return Preconditions.checkNotNull(this.module.providerSearchContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchContract.View> create(SearchPresenterModule module) {
        return new SearchPresenterModule_ProviderSearchContractViewFactory(module);
    }
}
