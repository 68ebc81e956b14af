/*
 * Dagger component for the contact-detail screen, scoped per activity, that takes application-wide
 * bindings from ApplicationComponent and combines the presenter and activity modules.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {
        ContactDetailPresenterModule.class, ActivityModule.class})
public interface ContactDetailComponent {
    // Fills the activity's @Inject fields, here only the presenter.
    void inject(ContactDetailActivity activity);

}
