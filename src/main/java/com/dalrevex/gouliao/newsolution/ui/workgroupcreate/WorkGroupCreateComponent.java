/*
 * Declares the per-activity injector for the work group creation screen. It combines the view from
 * WorkGroupCreatePresenterModule and ActivityModule with the bindings exposed by
 * ApplicationComponent.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcreate;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {WorkGroupCreatePresenterModule.class, ActivityModule.class})
public interface WorkGroupCreateComponent {
    // Fills the injectable members of the given activity from this graph.
    void inject(WorkGroupCreateActivity workGroupModifyActivity);
}
