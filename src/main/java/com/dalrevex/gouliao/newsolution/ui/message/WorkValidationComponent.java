/*
 * PerActivity-scoped Dagger component that draws its bindings from ApplicationComponent plus
 * ActivityModule and offers one method to inject a WorkValidationAty's fields.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity //控制生命周期
@Component(
        dependencies = ApplicationComponent.class,//它依赖于ApplicationComponent
        modules = {ActivityModule.class}
)
public interface WorkValidationComponent {
    void inject(WorkValidationAty activity);
}
