/*
 * Dagger component at activity scope that builds a ProgressPublishActivity's injected fields from
 * bindings in ApplicationComponent and ActivityModule.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.progresspublish;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ProgressPublishComponent {

    void inject(ProgressPublishActivity activity);

}
