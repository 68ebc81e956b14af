/*
 * Declares the activity-scoped component that takes the API and storages from ApplicationComponent
 * and the view and Activity from the two listed modules; its single method injects
 * WorkGroupModifyActivity.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupmodify;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

/**
 * 修改工作组信息页面
 */

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {WorkGroupModifyPresenterModule.class,
                ActivityModule.class
        })
public interface WorkGroupModifyComponent {
    void inject(WorkGroupModifyActivity workGroupModifyActivity);
}
