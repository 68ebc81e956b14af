/*
 * Pairs the main screen's view and presenter. The presenter hands itself to the view through
 * setPresenter and pushes the contacts-tab count and the mine-tab dot to it.
 */
package com.dalrevex.gouliao.newsolution.ui.main;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;

/**
 * 功能：主界面（消息、通讯录、项目、我的）
 */
public interface MainContract {

    interface View extends IBaseView<Presenter> {

        /**
         * 通讯录页签的新朋友数
         */
        void showContactTip(int count);

        /**
         * 我的页签的提示点（有新版本）
         */
        void showMineTip(boolean isShow);
    }

    /**
     * dispose, from IBasePresenter, stops the pending new-friend request that loadTips started.
     */
    interface Presenter extends IBasePresenter {

        /**
         * 读取各页签的提示：新朋友请求数、新版本
         */
        void loadTips();

        /**
         * 下载/更新网页模块（安全质量、公告、审批、施工日志、工作汇报）
         */
        void loadWebPages();
    }
}
