/*
 * Supplies the contacts screen's view to dependency injection: every request for
 * ContactsContract.View gets the view passed to the constructor.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import dagger.Provides;

@dagger.Module
public class ContactsPresenterModule {

    private final ContactsContract.View mView;

    public ContactsPresenterModule(ContactsContract.View view) {
        mView = view;
    }

    @Provides
    ContactsContract.View providerLoginContractView() {
        return mView;
    }
}
