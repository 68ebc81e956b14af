/*
 * Drives a payment-approval creation screen: it collects one approver and a list of carbon-copy
 * recipients through two helper objects, checks the view's form, and posts the payment details to
 * the server. The constructor registers itself with the view and starts with the approver area and
 * carbon-copy divider hidden. onActivityResult feeds picker results into the helpers and updates
 * the view. Each picker is opened with the other helper's current selection. submitApproval checks
 * the form and then calls saveData, which builds the request and keeps its subscription in
 * mSubscription so dispose can cancel it.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.paymentcreate;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.common.beans.PaymentDetailBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.RxUtils;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.common.helper.ApproverBindHelper;
import com.dalrevex.gouliao.newsolution.ui.common.helper.CarbonCopyBindHelper;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class PaymentCreatePresenter implements PaymentCreateContract.Presenter {

    private GouLiaoApi mGouLiaoApi;
    private PaymentCreateContract.View mView;
    /**
     * Holds the submit request; each saveData call overwrites it, and dispose cancels it.
     */
    private Subscription mSubscription;

    private ApproverBindHelper mApproverBindHelper;
    private CarbonCopyBindHelper mCarbonCopyBindHelper;

    /**
     * The stored user is read once at construction, so later changes to storage are not seen by
     * this presenter.
     */
    private User mUser;
    private Activity mActivity;

    @Inject
    public PaymentCreatePresenter(GouLiaoApi gouLiaoApi, UserStorage userStorage,
                                  PaymentCreateContract.View view, Activity activity) {
        this.mGouLiaoApi = gouLiaoApi;
        this.mUser = userStorage.getUser();
        this.mView = view;
        this.mActivity = activity;
        // Gives the view this presenter, then hides the divider and approver area until a
        // selection arrives in onActivityResult.
        view.setPresenter(this);
        mView.setCarbonCopyViewLine(false);
        mView.setApproverLayout(false);

        mCarbonCopyBindHelper = new CarbonCopyBindHelper(mActivity);
        mView.setCarbonCopyAdapter(mCarbonCopyBindHelper.initCarbonCopyData());

        mApproverBindHelper = new ApproverBindHelper(mActivity);
    }

    @Override
    public void dispose() {
        // The null check covers dispose being called before any submit has created a subscription.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {

        // Request codes are matched as literal values: 10004 routes the result to the approver
        // helper, 10005 to the carbon-copy helper, and any other code is ignored.
        switch (requestCode) {
            case 10004:

                mApproverBindHelper.requestAction(data);

                // A null approver after parsing means the result carried no usable person, so an
                // error is shown and the approver area keeps its previous state.
                if (mApproverBindHelper.getApprover() == null) {
                    mView.setRequestError("获取审核人失败");
                } else {
                    mView.setApproverLayout(true);
                    mView.setApproverName(mApproverBindHelper.getApprover().getUserName());
                    mView.setApproverAvatar(mApproverBindHelper.getApprover().getImg());
                }
                break;

            case 10005:

                mCarbonCopyBindHelper.requestAction(data);

                // The divider is only switched on here, when at least one recipient is present;
                // this branch never hides it.
                if (mCarbonCopyBindHelper.getCarbonCopyList().size() > 0) {
                    mView.setCarbonCopyViewLine(true);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void showSelectedApprover() {
        // The picker gets the current carbon-copy client ids and the view's group id.
        mApproverBindHelper.showSelectedApprover(mCarbonCopyBindHelper.getClientIdList(), mView.getGroupId());
    }

    @Override
    public LoginUser.ResultObjectEntity.ClientEntity getApproverClient() {
        return mApproverBindHelper.getApprover();
    }

    @Override
    public void submitApproval() {

        // A non-empty message from checkData counts as a failed check and is shown; otherwise a
        // progress indicator opens before the request starts.
        String msg = mView.checkData();
        if (!StringUtils.checkEmpty(msg)) {
            mView.setRequestError(msg);
        } else {
            mView.showProgress("保存中...", true);
            saveData();
        }

    }

    private void saveData() {

        // The approver and carbon-copy ids are read from the helpers at submit time, so the latest
        // selections are sent.
        String clientIds = mCarbonCopyBindHelper.getClientIds();

        HashMap<String, String> map = new HashMap<>();

        PaymentDetailBean paymentDetailBean = mView.getPaymentDetailBean();
        // The whole payment detail object is serialized with Gson and sent as a single JSON string
        // field.
        String strPaymentDetailBean = new Gson().toJson(paymentDetailBean);

        map.put("applyInfoJson", strPaymentDetailBean);
        map.put("applyClientId", String.valueOf(mUser.getClientId()));
        // applyType and type are fixed values for every request built here.
        map.put("applyType", "3");
        map.put("auditClientId", String.valueOf(getApproverClient().getClientId()));
        map.put("forwardClientIds", clientIds);
        map.put("groupId", mView.getGroupId());
        map.put("type", String.valueOf(0));

        // Results arrive on the main thread, and RxUtils.checkData(mView) filters each response
        // first. submitSuccess runs only for responses that pass that filter. Errors go to
        // RxUtils.simpleError with a save-failed message.
        mSubscription = mGouLiaoApi.addApplyDetail(mUser.getClientId(), map)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {

                        mView.submitSuccess();

                    }
                }, RxUtils.simpleError(mView, "保存失败"), RxUtils.simpleCompleted(mView));

    }

    @Override
    public void showSelectedCarbonCopy() {
        // Mirrors showSelectedApprover: the carbon-copy picker gets the current approver and the
        // group id.
        mCarbonCopyBindHelper.showSelectedCarbonCopy(getApproverClient(), mView.getGroupId());
    }

}
