/*
 * Declares a per-activity Dagger component built on ApplicationComponent and ActivityModule;
 * calling inject on a built instance fills the injected fields of a WorksProgrammeDetailAty.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogrammedetail;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface WorksProgrammeDetailComponent {
    void inject(WorksProgrammeDetailAty activity);
}
