/*
 * Dagger component with per-activity scope that injects a MembersApplyAty. It takes its bindings
 * from ApplicationComponent and ActivityModule, and inject fills the activity's injected fields.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface MembersApplyComponent {
    void inject(MembersApplyAty membersApplyAty);
}
