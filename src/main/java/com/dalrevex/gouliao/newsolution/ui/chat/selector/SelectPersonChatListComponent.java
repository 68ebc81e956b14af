/*
 * Activity-scoped Dagger component that draws on ApplicationComponent and ActivityModule;
 * SelectPersonChatListActivity is its only injection target.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface SelectPersonChatListComponent {
    void inject(SelectPersonChatListActivity selectPersonChatListActivity);
}
