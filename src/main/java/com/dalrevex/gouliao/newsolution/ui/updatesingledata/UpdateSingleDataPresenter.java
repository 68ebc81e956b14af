/*
 * Validates and saves one profile field, chosen by an integer type, and reports progress and
 * results through the view. save checks the trimmed input and skips the network when it matches
 * the current value; otherwise it sends a one-entry map to updateClient for the client id of the
 * user read from storage at construction, and handles the reply on the main thread. A status 0
 * reply stores the returned client record, broadcasts a refresh and, after a 500 ms delay, returns
 * to the previous screen; other outcomes hide progress and show a message. dispose cancels a
 * pending request.
 */
package com.dalrevex.gouliao.newsolution.ui.updatesingledata;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.utils.RequestDelayedUtil;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
class UpdateSingleDataPresenter implements UpdateSingleDataContract.Presenter {

    /**
     * Shown when the request itself errors, as opposed to a reply carrying a non-zero status.
     */
    public static final String mErrorMsg = "保存数据失败，请检查网络后重试";
    private GouLiaoApi mGouLiaoApi;
    private UpdateSingleDataContract.View mUpdateSingleDataView;
    private Subscription mSubscription;
    private UserStorage mUserStorage;
    private Activity mActivity;
    /**
     * Read once in the constructor; its client id is the target of every save.
     */
    private User mUser;
    private RequestDelayedUtil mRequestDelayedUtil;

    @Inject
    public UpdateSingleDataPresenter(GouLiaoApi gouLiaoApi,
                              UserStorage userStorage,
                              UpdateSingleDataContract.View updateSingleDataView,
                              Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        mUserStorage = userStorage;
        mUpdateSingleDataView = updateSingleDataView;
        // The presenter registers itself on the view during construction, so the view has its
        // presenter as soon as injection creates it.
        mUpdateSingleDataView.setPresenter(this);
        mActivity = activity;
        mUser = mUserStorage.getUser();
    }

    @Override
    public void save(String updateValue, String defaultValue, int updateSingleType) {
        // 0: nickname, 1: company / occupation
        switch (updateSingleType) {
            case 0:
                // Type 0 rejects only input that checkEmpty flags after trimming; type 1 requires
                // the trimmed text to pass checkLength with bounds 3 and 40; any other type skips
                // validation.
                if (StringUtils.checkEmpty(updateValue.trim())) {
                    mUpdateSingleDataView.setValueError("昵称不符合规则");
                    return;
                }
                break;
            case 1:
                if (!StringUtils.checkLength(updateValue.trim(), 3, 40)) {
                    mUpdateSingleDataView.setValueError("公司名称不符合规则");
                    return;
                }
                break;

            default:
                break;
        }
        // Comparing trimmed values means " Bob " against "Bob" counts as unchanged: the screen
        // closes with no request and no progress shown.
        if (updateValue.trim().equals(defaultValue.trim())) {

            mUpdateSingleDataView.navigateToUpperLevel();

        } else {

            Logger.d("保存个人信息");

            mUpdateSingleDataView.showProgress("保存中...", true);

            mRequestDelayedUtil = new RequestDelayedUtil<>();

            HashMap<GouLiaoApi.UserEnum, String> transParams = new HashMap<>();

            // An unknown type leaves the map empty, and the request is still sent with no fields.
            switch (updateSingleType) {
                case 0:
                    transParams.put(GouLiaoApi.UserEnum.userName, updateValue);
                    break;
                case 1:
                    transParams.put(GouLiaoApi.UserEnum.companyOccupation, updateValue);
                    break;
                default:
                    break;
            }
            // The untrimmed input is what gets sent, while validation and the unchanged check used
            // the trimmed form. Results are observed on the main thread because the callbacks
            // update the view.
            mSubscription = mGouLiaoApi.updateClient(mUser.getClientId().intValue(), transParams)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LoginUser>() {
                                   @Override
                                   public void call(LoginUser userData) {
                                       // A null reply hides progress and shows a generic message;
                                       // it does not go to the error callback.
                                       if (userData == null) {

                                           mUpdateSingleDataView.hideProgress();

                                           mUpdateSingleDataView.showMessage("请求失败,请稍后再试");

                                       } else {
                                           // Only a saved value goes back; on a refusal the
                                           // screen stays so the user can change the value.
                                           if (userData.getStatus() == 0) {
                                               executeDelayed(userData);
                                           } else {
                                               mUpdateSingleDataView.hideProgress();
                                           }

                                           // This second switch on the same status does the side
                                           // effects: for 0 it stores the returned client record,
                                           // logs each sent pair and sends the local refresh
                                           // broadcast; status 1 shows the server's info text, and
                                           // any other status shows a generic failure.
                                           switch (userData.getStatus()) {
                                               case 0:
                                                   LoginUser.ResultObjectEntity.ClientEntity clientEntity =
                                                           userData.getResultObject().getClient();

                                                   mUserStorage.saveLoginRecord(clientEntity);

                                                   for (GouLiaoApi.UserEnum key : transParams.keySet()) {
                                                       String value = transParams.get(key);
                                                       Logger.d("保存" + key + " to " + value);
                                                   }

                                                   LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
                                                   localBroadcastManager.sendBroadcast(new Intent("com.dalrevex.refresh.contact.data"));

                                                   break;
                                               case 1:
                                                   mUpdateSingleDataView.showMessage(userData.getInfo());
                                                   break;
                                               default:
                                                   mUpdateSingleDataView.showMessage("请求失败,请稍后再试");
                                                   break;
                                           }
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    mUpdateSingleDataView.hideProgress();
                                    mUpdateSingleDataView.showMessage(mErrorMsg);
                                }
                            });
        }
    }

    private void executeDelayed(LoginUser loginUserBean) {

        // Progress stays visible through the 500 ms wait and is hidden together with the
        // navigation when the listener runs.
        mRequestDelayedUtil.setDelayedExecuteUtil(new RequestDelayedUtil.IDelayedListener<LoginUser>() {
            @Override
            public void doAction(LoginUser data) {
                mUpdateSingleDataView.navigateToUpperLevel();
                mUpdateSingleDataView.hideProgress();
            }
        });
        mRequestDelayedUtil.setDelayedTimer(500L);
        mRequestDelayedUtil.executeDelayed(loginUserBean);
    }

    @Override
    public void dispose() {
        // Does nothing when no save has started or the subscription has already ended, so repeated
        // calls have no further effect.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

}
