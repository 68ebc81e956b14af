/*
 * Pairs the view and presenter of a screen showing a work group's certification data. The
 * presenter fetches that data by group id and pushes name, phone, company, license image and
 * review state to the view. It also forwards image-picker results.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic;

import android.content.Intent;

import com.dalrevex.gouliao.common.service.entity.WorkGroupImproveBean;
import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.base.ILoadingView;

public interface CompleteBasicContract {
  /**
   * setPresenter comes from IBaseView, and the presenter calls it to link itself to the view.
   */
  interface View extends IBaseView<Presenter>, ILoadingView {

    /**
     * 设置头像
     * @param avatar 头像的地址
     */
    void setAvatar(String avatar);

    void setNickName(String mName);

    void setMobile(String mLoginName);

    void setWorkPlace(String company_occupation);

    void setUnderReview();
  }

  interface Presenter extends IBasePresenter {

      void requestCompleteWorkGroup(String groupId);

      WorkGroupImproveBean getWorkGroupImproveBean();

      /**
       * Receives only the request code and data, not the result code.
       */
      void onActivityResult(int requestCode, Intent data);
  }
}
