/*
 * Dagger component for MustArriveActivity, scoped per activity. It takes shared bindings from
 * ApplicationComponent and adds ActivityModule.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules ={ActivityModule.class})
public interface MustArriveComponent {

    void inject(MustArriveActivity mustArriveActivity);
}
