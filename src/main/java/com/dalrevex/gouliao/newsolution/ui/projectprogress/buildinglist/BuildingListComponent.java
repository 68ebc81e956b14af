/*
 * Dagger component for the building list screen: it builds on the application component's bindings
 * plus the activity module, and inject fills the activity's @Inject fields, such as its API
 * client.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.buildinglist;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface BuildingListComponent {

    /**
     * inject
     *
     * @param aty ProjectProgressBuildingListActivity
     */
    void inject(ProjectProgressBuildingListActivity aty);
}
