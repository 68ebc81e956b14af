/*
 * Drives the last registration step. It turns picker and crop results into a local avatar path,
 * and on register it uploads that image, then sends mobile, password, nickname and the uploaded
 * URL to GouLiaoApi.register. A successful response is saved through UserStorage and ends with the
 * view jumping to login; failures show a message and hide progress. dispose uses mUploadGeneration
 * and mSubscription to stop both stages.
 */
package com.dalrevex.gouliao.newsolution.ui.register.complete;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.base.utils.CropUtils;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@PerActivity
class CompleteRegisterPresenter implements CompleteRegisterContract.Presenter {

    private GouLiaoApi mGouLiaoApi;
    private CompleteRegisterContract.View mView;
    private Subscription mSubscription;
    private UserStorage mUserStorage;
    private Activity mActivity;

    /**
     * Null until a crop finishes; register refuses to run without it, and a later crop replaces
     * it.
     */
    private String mPicPath;
    /**
     * Each register call captures the current value, and dispose bumps it, so callbacks holding an
     * older value return at once. Example: register captures 0, dispose makes it 1, and a late
     * onSuccess compares 0 with 1 and skips saveUserInfo.
     */
    private int mUploadGeneration;
    private HashMap<String, String> mHashVerificationCode = new HashMap<>();

    @Inject
    public CompleteRegisterPresenter(GouLiaoApi gouLiaoApi, CompleteRegisterContract.View view,
                                     UserStorage userStorage,
                                     Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        mView = view;
        mUserStorage = userStorage;
        // Handing itself to the view here is what sets the activity's mPresenter during injection.
        view.setPresenter(this);
        mActivity = activity;
    }

    /**
     * Cancels the register request held in mSubscription and makes the callbacks of any running
     * avatar upload do nothing.
     */
    @Override
    public void dispose() {
        mUploadGeneration++;
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void register(final String mobile, final String password, final String nickName) {
        // The checks run in order, so a missing avatar is reported before a bad nickname, and
        // neither case shows progress or starts an upload.
        if (StringUtils.checkEmpty(mPicPath)) {
            mView.showMessage("请设置头像");
        } else if (!StringUtils.checkLength(nickName, 1, 10)) {
            mView.showMessage("昵称不符合规则");
        } else {
            mView.showProgress("保存中...", true);

            // Captured before the upload starts, so a dispose during the upload makes both
            // callbacks below do nothing.
            final int generation = mUploadGeneration;
            UploadImageHelper uploadImageHelper = new UploadImageHelper(mActivity);
            uploadImageHelper.uploadImage(mPicPath, new UploadImageHelper.UploadImageListener() {
                @Override
                public void onSuccess(List<String> urls) {
                    if (generation != mUploadGeneration) {
                        return;
                    }
                    // A null or empty URL list still registers, with an empty image URL.
                    String imgUrl = "";
                    if (urls != null && urls.size() > 0) {
                        imgUrl = urls.get(0);
                    }
                    saveUserInfo(mobile, password, nickName, imgUrl);
                }

                @Override
                public void onFailure() {
                    if (generation != mUploadGeneration) {
                        return;
                    }
                    mView.hideProgress();
                }
            });
        }
    }

    private void saveUserInfo(String mobile, String password, String nickName, String imgUrl) {
        // Replaces any earlier subscription, so dispose only cancels the latest register request.
        mSubscription = mGouLiaoApi
                .register(mobile, password, nickName, imgUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<LoginUser, Boolean>() {
                    // Rejects a null response, and rejects any status other than 0 after showing
                    // the response's getInfo text; a rejected response never reaches the success
                    // action.
                    @Override
                    public Boolean call(LoginUser loginUser) {
                        Boolean b;
                        if (loginUser == null) {
                            b = false;
                            mView.showMessage("请求失败,请稍后再试");
                        } else {
                            boolean isSuccess = loginUser.getStatus() == 0;
                            if (!isSuccess)
                                mView.showMessage(loginUser.getInfo());
                            b = isSuccess;
                        }
                        return b;
                    }
                })
                .filter(new Func1<LoginUser, Boolean>() {
                    // Drops a successful response when getProgressStop returns true, so no login
                    // record is saved and no navigation happens.
                    @Override
                    public Boolean call(LoginUser loginUser) {
                        return !mView.getProgressStop();
                    }
                })
                .subscribe(new Action1<LoginUser>() {
                    @Override
                    public void call(LoginUser loginUser) {
                        mView.showMessage("注册成功");
                        mUserStorage.saveLoginRecord(loginUser.getResultObject()
                                .getClient());
                        String loginName = loginUser.getResultObject().getClient().getLoginName();
                        mView.jumpToLogin(loginName);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        mView.showMessage("请求失败,请稍后再试");
                    }
                }, new Action0() {
                    // Runs when the request completes, also when a filter dropped the response, so
                    // progress is hidden in those cases too.
                    @Override
                    public void call() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // 10002: image picked, then the crop's result or the crop's error
        if (requestCode == 10002) {
            // Relies on data carrying at least one path under select_result; only the first is
            // cropped.
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            File file = new File(resultList.get(0));
            new CropUtils().registerCrop(mActivity).beginCrop(Uri.fromFile(file));
        } else if (requestCode == Crop.REQUEST_CROP) {
            Uri uri = Crop.getOutput(data);
            mPicPath = uri.getPath();
            mView.setAvatar("file:///" + mPicPath);
        } else if (requestCode == Crop.RESULT_ERROR) {
            // Reached only through the activity, which forwards a crop error result with
            // Crop.RESULT_ERROR as the request code.
            ToastUtils.showShort(Crop.getError(data).getMessage());
        }
    }
}
