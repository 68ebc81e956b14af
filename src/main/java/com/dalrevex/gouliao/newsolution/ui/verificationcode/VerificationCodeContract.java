/*
 * Pairs the screen's view and presenter interfaces: the view accepts its presenter through
 * IBaseView and shows the countdown, messages and progress, while the presenter requests, checks
 * and applies codes.
 */
package com.dalrevex.gouliao.newsolution.ui.verificationcode;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.base.ILoadingView;

public interface VerificationCodeContract {
    interface View extends IBaseView<Presenter>, ILoadingView {
        // 设置验证码点击计时器
        void setVerificationCodeCounter();

        // 停止计时器
        void stopCounter();

        // 返回登陆界面
        void jumpToLogin();
    }

    interface Presenter extends IBasePresenter {
        // 请求获取验证码
        void requestVerificationCode(String mobile, String type);

        // 验证用户输入的验证码的正确性
        boolean checkVerificationCode(String mobile, String code);

        /**
         * Changes the login mobile from loginName to newLoginName and calls jumpToLogin on the
         * view when it succeeds.
         */
        void updateLoginName(String loginName, String newLoginName);
    }
}
