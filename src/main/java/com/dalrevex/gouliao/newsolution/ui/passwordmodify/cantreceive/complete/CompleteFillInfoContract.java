/*
 * Pairs the screen with its presenter. The view side adds message, image and navigation calls to
 * the base view and loading actions. The presenter side receives picker results and the map of
 * details to save.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.complete;

import android.content.Intent;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.base.ILoadingAction;

import java.util.HashMap;

public interface CompleteFillInfoContract {
    interface View extends IBaseView<Presenter>, ILoadingAction {

        void showMessage(String message);

        void setImage(String img);

        void jumpToContactCustomerService();
    }

    interface Presenter extends IBasePresenter {

        void onActivityResult(int requestCode, Intent data);

        void savePasswordForgotInfo(HashMap<String, String> saveData);
    }
}
