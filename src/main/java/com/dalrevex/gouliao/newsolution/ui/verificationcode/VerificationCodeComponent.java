/*
 * Dagger component for this screen, scoped per activity: it takes application-wide bindings from
 * ApplicationComponent and the view and activity from the two modules, and inject fills the
 * activity's @Inject field.
 */
package com.dalrevex.gouliao.newsolution.ui.verificationcode;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {VerificationCodePresenterModule.class, ActivityModule.class})
public interface VerificationCodeComponent {
    void inject(VerificationCodeActivity verificationCodeActivity);
}
