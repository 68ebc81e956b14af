/*
 * Dagger component that injects MyMaterialListAty, taking bindings from ApplicationComponent and
 * ActivityModule under the PerActivity scope.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = ActivityModule.class)
public interface MyMaterialListComponent {
    void inject(MyMaterialListAty mAty);
}
