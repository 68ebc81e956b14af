/*
 * Runs the announcement-creation screen. On construction it builds the photo adapter for the view,
 * and onActivityResult feeds picked images into the helper. On submit it uploads every picked
 * image, then posts the title, content, group id and returned image URLs to the server. Control
 * passes from submit to the upload listener to saveData, and the content reaches saveData through
 * the mContent field rather than as an argument. A successful post closes the activity, and
 * dispose cancels a post still in flight.
 */
package com.dalrevex.gouliao.newsolution.ui.announcement;

import android.app.Activity;
import android.content.Intent;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.newsolution.base.RxUtils;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.storage.GroupDataStorage;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.common.helper.ImageBindHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class AnnouncementCreatePresenter implements AnnouncementCreateContract.Presenter {
    private GouLiaoApi mGouLiaoApi;
    private AnnouncementCreateContract.View mView;
    private Activity mActivity;
    private GroupDataStorage mGroupDataStorage;
    /**
     * Holds only the latest post request so dispose can cancel it; it stays null until saveData
     * first runs.
     */
    private Subscription mSubscription;
    private ImageBindHelper mImageBindHelper;
    private String mContent;

    @Inject
    public AnnouncementCreatePresenter(GouLiaoApi gouLiaoApi,
                              GroupDataStorage groupDataStorage,
                              AnnouncementCreateContract.View view,
                              Activity activity
            ) {
        mGouLiaoApi = gouLiaoApi;
        mGroupDataStorage = groupDataStorage;
        mView = view;
        mActivity = activity;
        // The view receives its presenter during construction, so the view must already exist when
        // the component builds this object.
        mView.setPresenter(this);
        mImageBindHelper = new ImageBindHelper(mActivity);
        mView.setImageListAdapter(mImageBindHelper.initUploadPhotoData());
    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            // Only results for request code 10002 reach the image helper; any other code is
            // ignored.
            case 10002:
                mImageBindHelper.requestAction(data);
                break;
        }
    }

    @Override
    public void submit(final String title, String content) {
        mView.showProgress("保存中...", true);
        mContent = content;
        UploadImageHelper uploadImageHelper = new UploadImageHelper(mActivity);
        uploadImageHelper.uploadImage(getImageList(), new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> result) {
                // If the view reports that progress was stopped while images uploaded, nothing is
                // posted.
                if (!mView.getProgressStop()) {
                    saveData(result,title);
                }
            }

            @Override
            public void onFailure() {
                // An upload failure ends the flow here: the progress is hidden and saveData is
                // never called.
                mView.hideProgress();
                ToastUtils.showShort("提交失败");
            }
        });
    }

    private void saveData(List<String> result,String title) {
        HashMap<String,String> params = new HashMap<>();
        params.put("clientId",String.valueOf(SettingPrefUtil.getClientId()));
        params.put("groupId",mView.getGroupId());
        params.put("title",title);
        params.put("content",mContent);
        // Uploaded URLs become numbered keys. With three results the map gets fileImg, fileImg1
        // and fileImg2; with none, no image key is sent.
        for (int i = 0; i < result.size(); i++) {
            if (i == 0) {
                params.put("fileImg",result.get(i));
            } else {
                params.put("fileImg" + i,result.get(i));
            }
        }
        // Results are observed on the main thread so that finish and showMessage run on the UI
        // thread.
        mSubscription = mGouLiaoApi.addNotice(params)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        // The activity is finished before the success message is shown through the
                        // view.
                        mActivity.finish();
                        mView.showMessage("公告发布成功");
                    }
                },RxUtils.simpleError(mView,"保存失败"),RxUtils.simpleCompleted(mView));
    }

    /**
     * 获取图片列表
     */
    @Override
    public ArrayList<String> getImageList() {
        return mImageBindHelper.getImageList();
    }
}
