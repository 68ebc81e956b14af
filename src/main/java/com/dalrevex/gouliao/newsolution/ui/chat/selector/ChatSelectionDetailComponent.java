/*
 * Activity-scoped Dagger component built on ApplicationComponent and ActivityModule; its two
 * inject methods fill the fields of either chat-selection detail activity.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.selector;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ChatSelectionDetailComponent {
    void inject(ChatSelectionDetailActivity chatSelectionDetailActivity);

    void inject(ChatSelectionDetailNewActivity chatSelectionDetailNewActivity);
}
