/*
 * Declares the per-activity Dagger graph for the registration screen, drawing on
 * ApplicationComponent and two modules; inject fills the activity's presenter field.
 */
package com.dalrevex.gouliao.newsolution.ui.register.complete;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {CompleteRegisterPresenterModule.class, ActivityModule.class})
public interface CompleteRegisterComponent {
    void inject(CompleteRegisterActivity registerCompleteActivity);
}
