/*
 * Dagger component for the screen, scoped @PerActivity. It combines ApplicationComponent's exposed
 * bindings with the two modules to supply the presenter's GouLiaoApi, View and Activity, and
 * inject fills in the activity.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.complete;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {CompleteFillInfoPresenterModule.class, ActivityModule.class}
)
public interface CompleteFillInfoComponent {
    void inject(CompleteFillInfoActivity completeFillInfoActivity);
}
