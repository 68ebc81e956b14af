/*
 * Pairs the scan screen's view and presenter: the presenter receives the raw scanned text through
 * scanItHandle and drives the view by closing it, opening contact screens, or showing messages and
 * progress.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.scanit;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.base.ILoadingParamView;

public interface ScanItContract {

    interface ScanItView extends IBaseView<PresenterScan> ,ILoadingParamView{

        void finishForm();

        void jumpToContactProperties(String contactId, int clientId);

        void jumpToContactDetails(int clientId);

        @Override
        void showMessage(String errorMsg);
    }

    interface PresenterScan extends IBasePresenter{
        void scanItHandle(String strScan);
    }

}
