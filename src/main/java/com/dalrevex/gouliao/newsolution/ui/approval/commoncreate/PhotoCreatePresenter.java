/*
 * Drives a screen that creates an approval request with photos, an approver and carbon-copy
 * recipients. The constructor registers itself with the view and builds three helpers that own the
 * selected photos, approver and recipients. Picker results return through onActivityResult, keyed
 * by request code. submitApproval validates the form, uploads the photos, and on success calls
 * saveData to post the form through the API. The last request's subscription is kept in
 * mSubscription so dispose can cancel it.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.commoncreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.common.beans.AddApplyDetail;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.RxUtils;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.common.helper.ApproverBindHelper;
import com.dalrevex.gouliao.newsolution.ui.common.helper.CarbonCopyBindHelper;
import com.dalrevex.gouliao.newsolution.ui.common.helper.ImageBindHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class PhotoCreatePresenter implements PhotoCreateContract.Presenter {

    private GouLiaoApi mGouLiaoApi;
    private PhotoCreateContract.View mView;
    private Subscription mSubscription;
    private Activity mActivity;
    private CarbonCopyBindHelper mCarbonCopyBindHelper;
    private ApproverBindHelper mApproverBindHelper;
    private ImageBindHelper mImageBindHelper;
    private String mCurrentAddress;


    @Inject
    public PhotoCreatePresenter(GouLiaoApi gouLiaoApi, PhotoCreateContract.View view,Activity
            activity) {
        mGouLiaoApi = gouLiaoApi;
        mView = view;
        mActivity = activity;
        mView.setPresenter(this);
        // The carbon-copy divider and the approver block stay hidden until onActivityResult
        // receives a selection for them.
        mView.setCarbonCopyViewLine(false);
        mView.setApproverLayout(false);
        mCarbonCopyBindHelper = new CarbonCopyBindHelper(mActivity);
        // Each helper builds the adapter data the view binds, so later changes the helper makes
        // reach the view's list.
        mView.setCarbonCopyAdapter(mCarbonCopyBindHelper.initCarbonCopyData());

        mApproverBindHelper = new ApproverBindHelper(mActivity);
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
        // 10002 handles photos, 10003 city and county, 10004 the approver and 10005 carbon copies;
        // any other code is ignored.
        switch (requestCode){
            case 10002:
                mImageBindHelper.requestAction(data);
                break;
            case 10003:
                Bundle bundle = data.getExtras();
                if (bundle != null){
                    String city = bundle.getString("EXTRA_SELECT_CITY","");
                    String county = bundle.getString("EXTRA_SELECT_COUNTY","");
                    // For example, city "A" and county "B" give "A\t\tB", with two tabs between
                    // them.
                    mCurrentAddress = city +"\t\t" +county;
                    mView.setCurrentAddress(mCurrentAddress);
                }else {
                    // A location result with no extras throws instead of leaving the address
                    // unchanged.
                    throw new IllegalArgumentException("bundle is null");
                }
                break;
            case 10004:
                mApproverBindHelper.requestAction(data);
                // If the helper found no approver, the user sees a message and the approver block
                // stays hidden.
                if (mApproverBindHelper.getApprover() == null) {
                    mView.showMessage("获取审核人失败");
                    return;
                }
                mView.setApproverLayout(true);
                mView.setApproverName(mApproverBindHelper.getApprover().getUserName());
                mView.setApproverAvatar(mApproverBindHelper.getApprover().getImg());
                break;
            case 10005:
                mCarbonCopyBindHelper.requestAction(data);
                // The divider is shown only when at least one recipient is selected; this branch
                // never hides it again.
                if (mCarbonCopyBindHelper.getCarbonCopyList().size() > 0){
                    mView.setCarbonCopyViewLine(true);
                }
                break;
        }
    }

    @Override
    public LoginUser.ResultObjectEntity.ClientEntity getApproverClient() {
        return mApproverBindHelper.getApprover();
    }

    @Override
    public void submitApproval() {
        String msg = mView.checkData();
        // checkData returns an error message, and an empty message means the form is valid.
        if (!StringUtils.checkEmpty(msg)){
            mView.showMessage(msg);
            return;
        }
        mView.showProgress("保存中...", true);
        UploadImageHelper uploadImageHelper = new UploadImageHelper(mActivity);
        uploadImageHelper.uploadImage(getImageList(), new UploadImageHelper
                .UploadImageListener() {
            @Override
            public void onSuccess(List<String> urls) {
                // If the user stopped the progress dialog while the upload ran, the form is not
                // saved.
                if (!mView.getProgressStop()) {
                    saveData(urls);
                }
            }
            @Override
            public void onFailure() {
                // A failed upload only hides the progress; no message is shown here.
                mView.hideProgress();
            }
        });
    }

    private void saveData(List<String> urls) {
        AddApplyDetail addApplyDetail = mView.generateApplayDetail();
        String strAddApplyDetail = new Gson().toJson(addApplyDetail);
        String clientIds = mCarbonCopyBindHelper.getClientIds();
        HashMap<String, String> params = new HashMap<>();
        params.put("applyInfoJson", strAddApplyDetail);
        params.put("applyClientId", String.valueOf(SettingPrefUtil.getClientId()));
        String applyType = String.valueOf(mView.getLayoutType());
        params.put("applyType", applyType);
        // The type picks the fields: "2" sends the theme as materialUse; "1" sends the use, the
        // address, and the theme as receiveCompany; any other type sends only the use.
        if ("2".equals(applyType)){
            params.put("materialUse",mView.getApprovalTheme());
        }else if("1".equals(applyType)){
            params.put("materialUse",mView.getUse());
            params.put("detailAdress",mView.getAddress());
            params.put("receiveCompany",mView.getApprovalTheme());
        }else {
            params.put("materialUse",mView.getUse());
        }
        // An approver must already be chosen, because its client id is read here with no null
        // check.
        params.put("auditClientId", String.valueOf(getApproverClient().getClientId()));
        params.put("forwardClientIds", clientIds);
        params.put("groupId", mView.getGroupId());
        params.put("remark", mView.getRemark());
        params.put("type", String.valueOf(1));
        // The first URL goes under "uploadImages" and the rest get an index suffix, so three URLs
        // give uploadImages, uploadImages1 and uploadImages2.
        for (int i = 0; i < urls.size(); i++) {
            if (i == 0) {
                params.put("uploadImages", urls.get(i));
            } else {
                params.put("uploadImages" + i, urls.get(i));
            }
        }

        // Results are handled on the main thread, and RxUtils.checkData filters out responses it
        // rejects before submitSuccess runs. Errors show "保存失败" (save failed) through
        // RxUtils.simpleError, and the stored subscription lets dispose cancel the request.
        mSubscription = mGouLiaoApi.addApplyDetail(SettingPrefUtil.getClientId(),params)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        mView.submitSuccess();
                    }
                }, RxUtils.simpleError(mView, "保存失败"), RxUtils.simpleCompleted(mView));
    }

    @Override
    public void showSelectedCarbonCopy() {
        // The current approver is passed so the carbon-copy picker can take the chosen approver
        // into account.
        mCarbonCopyBindHelper.showSelectedCarbonCopy(getApproverClient(), mView.getGroupId());
    }

    @Override
    public void showSelectedApprover() {
        // The chosen carbon-copy ids are passed the same way, so each picker knows the other's
        // selection.
        mApproverBindHelper.showSelectedApprover(mCarbonCopyBindHelper.getClientIdList(), mView.getGroupId());
    }

    @Override
    public ArrayList<String> getImageList() {
        return mImageBindHelper.getImageList();
    }

}
