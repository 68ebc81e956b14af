/*
 * Pairs the view and presenter roles of the announcement-creation screen. The view supplies the
 * target group id and whether progress was stopped, and the presenter handles picked images and
 * the submission.
 */
package com.dalrevex.gouliao.newsolution.ui.announcement;

import android.content.Intent;

import com.dalrevex.gouliao.newsolution.base.IBasePresenter;
import com.dalrevex.gouliao.newsolution.base.IBaseView;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;

import java.util.ArrayList;

public interface AnnouncementCreateContract {
    interface View extends IBaseView<Presenter> {

        void setImageListAdapter(MemoUploadPhotoAdapter adapter);

        String getGroupId();

        /**
         * The presenter checks this after images finish uploading; true means no save request is
         * sent.
         */
        boolean getProgressStop();
    }

    interface Presenter extends IBasePresenter {

        void onActivityResult(int requestCode,Intent data);

        void submit(String title,String content);

        ArrayList<String> getImageList();
    }
}
