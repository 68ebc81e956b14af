/*
 * Declares a per-activity Dagger component, dependent on ApplicationComponent and using
 * ActivityModule, whose inject method fills a FloorStatusAty's injected fields.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme.projectstatus;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface FloorStatusComponent {
    void inject(FloorStatusAty activity);
}
