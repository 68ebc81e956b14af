/*
 * Shows one contact's details. It reads a client id, a contact id and a friend flag from the
 * launch bundle. It puts one of two fragments into the container, chosen by that flag, and hands
 * the fragment as the contract view to a Dagger component that builds the presenter and injects it
 * here. initBundle must fill the fields before initComponent runs, because fragment choice and
 * arguments come from them.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.os.Bundle;
import android.view.View;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import javax.inject.Inject;

public class ContactDetailActivity extends BaseExtActivity {

    @Override public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contact_detail);
    }

    @Override protected View getHeaderView() {
        return this.findViewById(R.id.rlyt_header);
    }

    private int mClientId;
    private String mContactId;
    private boolean mIsFriend;

    @Override public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getInt yields 0 when the key is absent, so a missing id reaches the fragments as
        // client id 0.
        mClientId = bundle.getInt("clientId");
        // The key is "contactd" exactly; getString returns null if the caller used another key,
        // and that null goes to the friend fragment.
        mContactId = bundle.getString("contactd");
        // With no flag in the bundle the default false selects the non-friend fragment.
        mIsFriend = bundle.getBoolean("is_friend", false);
    }

    @Inject ContactDetailPresenter mContactDetailPresenter;

    @Override public void initComponent() {
        super.initComponent();
        // The fragment has to exist before the component is built, since the presenter module
        // needs it as the view that the presenter constructor receives.
        ContactDetailContract.View view = initFragment();
        DaggerContactDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .contactDetailPresenterModule(new ContactDetailPresenterModule(view))
                .build()
                .inject(this);
    }

    private ContactDetailContract.View initFragment() {
        BaseExtFragment fragment;
        ContactDetailContract.View view;
        // The friend fragment gets both ids; the non-friend one gets only the client id.
        if (mIsFriend) {
            ContactFriendFragment instance = ContactFriendFragment.getInstance(mClientId, mContactId);
            fragment = instance;
            view = instance;
            initFragment(fragment, R.id.flyt_container);
        } else {
            ContactFriendNonFragment contactFriendNonFragment = ContactFriendNonFragment.getInstance(mClientId);
            initFragment(contactFriendNonFragment, R.id.flyt_container);
            fragment = contactFriendNonFragment;
            view = contactFriendNonFragment;
        }
        return view;
    }
}
