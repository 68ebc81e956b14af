/*
 * Runs approval searches for the current user against the API and hands each result to a callback
 * on the main thread. The constructor reads the user once and registers itself with the view, so
 * the view holds its presenter as soon as injection finishes. At most one request is live at a
 * time; it is tracked in mSubscription, which dispose() cancels.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import android.app.Activity;

import com.dalrevex.gouliao.common.service.entity.SearchApprovalBean;
import com.dalrevex.gouliao.newsolution.base.RxUtils;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class SearchPresenter implements SearchContract.Presenter {
    private GouLiaoApi mGouLiaoApi;
    /**
     * Captured at construction; its client id is sent with every search.
     */
    private User mUser;
    private SearchContract.View mView;
    /**
     * Null until the first search; holds the latest request so dispose() can cancel it.
     */
    private Subscription mSubscription;
    private Activity mActivity;

    @Inject
    public SearchPresenter(GouLiaoApi gouLiaoApi, UserStorage userStorage, SearchContract.View view, Activity activity) {
        this.mGouLiaoApi = gouLiaoApi;
        this.mUser = userStorage.getUser();
        this.mView = view;
        this.mActivity = activity;
        view.setPresenter(this);
    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void searchApproval(String groupId, String searchKeyword, int approvalType, Action1<SearchApprovalBean> loadOrderDetailBean) {
        // Each call cancels the previous request before replacing mSubscription, so dispose()
        // cancels the only live one. Results switch to the main thread before the filter, so both
        // the check and the callback can touch views.
        dispose();
        mSubscription = mGouLiaoApi.searchAudits(mUser.getClientId(), groupId, searchKeyword, approvalType)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(loadOrderDetailBean, RxUtils.simpleError(mView), RxUtils.simpleCompleted(mView));
    }
}
