/*
 * Dagger component scoped per activity that takes bindings from ApplicationComponent and
 * ActivityModule and fills PhoneContactActivity's injected fields when inject is called.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = ActivityModule.class)
public interface PhoneContactComponent {
    void inject(PhoneContactActivity phoneContactActivity);

}
