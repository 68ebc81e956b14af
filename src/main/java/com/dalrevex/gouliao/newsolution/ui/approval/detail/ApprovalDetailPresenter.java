/*
 * Loads one approval's detail for the detail screen and pushes it into the view. loadData asks the
 * API with the stored user's client id and delivers the result on the main thread. The success
 * action then records the applicant's client id, broadcasts the whole bean on RxBus, fills the
 * step list and the carbon-copy list, and sets which action controls appear. The constructor
 * registers the presenter with the view and installs the carbon-copy adapter, so the view must
 * accept those calls when the presenter is built. dispose stops the load subscription if it is
 * still active.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.detail;

import android.app.Activity;

import com.dalrevex.gouliao.common.service.entity.OrderDetailBean;
import com.dalrevex.gouliao.newsolution.base.RxBus;
import com.dalrevex.gouliao.newsolution.base.RxUtils;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.common.helper.CarbonCopyBindHelper;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class ApprovalDetailPresenter implements ApprovalDetailContract.Presenter {

    private GouLiaoApi mGouLiaoApi;
    private Subscription mSubscription;

    private ApprovalDetailContract.View mView;
    /**
     * Read once at construction, so every load uses this user's client id even if storage later
     * holds a different user.
     */
    private User mUser;
    private Activity mActivity;
    /**
     * Stays null until the first successful load sets it from the response.
     */
    private String mApplyClientId;
    private boolean mIsOperate = false;
    private CarbonCopyBindHelper mCarbonCopyBindHelper;

    @Inject
    public ApprovalDetailPresenter(GouLiaoApi gouLiaoApi, UserStorage userStorage,
                                   ApprovalDetailContract.View view, Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        mUser = userStorage.getUser();
        mView = view;
        mActivity = activity;
        view.setPresenter(this);
        mCarbonCopyBindHelper = new CarbonCopyBindHelper(mActivity);
        mView.setCarbonCopyAdapter(mCarbonCopyBindHelper.initCarbonCopyData());
    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void loadData(String applyId) {
        mView.showProgress("加载中...", false);
        // Each call replaces mSubscription, so dispose reaches only the latest load. The filter
        // sits after observeOn, so it runs on the main thread and can touch the view.
        mSubscription = mGouLiaoApi.viewApplyDetail(mUser.getClientId(), applyId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(loadOrderDetailBean(), RxUtils.simpleError(mView), RxUtils.simpleCompleted(mView));
    }

    @Override
    public String getApplyClientId() {
        return mApplyClientId;
    }

    @Override
    public boolean isOperate() {
        return mIsOperate;
    }

    private Action1<OrderDetailBean> loadOrderDetailBean() {
        return new Action1<OrderDetailBean>() {
            @Override
            public void call(OrderDetailBean orderDetailBean) {
                // Set before the RxBus post, so anything reacting to the broadcast that calls
                // getApplyClientId already sees this apply's value.
                mApplyClientId = orderDetailBean.getResultObject().getApply().getApplyClientId();
                /*
                 * 通过 RxBus 广播详情数据
                 */
                RxBus.getDefault().post(orderDetailBean);

                List<OrderDetailBean.AuditsList> auditList = orderDetailBean.getResultObject().getApply().getAuditsList();
                mView.initLocusAdapter(auditList);

                mCarbonCopyBindHelper.requestAction(orderDetailBean.getResultObject().getClientList());

                initOperate(auditList);
                // The first audit entry's client id is passed on, and an empty list skips this
                // call.
                if (auditList.size() > 0) {
                    mView.createApplyId(auditList.get(0).getClient().getClientId());
                }
            }
        };
    }

    /**
     * 根据审批状态设置操作按钮的可见性
     *
     * @param auditsList 审批记录
     */
    private void initOperate(List<OrderDetailBean.AuditsList> auditsList) {
        final int layoutType = mView.getLayoutType();
        // Scans entries in order. A "0" entry shows agree and disagree for layout type 1, or sets
        // revoke for type 3, and the scan goes on. Other statuses are skipped. The first "4" hides
        // all four controls and ends the scan. For example, with statuses "0" then "4" and type 1,
        // the buttons are first shown and then hidden.
        for (OrderDetailBean.AuditsList audit : auditsList) {
            switch (audit.getAuditStatus()) {
                case "0":
                    if (layoutType == 1) {
                        mView.setDisagreeLayoutVisible(true);
                        mView.setAgreeVisible(true);
                        mView.setDisagreeVisible(true);
                    } else if (layoutType == 3) {
                        // Only an approval no approver has acted on (one step) can be revoked.
                        mView.setRevokedVisible(auditsList.size() == 1);
                    }
                    continue;
                case "4":
                    mView.setDisagreeLayoutVisible(false);
                    mView.setAgreeVisible(false);
                    mView.setDisagreeVisible(false);
                    mView.setRevokedVisible(false);
                    break;
                default:
                    continue;
            }
            return;
        }
    }

}
