/*
 * Dagger component scoped per activity; it takes its bindings from ApplicationComponent and
 * injects them into BaseExtActivity and BaseExtFragment instances.
 */
package com.dalrevex.gouliao.newsolution.ui.common;

import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface ActivityComponent {
    void inject(BaseExtActivity activity);

    void inject(BaseExtFragment fragment);
}
