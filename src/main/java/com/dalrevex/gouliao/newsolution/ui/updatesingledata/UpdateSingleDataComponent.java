/*
 * Declares the activity-scoped graph for the update screen: it depends on ApplicationComponent,
 * uses the presenter and activity modules, and its single method fills an
 * UpdateSingleDataActivity's injected fields.
 */
package com.dalrevex.gouliao.newsolution.ui.updatesingledata;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {UpdateSingleDataPresenterModule.class, ActivityModule.class}
)
public interface UpdateSingleDataComponent {

    void inject(UpdateSingleDataActivity updateSingleDataActivity);

}
