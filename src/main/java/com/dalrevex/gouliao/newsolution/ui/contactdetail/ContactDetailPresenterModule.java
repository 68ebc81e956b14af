/*
 * Dagger module that supplies the fragment passed in by the activity as the contract view for the
 * presenter.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import dagger.Module;
import dagger.Provides;

@Module public class ContactDetailPresenterModule {

    private final ContactDetailContract.View mView;

    public ContactDetailPresenterModule(ContactDetailContract.View view) {
        this.mView = view;
    }

    @Provides ContactDetailContract.View providerContactDetailContractView() {
        return mView;
    }
}
