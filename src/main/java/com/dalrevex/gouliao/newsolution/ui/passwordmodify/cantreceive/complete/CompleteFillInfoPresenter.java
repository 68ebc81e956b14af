/*
 * Drives the submit flow. onActivityResult keeps the picked image path in mUploadImage and shows
 * it. savePasswordForgotInfo requires that path, uploads the image and adds the returned URL to
 * the details map as "fileImg". saveFileInfo then posts the map through GouLiaoApi. Results are
 * read on the main thread. A bad status is shown as a message, and a success reaches
 * jumpToContactCustomerService unless the progress dialog was cancelled. dispose stops the pending
 * request.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.complete;

import android.app.Activity;
import android.content.Intent;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@PerActivity
class CompleteFillInfoPresenter implements CompleteFillInfoContract.Presenter {
    private GouLiaoApi mGouLiaoApi;
    private Subscription mSubscription;
    private CompleteFillInfoContract.View mView;
    /**
     * Local path of the chosen image; it stays null until a picker result with code 10002 arrives.
     */
    private String mUploadImage;
    private Activity mActivity;


    @Inject
    public CompleteFillInfoPresenter(GouLiaoApi gouLiaoApi, CompleteFillInfoContract.View view, Activity activity) {
        this.mGouLiaoApi = gouLiaoApi;
        this.mView = view;
        // Registering with the view here is what gives the activity its mPresenter, so the view
        // must accept it during construction.
        this.mView.setPresenter(this);
        this.mActivity = activity;
    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == 10002) {
            mUploadImage = data.getStringArrayListExtra("select_result").get(0);
            mView.setImage("file:///" + mUploadImage);
        }
    }

    @Override
    public void savePasswordForgotInfo(HashMap<String, String> saveData) {
        if (StringUtils.checkEmpty(mUploadImage)) {
            mView.showMessage("请上传手持身份证照片");
        } else {
            // The dialog is cancelable, and the second filter in saveFileInfo checks for that
            // cancellation.
            mView.showProgress("保存中...", true);
            UploadImageHelper uploadImageHelper = new UploadImageHelper(mActivity);
            uploadImageHelper.uploadImage(mUploadImage, new UploadImageHelper.UploadImageListener() {
                @Override
                public void onSuccess(List<String> urls) {
                    String imgUrl = "";
                    // A null or empty list leaves fileImg as an empty string, and the save still
                    // goes ahead.
                    if (urls != null && urls.size() > 0) {
                        imgUrl = urls.get(0);
                    }
                    saveData.put("fileImg", imgUrl);
                    saveFileInfo(saveData);
                }

                @Override
                public void onFailure() {
                    // An upload failure only closes the dialog; no message is shown.
                    mView.hideProgress();
                }
            });
        }

    }

    private void saveFileInfo(HashMap<String, String> saveData) {
        // Kept so dispose can unsubscribe it.
        mSubscription = mGouLiaoApi.findClientPaw(saveData)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        Boolean b;
                        if (baseBean == null) {
                            mView.showMessage("请求失败,请稍后再试");
                            b = false;
                        } else {
                            // Status 0 is success. Any other status shows the server's info text
                            // and filters the item out.
                            boolean isSuccess = baseBean.getStatus() == 0;

                            if (!isSuccess) {
                                mView.showMessage(baseBean.getInfo());
                            }
                            b = isSuccess;
                        }
                        return b;
                    }
                })
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        // Drops the success when the user cancelled the dialog, so no navigation
                        // happens after a cancel.
                        return !mView.getProgressStop();
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        mView.jumpToContactCustomerService();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        mView.showMessage("请求失败,请稍后再试");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Completion closes the dialog even when a filter dropped the item,
                        // because filter still passes completion on.
                        mView.hideProgress();
                    }
                });
    }
}
