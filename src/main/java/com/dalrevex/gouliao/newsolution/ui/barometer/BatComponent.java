/*
 * Activity-scoped Dagger component that takes bindings from ApplicationComponent and
 * ActivityModule and injects fields into SearchWeatherActivity and BarometerAty instances.
 */
package com.dalrevex.gouliao.newsolution.ui.barometer;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface BatComponent {
    void inject(SearchWeatherActivity activity);
    void inject(BarometerAty activity);

}
