/*
 * Dagger component, scoped per activity, that builds the search screen's object graph from the
 * application component plus the search presenter and activity modules.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {SearchPresenterModule.class, ActivityModule.class})
public interface SearchComponent {
    void inject(SearchActivity searchActivity);
}
