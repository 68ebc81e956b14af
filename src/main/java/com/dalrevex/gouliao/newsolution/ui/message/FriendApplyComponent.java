/*
 * Dagger component at activity scope that builds on ApplicationComponent and ActivityModule to
 * inject NewContactsAty.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.NewContactsAty;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface FriendApplyComponent {

    void inject(NewContactsAty aty);

}
