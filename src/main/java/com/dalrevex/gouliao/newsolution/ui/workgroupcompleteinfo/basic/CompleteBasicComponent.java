/*
 * Activity-scoped Dagger component that builds on the application graph plus the presenter and
 * activity modules, and injects into CompleteBasicActivity.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {CompleteBasicPresenterModule.class, ActivityModule.class})
public interface CompleteBasicComponent {
    void inject(CompleteBasicActivity completeBasicActivity);
}
