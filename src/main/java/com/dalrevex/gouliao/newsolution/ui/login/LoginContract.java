/*
 * Pairs the login presenter's actions (login, resume) with the callbacks the view exposes for
 * errors, navigation, avatar and login name.
 */
package com.dalrevex.gouliao.newsolution.ui.login;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.base.ILoadingAction;

public interface LoginContract {
    interface Presenter extends IBasePresenter {

        /**
         * LoginActivity passes empty strings for both layout sizes.
         */
        void login(String userName, String passWord, String layoutWidth, String layoutHeight);

        void resume();

    }

    interface View extends IBaseView<Presenter>, ILoadingAction {

        void setUserNameError(String error);

        void setPasswordError(String error);

        void navigateToMain();

        void navigateToForgetPassword();

        void setAvatar(String avatar);

        void setLoginName(String loginName);
    }
}
