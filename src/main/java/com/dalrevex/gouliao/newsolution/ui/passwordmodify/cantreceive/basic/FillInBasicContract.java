/*
 * Declares both halves of this screen's MVP pair: the view's countdown controls and the
 * presenter's code request and code check.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.basic;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;

/**
 * 详细信息输入页面 协定类
 */
public interface FillInBasicContract {

    interface View extends IBaseView<Presenter> {

        /**
         * 开启计时器
         */
        void setVerificationCodeCounter();

        /**
         * 停止计时器
         */
        void stopCounter();
    }

    /**
     * checkVerificationCode returns a boolean at once rather than reporting back through the view.
     */
    interface Presenter extends IBasePresenter {

        /**
         * 获取验证码
         */
        void requestVerificationCode(String phone);

        /**
         * 验证验证码
         */
        boolean checkVerificationCode(String mobile, String code);

    }
}
