/*
 * Dagger factory that supplies ContactsContract.View by calling providerLoginContractView on the
 * given ContactsPresenterModule each time get is called.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsPresenterModule_ProviderLoginContractViewFactory implements Factory<ContactsContract.View> {
    private final ContactsPresenterModule module;

    public ContactsPresenterModule_ProviderLoginContractViewFactory(ContactsPresenterModule module) {

        assert module != null;
        this.module = module;
    }

    @Override
    public ContactsContract.View get() {

        // A null from the module raises NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(
                module.providerLoginContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ContactsContract.View> create(ContactsPresenterModule module) {
        return new ContactsPresenterModule_ProviderLoginContractViewFactory(module);
    }
}
