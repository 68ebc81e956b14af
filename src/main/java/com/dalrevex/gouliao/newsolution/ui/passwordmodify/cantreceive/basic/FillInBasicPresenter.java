/*
 * Requests verification codes for a mobile number and checks the user's entry against them.
 * requestVerificationCode validates the number, starts the view's countdown and subscribes to the
 * API. A response with status 0 stores its code in a map keyed by mobile, while a null response, a
 * non-zero status or an error shows a message and stops the countdown. checkVerificationCode
 * compares the entry with the stored code for that mobile. The latest subscription is kept so
 * dispose can cancel it.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.basic;

import android.app.Activity;

import com.alrilin.shinelibrary.utils.RuleCheckUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.CodeBean;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 详细信息输入页面  Presenter
 */
@PerActivity
class FillInBasicPresenter implements FillInBasicContract.Presenter {

    private GouLiaoApi mGouLiaoApi;
    private FillInBasicContract.View mView;
    private Activity mActivity;
    private Subscription mSubscription;
    //hash表,存储验证码
    private HashMap<String, String> mHashVerificationCode = new HashMap<>();


    @Inject
    public FillInBasicPresenter(GouLiaoApi gouLiaoApi,
                                FillInBasicContract.View view,
                                Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        mView = view;
        // Registering here means the view's presenter is ready as soon as injection constructs
        // this object.
        mView.setPresenter(this);
        mActivity = activity;
    }

    @Override
    public void dispose() {

        // Only the most recent subscription is held, because each request replaces this reference.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void requestVerificationCode(final String mobile) {

        if (RuleCheckUtils.isMobilePhoneNumber(mobile)) {
            //判定手机号有效
            mView.setVerificationCodeCounter();

            mSubscription = mGouLiaoApi.getVerificationCode(mobile, "0")
                .observeOn(AndroidSchedulers.mainThread()).filter(new Func1<CodeBean, Boolean>() {
                    @Override
                    public Boolean call(CodeBean codeBean) {

                        if (codeBean == null) {
                            mView.showMessage("请求失败,请稍后再试");
                            mView.stopCounter();
                            return false;
                        }

                        // Status 0 means success. Other statuses show the server's info text and
                        // are dropped, so only successful beans reach onNext.
                        boolean status = (codeBean.getStatus() == 0);
                        if (!status) {
                            mView.showMessage(codeBean.getInfo());
                            mView.stopCounter();
                        }

                        return status;
                    }

                }).subscribe(new Action1<CodeBean>() {
                    @Override
                    public void call(CodeBean codeBean) {

                        String verificationCode = codeBean.getResultObject().getCode();
                        mView.showMessage("验证码已发送,请注意查收!");
                        // For example, a successful request for mobile A returning "1234" stores
                        // A→"1234", and a second request for A replaces it.
                        mHashVerificationCode.put(mobile, verificationCode);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        mView.showMessage("请求失败,请稍后再试");
                        mView.stopCounter();
                    }

                }, new Action0() {
                    @Override
                    public void call() {

                    }

                });
        } else {
            mView.showMessage(mActivity.getString(R.string.please_enter_correct_mobile));
        }

    }

    @Override
    public boolean checkVerificationCode(String mobile, String code) {


        //在已经请求hash表contains指定手机号的情况下判断验证码正确性
        boolean isOK;
        // For example, with the map holding A→"1234", checking (A, "1234") gives true, (A, "0000")
        // false, and any other mobile false.
        if (mHashVerificationCode.containsKey(mobile)) {
            String storedCode = mHashVerificationCode.get(mobile);
            isOK = storedCode.equals(code);
        } else {
            //如果不包含手机号则直接返回false
            isOK = false;
        }

        return isOK;
    }
}
