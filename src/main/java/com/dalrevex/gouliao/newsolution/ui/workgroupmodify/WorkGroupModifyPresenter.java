/*
 * Saves the edited work group name and an optional new avatar. The constructor reads the current
 * user once and registers itself with the view. onActivityResult() turns a picked image into a
 * crop request, and a finished crop into a preview plus the single path kept in mImageFiles.
 * saveData() uploads that list with the name and group id. The response goes to RequestDelayedUtil
 * with a timer value of 800, which then either returns to the previous screen on status 0 or shows
 * the server message. dispose() cancels a pending upload subscription.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupmodify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.hyphenate.easeui.bean.BaseBean;
import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.dalrevex.gouliao.newsolution.base.utils.CropUtils;
import com.dalrevex.gouliao.newsolution.base.utils.RequestDelayedUtil;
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
import rx.functions.Action1;

@PerActivity
public class WorkGroupModifyPresenter implements WorkGroupModifyContract.Presenter {
    private GouLiaoApi mGouLiaoApi;
    private UserStorage mUserStorage;
    /**
     * Read once in the constructor; its client id is sent with each save.
     */
    private User mUser;
    private AppGlobalDataStorage mAppGlobalDataStorage;
    private WorkGroupModifyContract.View mWorkGroupModifyView;
    /**
     * Holds at most one path, the latest crop; while empty, a save sends no new image.
     */
    List<String> mImageFiles = new ArrayList<>();
    private Activity mActivity;
    /**
     * rxjava的订阅
     */
    private Subscription mSubscription;
    /**
     * 延时util
     */
    private RequestDelayedUtil mRequestDelayedUtil;

    @Inject
    public WorkGroupModifyPresenter(GouLiaoApi gouLiaoApi,
                                    UserStorage userStorage,
                                    AppGlobalDataStorage appGlobalDataStorage,
                                    WorkGroupModifyContract.View workGroupModifyView,
                                    Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        mUserStorage = userStorage;
        mUser = mUserStorage.getUser();
        mAppGlobalDataStorage = appGlobalDataStorage;
        mWorkGroupModifyView = workGroupModifyView;
        mActivity = activity;

        // This is how the activity's mPresenter gets set.
        workGroupModifyView.setPresenter(this);
    }

    @Override
    public void dispose() {
        // Unsubscribing stops the upload callbacks from reaching the view; a null or already
        // finished subscription needs nothing.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Only the first path from the selector's list is used; it is handed to the crop flow
        // started on mActivity.
        if (requestCode == 10002) {
            // 选择图片回调
            //图片选择结果会返回选择的image地址
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            File fileTemp = new File(images.get(0));
            new CropUtils().registerCrop(mActivity).beginCrop(Uri.fromFile(fileTemp));
        } else if (requestCode == Crop.REQUEST_CROP) {
            Uri uri = Crop.getOutput(data);
            String picPath = uri.getPath();
            mWorkGroupModifyView.setAvatar("file:///" + picPath);
            // A new list replaces the old one, so only the latest crop is uploaded.
            mImageFiles = new ArrayList<>();
            mImageFiles.add(picPath);
        } else if (requestCode == Crop.RESULT_ERROR) {
            // The activity hands a crop error on under this code.
            ToastUtils.showShort(Crop.getError(data).getMessage());
        }
    }

    @Override
    public void saveData(String groupId, String groupName) {
        saveWorkGroupInfo(mImageFiles, groupId, groupName);
    }

    /**
     * 保存工作组信息
     *
     * @param files
     * @param groupId
     * @param groupName
     */
    private void saveWorkGroupInfo(List<String> files, String groupId, String groupName) {
        Logger.d("上传项目部头像");
        // The progress cannot be cancelled; the null-body path, the error path and the delayed
        // action each hide it.
        mWorkGroupModifyView.showProgress("保存中...", false);
        // A new helper for each save; executeDelayed() uses this instance, so it must exist before
        // the subscription can deliver a result.
        mRequestDelayedUtil = new RequestDelayedUtil<>();

        // "fileImg" is passed as the label for the files; results are observed on the Android main
        // thread because the callbacks update views.
        mSubscription = mGouLiaoApi.updateWorkGroupInfo(mUser.getClientId().intValue(), groupId, groupName, files, "fileImg")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        // A null body is handled the same way as a request error.
                        if (baseBean == null) {
                            mWorkGroupModifyView.hideProgress();
                            mWorkGroupModifyView.showMessage("请求失败,请稍后再试");
                        } else {
                            executeDelayed(baseBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mWorkGroupModifyView.hideProgress();
                        mWorkGroupModifyView.showMessage("请求失败,请稍后再试");
                    }
                });
    }


    /**
     * 延时执行
     *
     * @param baseBean
     */
    private void executeDelayed(BaseBean baseBean) {
        mRequestDelayedUtil.setDelayedExecuteUtil(new RequestDelayedUtil.IDelayedListener<BaseBean>() {
            @Override
            public void doAction(BaseBean data) {
                mWorkGroupModifyView.hideProgress();
                // Status 0 closes the screen; any other status shows the server's info text and
                // keeps the screen open for another try.
                if (data.getStatus().intValue() == 0) {
                    mWorkGroupModifyView.backToPrevious();
                } else {
                    mWorkGroupModifyView.showMessage(data.getInfo());
                }
            }
        });
        mRequestDelayedUtil.setDelayedTimer(800L);
        mRequestDelayedUtil.executeDelayed(baseBean);
    }

}
