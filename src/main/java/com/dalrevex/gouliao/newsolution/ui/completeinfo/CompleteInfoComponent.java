/*
 * Declares the per-activity injector for CompleteInfoActivity, combining the application component
 * with the presenter and activity modules; inject fills the activity's injected fields.
 */
package com.dalrevex.gouliao.newsolution.ui.completeinfo;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class ,
        modules={CompleteInfoPresenterModule.class, ActivityModule.class}
)
public interface CompleteInfoComponent {
    void inject(CompleteInfoActivity completeInfoActivity);
}
