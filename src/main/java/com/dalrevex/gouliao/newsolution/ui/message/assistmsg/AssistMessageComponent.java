/*
 * PerActivity-scoped Dagger component for AssistMessageAty, built on ApplicationComponent and
 * ActivityModule. Its single inject method fills the activity's @Inject API fields.
 */
package com.dalrevex.gouliao.newsolution.ui.message.assistmsg;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity //控制生命周期
@Component(
        dependencies = ApplicationComponent.class,//它依赖于ApplicationComponent
        modules = {ActivityModule.class}
)
public interface AssistMessageComponent {
    void inject(AssistMessageAty sysMessageAty);
}
