/*
 * Dagger component for the contact-customer screen. It takes its bindings from
 * ApplicationComponent, is scoped per activity, and exposes inject to fill the activity's @Inject
 * fields.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.contactcustomer;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;

import dagger.Component;

/**
 * 联系客服页面的Component
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface ContactCustomerComponent {
    void inject(ContactCustomerActivity contactCustomerActivity);
}
