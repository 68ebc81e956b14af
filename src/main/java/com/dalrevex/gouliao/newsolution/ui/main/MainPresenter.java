package com.dalrevex.gouliao.newsolution.ui.main;

import android.app.Activity;

import com.dalrevex.gouliao.common.beans.NewContactRedPointResultBean;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.storage.AppGlobalDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.AppTipRecordStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.network.contacterapi.GouLiaoZuesApi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
    /**
     * Where the web modules are published: "version" lists {name, version} of each, "<name>.zip"
     * is the module, unzipped by ControlDownloadUtils into <filesDir>/<name>/.
     */
    static final String WEB_PAGES_URL = Constant.BASE_URL_QUALITY + "/web/";

    private static OkHttpClient sWebClient;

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

    /**
     * Asks which web modules are published and downloads each one whose version is newer than the
     * one ControlDownloadUtils stored ("version_" + name) after its last unzip.
     */
    @Override
    public void loadWebPages() {
        if (sWebClient == null) {
            sWebClient = new OkHttpClient();
        }
        sWebClient.newCall(new Request.Builder().url(WEB_PAGES_URL + "version").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The modules already unzipped stay; the next start asks again.
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    if (answer.get("status").getAsInt() != 0 || !answer.get("resultObject").isJsonArray()) {
                        return;
                    }
                    final JsonArray modules = answer.getAsJsonArray("resultObject");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (JsonElement element : modules) {
                                String name = element.getAsJsonObject().get("name").getAsString();
                                int version = element.getAsJsonObject().get("version").getAsInt();
                                if (version > Remember.getInt("version_" + name, 0)) {
                                    ControlDownloadUtils.getInstance().addTask(WEB_PAGES_URL + name + ".zip", name, version);
                                }
                            }
                        }
                    });
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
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
