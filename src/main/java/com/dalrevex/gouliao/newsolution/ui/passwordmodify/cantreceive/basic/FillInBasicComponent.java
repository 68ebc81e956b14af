/*
 * A Dagger component scoped per activity that combines FillInBasicPresenterModule and
 * ActivityModule with what ApplicationComponent exposes; inject fills the activity's @Inject
 * fields.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.basic;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {FillInBasicPresenterModule.class,
    ActivityModule.class})
public interface FillInBasicComponent {

    void inject(FillInBasicActivity mFillInBasicActivity);
}
