/*
 * Dagger component for the card screen, scoped PerActivity. It draws GouLiaoApi and UserStorage
 * from ApplicationComponent and the view from CardPresenterModule.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.card;

import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {CardPresenterModule.class, ActivityModule.class})
public interface CardComponent {
    void inject(CardActivity cardActivity);
}
