/*
 * Drives the MineContract view by showing the stored user, confirming and performing sign-out,
 * checking the server for a newer app version, and clearing the image cache. The constructor takes
 * the view and the activity and hands this presenter back to the view. Sign-out and the version
 * check each create a fresh RequestDelayedUtil, and their callbacks then route through one of the
 * two executeDelayed overloads, which run the final UI step after a delay of 300. Only the version
 * request is held in mSubscription, so dispose cancels that request alone.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.dialog.MessageDialog;
import com.alrilin.shinelibrary.utils.AppUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.DataCleanManager;
import com.dalrevex.gouliao.common.service.entity.VersionUpdate;
import com.dalrevex.gouliao.common.ui.dialog.ContactDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.chatextension.DemoHelper;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.RequestDelayedUtil;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.workgroup.WorkGroupFragment;

import java.io.File;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class MinePresenter implements MineContract.Presenter {

    private static final int MSG_SET_ALIAS = 1001;

    private GouLiaoApi mGouLiaoApi;
    private UserStorage mUserStorage;
    private MineContract.View mMineView;
    private MessageDialog mMessageDialog;
    /**
     * Holds only the version-update request, and dispose unsubscribes it if it is still live.
     */
    private Subscription mSubscription;
    private BaseExtActivity mActivity;
    /**
     * Replaced on each confirmed sign-out and on each versionUpdate call; the executeDelayed
     * overloads configure and run this instance, so they work only after one of those has assigned
     * it.
     */
    private RequestDelayedUtil mRequestDelayedUtil;
    /**
     * Set by clearCache to the resolved cache directory and kept after the call.
     */
    private File ownCacheDirectory;
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    @Inject
    public MinePresenter(GouLiaoApi gouLiaoApi, UserStorage userStorage,
                         MineContract.View mineView, Activity activity) {
        mGouLiaoApi = gouLiaoApi;
        mUserStorage = userStorage;
        mMineView = mineView;
        // Registers this presenter with the view right away, so the view can call back into it.
        mMineView.setPresenter(this);
        // The cast throws ClassCastException unless the injected activity is a BaseExtActivity.
        mActivity = (BaseExtActivity) activity;
    }

    @Override
    public void dispose() {
        // The null check covers dispose being called before any versionUpdate, and the
        // isUnsubscribed check skips a request that has already finished or been cancelled.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void signOut() {

        // Nothing is done until the right-hand button confirms, and the left-hand button does
        // nothing beyond closing the dialog.
        final ContactDialog contactDialog = new ContactDialog(mActivity, "提示", "确认退出当前账户？", "取消", "确认",
                new ContactDialog.Listener() {
                    @Override
                    public void onRightClick() {
                        // The progress indicator stays up through the chat logout and is hidden
                        // either in onError or by the delayed step in executeDelayed().
                        mMineView.showProgress("操作中...", false);
                        // Must be created before executeDelayed(), which sets the listener and
                        // delay on this instance.
                        mRequestDelayedUtil = new RequestDelayedUtil();
                        DemoHelper.getInstance().logout(false,
                                new EMCallBack() {
                                    @Override
                                    public void onSuccess() {

                                        // Local login state is cleared only after the chat logout
                                        // succeeds; on error the stored user and login flags stay
                                        // as they were.
                                        executeDelayed();
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        mMineView.hideProgress();
                                        mMineView.showMessage("请求失败,请稍后再试");
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {

                                    }
                                });
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });

        contactDialog.show();


    }


    @Override
    public void versionUpdate() {

        Logger.d("请求版本更新数据");
        mMineView.showProgress("加载中...", true);

        mRequestDelayedUtil = new RequestDelayedUtil();

        // Observing on the main thread lets both callbacks update the view directly.
        mSubscription = mGouLiaoApi
                .versionUpdate("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VersionUpdate>() {
                    @Override
                    public void call(VersionUpdate versionUpdateBean) {

                        // A null body is handled like a failed request.
                        if (versionUpdateBean == null) {
                            mMineView.showMessage("请求失败,请稍后再试");
                            mMineView.hideProgress();
                            return;
                        }

                        // Status 0 passes the body to the delayed version comparison, which also
                        // hides the progress; status 1 shows the server's own info text; any other
                        // value shows the generic failure message.
                        switch (versionUpdateBean.getStatus()) {
                            case 0:

                                executeDelayed(versionUpdateBean);
                                break;
                            case 1:
                                mMineView.showMessage(versionUpdateBean.getInfo());
                                break;

                            default:

                                mMineView.showMessage("请求失败,请稍后再试");
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Network and parsing errors end here: the stack trace is printed, the
                        // progress is hidden and a generic failure is shown.
                        mMineView.hideProgress();
                        mMineView.showMessage("请求失败,请稍后再试");
                    }
                });

    }

    /**
     * 清理缓存
     */
    @Override
    public void clearCache() {

        String cacheSize = "";

        // 清除Imageloader 内存缓存
        ImageLoaderHelper.clearCache();

        // Failures while finding or cleaning the directory are printed and swallowed, and the
        // finally block still tells the view to refresh its cache size.
        try {

            // 获取缓存的目录位置
            ownCacheDirectory = StorageUtils.getOwnCacheDirectory(mActivity, "gouliao/Cache");
            DataCleanManager.cleanCustomCache(ownCacheDirectory.getAbsolutePath());
            // 清除imageLoader 缓存
            ImageLoaderHelper.clearCache();

        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            mMineView.refreshCacheSize(cacheSize);
        }
    }

    @Override
    public void initData() {
        Logger.d("初始化用户信息");
        // Hands the whole UserStorage to the view, which reads what it shows; DataSyncReceiver
        // also reruns this method.
        mMineView.setUserInfo(mUserStorage);
    }

    /**
     * Marks both update preferences true and shows a two-button prompt built from
     * dialog_has_prompt.
     */
    private void versionUpdateMethod(VersionUpdate versionUpdateBean) {

        SettingPrefUtil.setIsVersionUpdate(true);

        String msg = "应用有最新版本，是否更新？";
        final InputDialog inputDialog = new InputDialog(mActivity, R.layout.dialog_has_prompt);
        inputDialog.show();

        LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);

        llytPrompt.setVisibility(View.VISIBLE);
        tvPromptContext.setText(msg);
        tvOk.setText("立即更新");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                IntentUtils.openBrowser(mActivity, "http://download.example");
                // After opening the download page it closes every activity tracked by
                // ActivityStack.
                ActivityStack.getInstance().finishAllActivity();
            }
        });

        SettingPrefUtil.setVersionUpdateStatus(true);

    }

    /**
     * Configures the shared RequestDelayedUtil so that, after the delay, the bean passed in comes
     * back as data for the version comparison.
     */
    private void executeDelayed(VersionUpdate versionUpdateBean) {
        mRequestDelayedUtil.setDelayedExecuteUtil(new RequestDelayedUtil.IDelayedListener<VersionUpdate>() {
            @Override
            public void doAction(VersionUpdate data) {

                VersionUpdate.ResultObjectBean.VersionBean version =
                        data.getResultObject().getVersion();

                String inVersion = version.getInVersion();

                // Versions "x.y.z" are compared as x + y/10 + z/100
                String inVersionOne = inVersion.substring(0, 1);
                String inVersionTwo = inVersion.substring(2, 3);
                String inVersionThree = inVersion.substring(4);

                float mInVersionOne = Float.valueOf(inVersionOne);
                float mInVersionTwo = Float.valueOf(inVersionTwo) / 10;
                float mInVersionThree = Float.valueOf(inVersionThree) / 100;

                // For example, "2.3.5" gives 2 + 0.3 + 0.05 = 2.35.
                float mInVersion = mInVersionOne + mInVersionTwo + mInVersionThree;

                AppUtils.getAppVersionCode(mActivity);

                String currentVersionName = AppUtils.getVersionName(mActivity);

                String currentVersionNameOne = currentVersionName.substring(0, 1);
                String currentVersionNameTwo = currentVersionName.substring(2, 3);
                // The installed third part is everything from index 4, as the server's is. A
                // shorter name throws StringIndexOutOfBoundsException, and a non-digit throws
                // NumberFormatException.
                String currentVersionNameThree = currentVersionName.substring(4);

                float mCurrentVersionNameOne = Float.valueOf(currentVersionNameOne);
                float mCurrentVersionNameTwo = Float.valueOf(currentVersionNameTwo) / 10;
                float mCurrentVersionNameThree = Float.valueOf(currentVersionNameThree) / 100;

                float mCurrentVersionName = mCurrentVersionNameOne + mCurrentVersionNameTwo + mCurrentVersionNameThree;

                // Only a strictly greater server value shows the prompt, and an equal or lower one
                // stores false as the update status and reports that the app is current; a server
                // 2.4.0 (2.40) against an installed 2.3.5 (2.35) prompts.
                if (mInVersion > mCurrentVersionName) {
                    versionUpdateMethod(data);
                } else {
                    SettingPrefUtil.setVersionUpdateStatus(false);
                    mMineView.showMessage("最新版本，无需更新");
                }

                // Runs in both branches, after the prompt has been shown.
                mMineView.hideProgress();
            }
        });

        // Both overloads use the same delay of 300 before doAction runs.
        mRequestDelayedUtil.setDelayedTimer(300);

        mRequestDelayedUtil.executeDelayed(versionUpdateBean);
    }

    /**
     * Final sign-out step, run after the delay once the chat logout has succeeded.
     */
    private void executeDelayed() {
        mRequestDelayedUtil.setDelayedExecuteUtil(new RequestDelayedUtil.IDelayedListener<Object>() {
            @Override
            public void doAction(Object data) {

                // Progress is hidden first, then the login flags are cleared, then the stored
                // user, and only after that is the view sent to login.
                mMineView.hideProgress();
                SettingPrefUtil.setIsLogin(false);
                SettingPrefUtil.setLoginStatus(false);
                // 清空登录信息
                mUserStorage.logout();
                // 跳转至登录 页面
                mMineView.goToLoginUi();
            }
        });

        mRequestDelayedUtil.setDelayedTimer(300);

        // This step needs no payload, so null is passed as data.
        mRequestDelayedUtil.executeDelayed(null);
    }


    /**
     * Reacts to broadcasts keyed by the operate_type extra; as an inner class it can call initData
     * on the owning presenter.
     */
    public class DataSyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            Logger.d("接收到我的广播");


            String operateType = intent.getStringExtra("operate_type");

            // Nothing happens when checkEmpty reports operate_type as empty, and values other than
            // the two cases fall through the switch untouched.
            if (!StringUtils.checkEmpty(operateType)) {

                switch (operateType) {
                    case "3":

                        initData();
                        break;

                    case "work_group_push":

                        // For a work-group push the user info is reloaded only when the stored
                        // current activity is MainActivity and the stored current fragment is
                        // WorkGroupFragment, both compared by simple class name; otherwise only a
                        // log line is written.
                        boolean isMain = MainActivity.class.getSimpleName().equals(SettingPrefUtil.getCurrentActivity());
                        boolean isLeave = WorkGroupFragment.class.getSimpleName().equals(SettingPrefUtil.getCurrentFragment());

                        if (isMain && isLeave) {

                            initData();
                        } else {

                            Logger.d("保存最新的我的信息");
                        }

                        break;
                }
            }
        }
    }
}
