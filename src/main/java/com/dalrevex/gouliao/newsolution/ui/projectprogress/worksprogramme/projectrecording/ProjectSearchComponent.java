/*
 * Declares a per-activity Dagger component that takes its bindings from ApplicationComponent and
 * ActivityModule and fills the injected fields of a ProjectSearchAty through inject.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ProjectSearchComponent {
    void inject(ProjectSearchAty activity);
}
