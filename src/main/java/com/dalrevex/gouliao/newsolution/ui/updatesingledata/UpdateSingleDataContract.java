/*
 * Pairs the view and presenter interfaces of the single-field update screen: the presenter
 * validates and saves one value, and the view shows a field error or returns to the previous
 * screen.
 */
package com.dalrevex.gouliao.newsolution.ui.updatesingledata;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;

public interface UpdateSingleDataContract {

    interface View extends IBaseView<Presenter> {

        void navigateToUpperLevel();

        void setValueError(String errorMsg);
    }

    interface Presenter extends IBasePresenter {

        void save(String value, String defaultValue, int updateSingleType);

    }

}
