/*
 * Activity-scoped Dagger component for the splash screen that combines ApplicationComponent with
 * SplashPresenterModule and ActivityModule to inject a SplashActivity.
 */
package com.dalrevex.gouliao.newsolution.ui.splash;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = {
        ApplicationComponent.class
}, modules = {
        SplashPresenterModule.class,
        ActivityModule.class
})
public interface SplashComponent {
    void inject(SplashActivity view);
}
