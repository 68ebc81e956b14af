/*
 * Loads a work group's certification record and fills the view from it. Until the request is
 * disposed, an RxJava subscription delivers the result on the main thread. The response decides
 * whether the view shows the submitted details under review or the logged-in user's own details.
 * The last accepted response is kept for getWorkGroupImproveBean, and picker results update the
 * avatar.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcompleteinfo.basic;

import android.content.Intent;

import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.common.service.entity.WorkGroupImproveBean;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@PerActivity
class CompleteBasicPresenter implements CompleteBasicContract.Presenter {
    private GouLiaoApi mGouLiaoApi;
    private CompleteBasicContract.View mView;
    private Subscription mSubscription;
    private User mUser;

    private WorkGroupImproveBean mWorkGroupImproveBean;

    @Inject
    public CompleteBasicPresenter(GouLiaoApi gouLiaoApi, UserStorage userStorage, CompleteBasicContract.View view) {
        mGouLiaoApi = gouLiaoApi;
        mUser = userStorage.getUser();
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * License image URL from the last handled response. It is empty when the status is neither 0
     * nor 1.
     */
    private String mLicenseUrl;

    @Override
    public void requestCompleteWorkGroup(String groupId) {
        mView.showProgress(false);
        mSubscription = mGouLiaoApi.viewAuthentication(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<WorkGroupImproveBean, Boolean>() {
                    @Override
                    public Boolean call(WorkGroupImproveBean workGroupImproveBean) {
                        if (workGroupImproveBean == null) {
                            mView.showMessage("请求失败,请稍后再试");
                            return false;
                        }
                        boolean isSuccess = workGroupImproveBean.getStatus() == 0;
                        if (!isSuccess) mView.showMessage(workGroupImproveBean.getInfo());
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<WorkGroupImproveBean>() {
                    String mNickName;
                    String mMobile;
                    String mWorkPlace;


                    @Override
                    public void call(WorkGroupImproveBean workGroupImproveBean) {
                        mWorkGroupImproveBean = workGroupImproveBean;
                        WorkGroupImproveBean.ResultObjectBean.AuthenticationBean mAuthBean = mWorkGroupImproveBean.getResultObject().getAuthentication();
                        // A null authentication skips every view update.
                        if (mAuthBean != null && !"".equals(mAuthBean)) {
                            int status = mAuthBean.getStatus();
                            // Status 0 or 1 marks the record as under review and shows the
                            // submitted name, phone, company and image. Any other status falls
                            // back to the stored user's details and shows no image.
                            switch (status) {
                                case 0:
                                case 1:
                                    mView.setUnderReview();
                                    mNickName = workGroupImproveBean.getResultObject().getAuthentication().getName();
                                    mMobile = workGroupImproveBean.getResultObject().getAuthentication().getPhone();
                                    mWorkPlace = workGroupImproveBean.getResultObject().getAuthentication().getCompany();
                                    mLicenseUrl = workGroupImproveBean.getResultObject().getAuthentication().getImage();

                                    break;
                                default:
                                    mNickName = mUser.getUserName();
                                    mMobile = mUser.getLoginName();
                                    mWorkPlace = mUser.getCompanyOccupation();
                                    mLicenseUrl = "";
                                    break;
                            }
                            mView.setNickName(mNickName);
                            mView.setMobile(mMobile);
                            mView.setWorkPlace(mWorkPlace);
                            // 设置头像
                            if (!StringUtils.checkEmpty(mLicenseUrl)) mView.setAvatar(mLicenseUrl);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the stream without onCompleted, so progress must be hidden
                        // here as well.
                        mView.hideProgress();
                        mView.showMessage("请求失败,请稍后再试");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public WorkGroupImproveBean getWorkGroupImproveBean() {
        // Null until a response passes the filter.
        return mWorkGroupImproveBean;
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Only request code 10002 is handled. The first path in select_result becomes the avatar,
        // so data must be non-null and the list non-empty.
        if (requestCode == 10002) {
            ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
            mView.setAvatar(resultList.get(0));
        }
    }
}
