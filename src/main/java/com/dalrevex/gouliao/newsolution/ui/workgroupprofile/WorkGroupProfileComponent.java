/*
 * Dagger component scoped to one activity. It takes application-wide bindings from
 * ApplicationComponent and the contract view and activity bindings from the two modules, and
 * injects them into the profile and member activities.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {WorkGroupProfilePresenterModule.class,
        ActivityModule.class})
public interface WorkGroupProfileComponent {
    void inject(WorkGroupProfileActivity workGroupProfileActivity);
    void inject(WorkGroupMemberActivity workGroupMemberActivity);
}
