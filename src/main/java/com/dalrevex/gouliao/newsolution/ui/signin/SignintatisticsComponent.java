/*
 * Activity-scoped Dagger component that takes its bindings from ApplicationComponent and
 * ActivityModule and injects them into a SignintatisticsAty.
 */
package com.dalrevex.gouliao.newsolution.ui.signin;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = {
        ApplicationComponent.class
}, modules = {
        ActivityModule.class
})
public interface SignintatisticsComponent {
    void inject(SignintatisticsAty view);
}
