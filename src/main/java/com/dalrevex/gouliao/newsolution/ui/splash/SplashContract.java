/*
 * Splash contract: the view offers three destinations (guide, login or main), and the presenter
 * adds nothing beyond IBasePresenter.
 */
package com.dalrevex.gouliao.newsolution.ui.splash;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;

public interface SplashContract {

    interface View extends IBaseView<Presenter> {

        void showGuideUi();

        void showLoginUi();

        void showMainUi();
    }

    interface Presenter extends IBasePresenter {

    }
}
