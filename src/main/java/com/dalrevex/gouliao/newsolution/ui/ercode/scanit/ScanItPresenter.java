/*
 * Turns the text read from a scanned code into navigation. scanItHandle treats the text as
 * Base64-encoded JSON: for action type 0 it opens either the user's own profile screen or the
 * scanned person's contact details, then closes the scan screen. If decoding or parsing fails, the
 * raw text is handed to IntentUtils.openBrowser instead. The constructor links the presenter to
 * its view, and dispose cancels any pending network subscription.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.scanit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.hyphenate.easeui.bean.BaseBean;
import com.hyphenate.easeui.utils.Base64Utils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 处理扫码结果工具
 */

@PerActivity
public class ScanItPresenter implements ScanItContract.PresenterScan {

    /**
     * Null until a request is subscribed; dispose handles that case.
     */
    private Subscription mSubscription;
    private GouLiaoApi mGouLiaoApi;
    private UserStorage mUserStorage;
    private ContactStorage mContactStorage;
    private ScanItContract.ScanItView mScanItView;
    final String CLIENT_ID = "clientId";
    final String GROUP_ID = "groupId";
    private User mUser;
    private ProgressDialog mProgressDialog;
    private Activity mActivity;

    @Inject
    public ScanItPresenter(GouLiaoApi gouLiaoApi, UserStorage userStorage, ContactStorage
            contactStorage, ScanItContract.ScanItView mErCodeView, Activity activity) {
        this.mGouLiaoApi = gouLiaoApi;
        this.mUserStorage = userStorage;
        this.mContactStorage = contactStorage;
        this.mUser = mUserStorage.getUser();
        this.mScanItView = mErCodeView;
        this.mActivity = activity;
        // Registering with the view here means the view has its presenter as soon as injection
        // builds this object, with no separate attach step.
        mErCodeView.setPresenter(this);
    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void scanItHandle(String strScan) {
        try {
        // Any exception from decoding, from JSON parsing, or from a null body further down falls
        // through to the catch block.
        String  decodeStrScan = Base64Utils.decode(strScan);
        JSONObject data = new JSONObject(decodeStrScan);
        JSONObject body = data.optJSONObject("body");
        // optInt yields 0 when the key is missing or cannot be read as a number, so a payload
        // without actionType takes the contact branch; any other value does nothing and leaves the
        // screen open.
        int actionType = data.optInt("actionType");
            if (actionType == 0){
                // optString yields an empty string when clientID is absent, which never equals the
                // current user's id string and so leads to the contact-detail screen.
                String friendID = body.optString("clientID");
                String clientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                Bundle bundle = new Bundle();
                // The comparison is on strings: a scanned "1024" and an own id of 1024 both read
                // "1024" and open CompleteInfoActivity, while a scanned "01024" would not match.
                if(friendID.equals(clientID)){
                    // 跳转到自己个人信息界面
                    bundle.putString("TITLE_TYPE", "个人资料");
                    IntentUtils.showActivity(mActivity, CompleteInfoActivity.class,bundle);
                }else {
                    bundle.putString("friendID", friendID);
                    bundle.putString("clientID", clientID);
                    IntentUtils.showActivity(mActivity,NewContactDetailAty.class, bundle);
                }
                // The scan screen is closed only after the next screen has been started, and only
                // on this branch.
                mScanItView.finishForm();
            }
        } catch (Exception e) {
            // 跳转网页
            IntentUtils.openBrowser(mActivity, strScan);
            mScanItView.finishForm();
        }
    }


    private void addContact(String client_id) {
        int clientId = Integer.valueOf(client_id);
        if (clientId > 0) {
            ContactData contactData = mContactStorage.getContact(clientId);
            // while 联系人存在
            if (contactData != null) {
                mScanItView.jumpToContactProperties(contactData.getContactId(), contactData.getClientId());
                // while 联系人不存在 进入该人详情
            } else {
                mScanItView.jumpToContactDetails(clientId);
            }
        }
    }

    private void addGroup(String contactId) {
        int startIndex = contactId.indexOf(GROUP_ID);
        int concatIdIndex = startIndex + GROUP_ID.length() + 1;

        if (startIndex > 0) {
            requestAddGroupMember(contactId.substring(concatIdIndex, contactId.length()), String.valueOf(mUser.getClientId()));
        }
    }

    /**
     * 添加群成员
     *
     * @param groupId  群Id
     * @param clientId 成员Id
     */
    private void requestAddGroupMember(String groupId, String clientId) {

        mScanItView.showProgress("操作中...", true);

        mSubscription = mGouLiaoApi.addGroupMember(groupId, clientId, "1")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        boolean isSuccess;

                        if (baseBean == null) {
                            mScanItView.showMessage("请求失败,请稍后再试");
                            isSuccess = false;
                        } else {

                            isSuccess = baseBean.getStatus() == 0;

                            if (!isSuccess)
                                mScanItView.showMessage(baseBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        mScanItView.showMessage("项目部申请发送成功");

                        mScanItView.finishForm();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mScanItView.hideProgress();
                        mScanItView.showMessage("请求失败,请稍后再试");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mScanItView.hideProgress();
                    }
                });
    }
}
