/*
 * Per-activity Dagger component that adds the login presenter and activity modules to the
 * application component's bindings, so it can fill LoginActivity's @Inject fields.
 */
package com.dalrevex.gouliao.newsolution.ui.login;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

//*LoginComponent*用元注解将*LoginActivity*与其他功能模块作“捆绑”目的就是直接使用相关模块中的功能
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,    //表示该Component直接关联ApplicationComponent，从而可以直接使用其中的内容
        modules = {LoginPresenterModule.class, ActivityModule.class} //表示该Component与以下模块关联
)
public interface LoginComponent {
    void inject(LoginActivity activity);//为LoginActivity中标注了@Inject的成员注入依赖
}
