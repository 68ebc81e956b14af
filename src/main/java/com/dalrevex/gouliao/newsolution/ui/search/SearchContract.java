/*
 * Pairs the search screen's view and presenter: the view receives its presenter, and the presenter
 * runs an approval search that reports its result through a caller-supplied callback.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import com.dalrevex.gouliao.common.service.entity.SearchApprovalBean;
import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;

import rx.functions.Action1;

public interface SearchContract {

    interface View extends IBaseView<Presenter>{

    }
    interface Presenter extends IBasePresenter {
        void searchApproval(String groupId, String searchKeyword, int approvalType, Action1<SearchApprovalBean> loadOrderDetailBean);
    }

}
