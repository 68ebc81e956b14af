package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.projectinfo;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

/**
 * The Interface CompleteProjectComponent.
 */
@PerActivity
@Component(
    dependencies = {ApplicationComponent.class},
    modules = {CompleteProjectPresenterModule.class, ActivityModule.class}
)
public interface CompleteProjectComponent {
    
    /**
     * Inject.
     *
     * @param completeProjectActivity the complete project activity
     */
    void inject(CompleteProjectActivity completeProjectActivity);
}
