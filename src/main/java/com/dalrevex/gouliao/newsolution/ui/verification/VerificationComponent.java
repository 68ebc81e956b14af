/*
 * Per-activity Dagger component that draws bindings from ApplicationComponent and ActivityModule
 * and fills VerificationActivity's injected fields.
 */
package com.dalrevex.gouliao.newsolution.ui.verification;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface VerificationComponent {

    void inject(VerificationActivity verificationActivity);

}
