package com.dalrevex.gouliao.newsolution.ui.main;

import android.app.Activity;

import com.dalrevex.gouliao.common.beans.NewContactRedPointResultBean;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.AppTipRecordStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The main screen's tab tips. The message tab's count comes from the message list
 * (MessagePresenter through TipHelper); this presenter shows the new-friend count on the contacts
 * tab and the new-version dot on the mine tab.
 */
@PerActivity
public class MainPresenter implements MainContract.Presenter {

    /**
     * The key ContactsFragment keeps the signed-in user's new-friend count under (+ client id).
     */
    static final String CONTACTS_UNREAD_KEY = "contactsUnreadNum";

    private GouLiaoApi mGouLiaoApi;
    private GouLiaoZuesApi mGouLiaoZuesApi;
    private AppTipRecordStorage mAppTipRecordStorage;
    private AppGlobalDataStorage mAppGlobalDataStorage;
    private MainContract.View mView;
    private Activity mActivity;
    private Subscription mSubscription;

    @Inject
    public MainPresenter(GouLiaoApi gouLiaoApi, GouLiaoZuesApi gouLiaoZuesApi,
                         AppTipRecordStorage appTipRecordStorage, AppGlobalDataStorage appGlobalDataStorage,
                         MainContract.View view, Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        mGouLiaoZuesApi = gouLiaoZuesApi;
        mAppTipRecordStorage = appTipRecordStorage;
        mAppGlobalDataStorage = appGlobalDataStorage;
        mView = view;
        mActivity = activity;
        mView.setPresenter(this);
    }

    /**
     * Shows the stored counts at once, then asks the server for the new-friend requests.
     */
    @Override
    public void loadTips() {
        User user = InstanceManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        final String clientId = String.valueOf(user.getClientId());
        mView.showContactTip(Remember.getInt(CONTACTS_UNREAD_KEY + clientId, 0));
        mView.showMineTip(SettingPrefUtil.getVersionUpdateStatus());

        dispose();
        mSubscription = mGouLiaoZuesApi.newContactRedPoint(clientId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewContactRedPointResultBean>() {
                    @Override
                    public void call(NewContactRedPointResultBean bean) {
                        if (bean == null || bean.getStatus() != 0 || bean.getResultObject() == null) {
                            return;
                        }
                        int unreadNum = bean.getResultObject().getUnreadNum();
                        Remember.putInt(CONTACTS_UNREAD_KEY + clientId, unreadNum);
                        mView.showContactTip(unreadNum);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Without an answer the stored count stays on the tab.
                    }
                });
    }

    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
