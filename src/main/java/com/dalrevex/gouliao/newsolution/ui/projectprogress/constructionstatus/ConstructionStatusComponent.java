package com.dalrevex.gouliao.newsolution.ui.projectprogress.constructionstatus;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

/**
 * Scoped per activity. The screens get GouLiaoApi only through what ApplicationComponent exposes.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ConstructionStatusComponent {
    void inject(ConstructionStutasAty activity);
}
