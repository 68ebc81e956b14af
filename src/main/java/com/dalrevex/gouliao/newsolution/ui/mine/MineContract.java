/*
 * Contract between the "mine" screen and its presenter. The presenter exposes sign-out, the
 * version check, cache clearing and user loading. The view exposes four callbacks that show a
 * result or navigate back to login.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;

/**
 * 功能：我的
 */
public interface MineContract {

    /**
     * Through IBaseView<Presenter>, the view is typed against this contract's Presenter.
     */
    interface View extends IBaseView<Presenter> {

        /**
         * 退出登录后回到登录界面
         */
        void goToLoginUi();

        /**
         * 显示用户信息
         */
        void setUserInfo(UserStorage userStorage);

        /**
         * 显示缓存大小
         */
        void refreshCacheSize(String cacheSize);

        /**
         * 显示/隐藏新版本提示
         */
        void updateVersionLayout(boolean isShowTip);
    }

    /**
     * Extends IBasePresenter, so it also carries whatever lifecycle that base interface defines.
     */
    interface Presenter extends IBasePresenter {

        /**
         * 退出登录
         */
        void signOut();

        /**
         * 检查新版本
         */
        void versionUpdate();

        /**
         * 清除缓存
         */
        void clearCache();

        /**
         * 加载用户信息
         */
        void initData();
    }
}
