/*
 * Defines the contract between the work group creation screen and its presenter. The view shows
 * the avatar and address and reports the typed address. The presenter handles picker and crop
 * results and saves the group. Progress, message and setPresenter calls come from IBaseView and
 * IBasePresenter.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcreate;

import android.content.Intent;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;

public interface WorkGroupCreateContract {
    /**
     * The presenter calls every method here, and it does so from main-thread callbacks.
     */
    interface View extends IBaseView<Presenter> {
        /**
         * 设置工作群头像
         */
        void setAvatar(String avatarUrl);

        /**
         * 设置工作群地址
         *
         * @param city           选择的城市
         * @param county         选择的县区
         * @param selectLocation 是否选择了位置
         */
        void setProjectAddress(String city, String county, boolean selectLocation);

        /**
         * 获取项目地址
         */
        String getAddress();
        /**
         * 保存成功，返回上一界面
         */
        void backToPrevious();
    }

    /**
     * Receives only the request code and Intent, so any branch that reads data depends on the
     * caller passing a non-null Intent.
     */
    interface Presenter extends IBasePresenter {
        /***
         * 选择图片，剪切功能回调监听函数
         */
        void onActivityResult(int requestCode, Intent data);

        /**
         * 保存信息
         */
        void saveData(String workGroupName, String workType, String province, String city, String districts,String addressDetail);
    }
}
