/*
 * Dagger component in the per-activity scope that takes its bindings from ApplicationComponent and
 * ActivityModule and can inject only NewGoodFriendsActivity.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface NewGoodFriendsComponent {

    void inject(NewGoodFriendsActivity newGoodFriendsActivity);

}
