/*
 * Pairs the screen's view and presenter. The view has one string setter for each displayed value.
 * The presenter receives setup, picker and lifecycle calls, along with the activity results the
 * view forwards.
 */
package com.dalrevex.gouliao.newsolution.ui.completeinfo;

import android.content.Intent;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;

/**
 * 完善信息接口
 */

public interface CompleteInfoContract {
    interface View extends IBaseView<Presenter> {
        // 设置用户头像
        void setAvatar(String fileUrl);

        //设置姓名
        void setNickName(String nickName);

        //设置性别
        void setGender(String gender);

        //设置年龄
        void setAge(String age);

        //设置地区
        void setAddress(String address);

        //设置所属公司
        void setCompany(String company);

        //设置所属行业
        void setIndustry(String industry);
    }

    interface Presenter extends IBasePresenter {
        //初始化完善信息
        void initCompleteInfo();

        //性别选择
        void selectGender();

        //出生年月选择
        void selectBirthday();

        //所属行业选择
        void selectIndustry();

        // 获取用户昵称
        String getNickName();

        //获取所属公司数据
        String getCompany();

        /**
         * The activity calls this only for RESULT_OK results, passing their request code, or with
         * Crop.RESULT_ERROR as the code when a crop fails.
         */
        void onActivityResult(int requestCode, Intent data);

        void onResume();
    }
}
