/*
 * Pairs the work-group profile view, which can show an avatar from a picture path, with a
 * presenter that loads a group by id and handles activity results.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.content.Intent;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;

/**
 * Description: 工作组资料页条约类
 */
public interface WorkGroupProfileContract {
    interface View extends IBaseView<Presenter> {
        void setAvatar(String picPath);
    }

    interface Presenter extends IBasePresenter {
        void initData(String groupId);
        void onActivityResult(final int requestCode,final Intent data);
    }
}
