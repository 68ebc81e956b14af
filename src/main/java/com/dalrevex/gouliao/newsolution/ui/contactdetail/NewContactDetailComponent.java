/*
 * Declares an activity-scoped component that depends on ApplicationComponent, uses ActivityModule,
 * and can inject NewContactDetailAty and NoteInformationAty.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.contact.NoteInformationAty;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = ActivityModule.class)
public interface NewContactDetailComponent {
    void inject(NewContactDetailAty newContactDetailAty);

    void inject(NoteInformationAty noteInformationAty);
}
