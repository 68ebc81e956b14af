/*
 * Pairs the presenter and view interfaces of the work group editing screen. The view forwards the
 * save click and activity results to the presenter. The presenter drives the view's avatar, name
 * and navigation through the view methods declared here.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupmodify;

import android.content.Intent;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;

public interface WorkGroupModifyContract {
    /**
     * As the presenter handles them, the request codes are 10002 for a picked image,
     * Crop.REQUEST_CROP for a finished crop and Crop.RESULT_ERROR for a failed crop.
     */
    interface Presenter extends IBasePresenter {
        /**
         * 修改工作组信息
         *
         * @param groupId
         * @param groupName
         */
        void saveData(String groupId, String groupName);

        /**
         * 监听Activity回调
         *
         * @param requestCode
         * @param data
         */
        void onActivityResult(int requestCode, Intent data);
    }

    interface View extends IBaseView<Presenter> {
        /**
         * 设置头像
         *
         * @param img
         */
        void setAvatar(String img);

        /**
         * 设置工作组名称
         *
         * @param groupName
         */
        void setWorkGroupName(String groupName);

        /**
         * 返回上一页
         */
        void backToPrevious();
    }
}
