/*
 * Drives work group creation: choosing and cropping an avatar, receiving a picked address, and
 * submitting the group. onActivityResult stores the cropped image path and the address in fields.
 * saveData then uploads that image, or a default copied from assets, and passes the first returned
 * URL to saveWorkGroupInfo, which posts the group to GouLiaoApi. Progress is shown when saving
 * starts and is hidden on upload failure, request error or completion. dispose cancels the pending
 * request.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcreate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.FileUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.base.utils.CropUtils;
import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

@PerActivity
public class WorkGroupCreatePresenter implements WorkGroupCreateContract.Presenter {

    private GouLiaoApi mGouLiaoApi;
    private UserStorage mUserStorage;
    private User mUser;
    private WorkGroupCreateContract.View mWorkGroupModifyView;
    private Activity mActivity;
    private String mAvatarPic;
    private String mProjectAddress;
    /**
     * Passed unchanged to the view with each picked address.
     */
    private boolean selectLocation = true;
    private Subscription mSubscription;
    private AppGlobalDataStorage mAppGlobalDataStorage;

    @Inject
    public WorkGroupCreatePresenter(GouLiaoApi gouLiaoApi, UserStorage userStorage, AppGlobalDataStorage appGlobalDataStorage, WorkGroupCreateContract.View workGroupModifyView, Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        mUserStorage = userStorage;
        // The user is read once here, so the client id sent on save is the one stored when the
        // presenter was built.
        mUser = mUserStorage.getUser();
        mAppGlobalDataStorage = appGlobalDataStorage;
        mWorkGroupModifyView = workGroupModifyView;
        mActivity = activity;
        // Links the view back to this presenter, so the view can use it as soon as injection
        // finishes.
        mWorkGroupModifyView.setPresenter(this);
    }

    @Override
    public void dispose() {
        // Only the most recent save request is held. The check skips one that has already finished
        // or been cancelled.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * 选择图片，剪切，选择地址功能
     */
    @Override
    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == 10002) {// 选择照片请求
            // 获取选择的图片路径
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            // Only the first selected path is used. The Intent must carry a non-empty
            // "select_result" list, or this line throws.
            File file = new File(resultList.get(0));
            // 启动裁剪
            new CropUtils().registerCrop(mActivity).beginCrop(Uri.fromFile(file));
        } else if (requestCode == Crop.REQUEST_CROP) {// 裁剪后回调，设置头像
            Uri uri = Crop.getOutput(data);
            // The cropped path is kept so that saveData uploads it instead of the default avatar.
            mAvatarPic = uri.getPath();
            mWorkGroupModifyView.setAvatar("file:///" + mAvatarPic);
        } else if (requestCode == Crop.RESULT_ERROR) {
            // 裁剪失败提示
            ToastUtils.showShort(Crop.getError(data).getMessage());
        } else if (requestCode == 10003) {
            // 获取地址信息，页面数据赋值
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String city = bundle.getString("EXTRA_SELECT_CITY", "");
                String county = bundle.getString("EXTRA_SELECT_COUNTY", "");
                // City and county are joined with two spaces, for example "A" and "B" become "A
                // B". saveData replaces this value with the view's address before submitting.
                mProjectAddress = city + "  " + county;
                mWorkGroupModifyView.setProjectAddress(city, county, selectLocation);
            }
        }
    }

    @Override
    public void saveData(final String workGroupName, final String workType, final String province, final String city, final String districts,String addressDetail) {
        // The address the view reports is what gets submitted, not the one built from the picker
        // result.
        mProjectAddress = mWorkGroupModifyView.getAddress();
        mWorkGroupModifyView.showProgress("\u4fdd\u5b58\u4e2d...", true);
        // 上传图片
        UploadImageHelper uploadImageHelper = new UploadImageHelper(mActivity);
        // With no cropped image, the default avatar is copied from assets only if it is not
        // already on storage. mAvatarPic then keeps that path for any later saves.
        if (StringUtils.checkEmpty(mAvatarPic)) {
            File file = new File(Constant.WORK_GROUP_AVATAR_PATH);
            if (!file.exists()) {
                // 拷贝默认工作群头像至SD卡
                FileUtils.copyAssetToSDCard(mActivity.getAssets(), "work_group_default_avatar.png", Constant.WORK_GROUP_AVATAR_PATH);
            }
            mAvatarPic = Constant.WORK_GROUP_AVATAR_PATH;
        }
        uploadImageHelper.uploadImage(mAvatarPic, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> urls) {
                // 提交工作群信息
                String imgUrl = "";
                // An empty or null URL list still submits the group, with an empty image URL.
                if (urls != null && urls.size() > 0) {
                    imgUrl = urls.get(0);
                }
                saveWorkGroupInfo(workGroupName, mProjectAddress, imgUrl, province, city, districts);
            }

            @Override
            public void onFailure() {
                // 隐藏进度对话框
                mWorkGroupModifyView.hideProgress();
            }
        });
    }

    /**
     * 提交创建工作群信息
     */
    private void saveWorkGroupInfo(String workGroupName, String projectAddress, String url, String province, String city, String districts) {
        // The result is observed on the main thread, so the callbacks below can update the view
        // directly.
        mSubscription = mGouLiaoApi.addGroupMsg(mUser.getClientId(), workGroupName, projectAddress, url, province, city, districts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        if (baseBean == null){
                            mWorkGroupModifyView.showMessage("请求失败,请稍后再试");
                            return;
                        }
                        // Status 0 shows the review notice and leaves the screen. Any other status
                        // shows the server's info text and keeps the screen open.
                        switch (baseBean.getStatus()) {
                            case 0: // 提交成功
                               mWorkGroupModifyView.showMessage("您的申请已提交，请等待管理员审核！");
                               mWorkGroupModifyView.backToPrevious();
                                break;
                            default: // 提交失败
                                mWorkGroupModifyView.showMessage(baseBean.getInfo());
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the stream without a completion call, so progress must be
                        // hidden here as well.
                        mWorkGroupModifyView.hideProgress();
                        mWorkGroupModifyView.showMessage("请求失败,请稍后再试");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // 隐藏进度对话框
                        mWorkGroupModifyView.hideProgress();
                    }
                });
    }
}
