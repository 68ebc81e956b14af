/*
 * Declares the activity-scoped Dagger component that injects CantReceiveActivity, taking its
 * bindings from ApplicationComponent.
 */
package com.dalrevex.gouliao.newsolution.ui.phonemodify;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface CantReceiveComponent {
    void inject(CantReceiveActivity cantReceiveActivity);
}
