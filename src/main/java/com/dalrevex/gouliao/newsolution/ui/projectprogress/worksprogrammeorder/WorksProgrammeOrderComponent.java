/*
 * Declares a per-activity Dagger component, depending on ApplicationComponent and using
 * ActivityModule, that fills a WorksProgrammeOrderAty's injected fields through inject.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammeorder;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = ActivityModule.class)
public interface WorksProgrammeOrderComponent {
    void inject(WorksProgrammeOrderAty aty);
}
