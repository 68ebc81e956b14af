/*
 * Requests SMS codes from GouLiaoApi, remembers the code returned for each mobile number, compares
 * user input against it, and changes the login mobile. Each request validates the number first and
 * then subscribes with results delivered on the main thread. A filter turns a null or
 * nonzero-status response into a message and drops it, so the success handlers see only status 0.
 * The latest subscription is kept in mSubscription so that dispose can cancel it, and the codes
 * live only in this presenter's memory.
 */
package com.dalrevex.gouliao.newsolution.ui.verificationcode;

import android.app.Activity;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.RuleCheckUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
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

@PerActivity
class VerificationCodePresenter implements VerificationCodeContract.Presenter {

    private GouLiaoApi mGouLiaoApi;
    private VerificationCodeContract.View mView;
    private Activity mActivity;
    private Subscription mSubscription;
    /**
     * Maps a mobile number to the last code received for it; a later successful request for the
     * same number replaces the earlier code.
     */
    private HashMap<String, String> mHashVerificationCode = new HashMap<>();

    @Inject
    public VerificationCodePresenter(GouLiaoApi gouLiaoApi, VerificationCodeContract.View view, Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        mView = view;
        // Registering with the view here is how the activity gets its mPresenter, so the view must
        // be able to accept it during construction.
        view.setPresenter(this);
        mActivity = activity;
    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void requestVerificationCode(final String mobile, String type) {
        if (!RuleCheckUtils.isMobilePhoneNumber(mobile)) {
            mView.showMessage(mActivity.getString(R.string.please_enter_correct_mobile));
        } else {
            // The countdown starts before any response arrives; the failure paths below call
            // stopCounter to re-enable the button.
            mView.setVerificationCodeCounter();
            mSubscription = mGouLiaoApi.getVerificationCode(mobile, type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<CodeBean, Boolean>() {
                        @Override
                        public Boolean call(CodeBean codeBean) {
                            if (codeBean == null) {
                                mView.showMessage("请求失败,请稍后再试");
                                mView.stopCounter();
                                return false;
                            }

                            // A status of 0 means success. Any other value shows the server's info
                            // text and drops the item: for example, a status of 1 shows its info,
                            // stops the counter and stores no code.
                            boolean isSuccess = codeBean.getStatus() == 0;
                            if (!isSuccess) {
                                mView.showMessage(codeBean.getInfo());
                                mView.stopCounter();
                            }
                            return isSuccess;
                        }
                    })
                    .subscribe(new Action1<CodeBean>() {
                        @Override
                        public void call(CodeBean codeBean) {
                            String verificationCode = codeBean.getResultObject().getCode();
                            mView.showMessage("验证码已发送,请注意查收!");
                            // The key is the number exactly as requested, so checkVerificationCode
                            // matches only when it is given the same string.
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
        }
    }

    @Override
    public boolean checkVerificationCode(String mobile, String code) {
        // Returns false when no successful request exists for this number. For example, if "1234"
        // is stored for number A, checking "1234" against number B returns false, and equals
        // compares the strings exactly.
        if (!mHashVerificationCode.containsKey(mobile)) {
            return false;
        } else {
            String verificationCode = mHashVerificationCode.get(mobile);
            return verificationCode.equals(code);
        }
    }

    @Override
    public void updateLoginName(String loginName, String newLoginName) {
        if (!RuleCheckUtils.isMobilePhoneNumber(newLoginName)) {
            mView.showMessage(mActivity.getString(R.string.please_enter_correct_mobile));
        } else {
            // Progress is shown before the call and hidden in either onError or onCompleted.
            mView.showProgress(true);
            mSubscription = mGouLiaoApi.updateLoginName(loginName, newLoginName)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<BaseBean, Boolean>() {
                        @Override
                        public Boolean call(BaseBean baseBean) {
                            if (baseBean == null) {
                                mView.showMessage("请求失败,请稍后再试");
                                return false;
                            }

                            // A failure here only shows a message, because this flow has no
                            // countdown to stop.
                            boolean isSuccess = baseBean.getStatus() == 0;
                            if (!isSuccess) {
                                mView.showMessage(baseBean.getInfo());
                            }
                            return isSuccess;
                        }
                    })
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean baseBean) {
                            ToastUtils.showShort("手机号修改成功");
                            // jumpToLogin reads the mobile field, which in the set-new-mobile flow
                            // holds the new number.
                            mView.jumpToLogin();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mView.hideProgress();
                            mView.showMessage("请求失败,请稍后再试");
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            mView.hideProgress();
                        }
                    });
        }
    }
}
