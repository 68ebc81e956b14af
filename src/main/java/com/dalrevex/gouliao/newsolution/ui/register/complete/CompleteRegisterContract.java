/*
 * Pairs the registration view and presenter. Besides the methods declared here, the presenter also
 * calls showMessage, setPresenter and the progress methods, which View gets through IBaseView and
 * ILoadingAction.
 */
package com.dalrevex.gouliao.newsolution.ui.register.complete;

import android.content.Intent;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.base.ILoadingAction;

public interface CompleteRegisterContract {

    interface View extends IBaseView<Presenter>, ILoadingAction {

        void setAvatar(String img);

        void jumpToLogin(String loginName);

    }

    interface Presenter extends IBasePresenter {

        void register(String mobile, String password, String nickName);

        void onActivityResult(int requestCode, Intent data);
    }
}
