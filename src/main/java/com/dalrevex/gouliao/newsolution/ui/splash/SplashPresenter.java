/*
 * Drives the splash screen as a listener on its animation. When the animation starts, it sets up
 * storage paths, loads chat groups and conversations and copies a bundled database; when it ends,
 * it decides where the user goes. A user with no stored session goes to guide or login. A stored
 * session with saved credentials is checked against the server and then logged into the Hyphenate
 * chat client before the main screen opens, and any failure clears the saved credentials and falls
 * back to login. The login request's subscription is kept so that dispose can cancel it.
 */
package com.dalrevex.gouliao.newsolution.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.animation.Animation;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.AssistUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.Md5Utils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.NetUtil;
import com.dalrevex.gouliao.common.receiver.AppInfoReceiver;
import com.dalrevex.gouliao.common.receiver.ContactManager;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.chatextension.DemoHelper;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage.ACKMSGManager;

import java.io.File;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@PerActivity
public class SplashPresenter implements SplashContract.Presenter, Animation.AnimationListener {
    private Subscription mSubscription;
    private GouLiaoApi mGouLiaoApi;
    private UserStorage mUserStorage;
    private SplashContract.View mSplashView;
    private Context mContext;
    private Activity mActivity;

    @Inject
    public SplashPresenter(GouLiaoApi gouLiaoApi, UserStorage userStorage,
                           SplashContract.View splashView, Context context, Activity activity) {
        this.mGouLiaoApi = gouLiaoApi;
        this.mUserStorage = userStorage;
        this.mSplashView = splashView;
        this.mContext = context;
        this.mActivity = activity;
        // Registers itself with the view, so the view can reach the presenter as soon as injection
        // builds it.
        mSplashView.setPresenter(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Setup runs when the animation starts, which comes before onAnimationEnd can route
        // anywhere, so the Constant paths are filled in before a later screen opens.
        initGouLiaoSign();
        initAppPath();
        initImageLoader();
        initGouLiaoUtils();
        IntentUtils.startSendBroadCast(mActivity,AppInfoReceiver.class);

        // 复制 assets 中的 address.db
        AssistUtils assist=new AssistUtils(mActivity);
        // Copies address.db from the app's assets through AssistUtils each time the splash
        // animation starts.
        assist.copyAssets("address.db");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 判断用户是否已经登录
        User user = null;
        // A user counts as signed in only when the chat helper reports a login and local storage
        // holds a User for its current id; if either fails, the guide or login branch runs.
        if (DemoHelper.getInstance().isLoggedIn()) {
            user = mUserStorage.getUserById(DemoHelper.getInstance().getCurrent());
        }
        if (user == null) {
            // The guide is shown until the enter-guide flag is set; after that, a user with no
            // session goes straight to login.
            if (SettingPrefUtil.getIsEnterGuide()) {
                mSplashView.showLoginUi();
            } else {
                mSplashView.showGuideUi();
            }
            SettingPrefUtil.setIsAutoLogin(false);
        } else {
            // The same registration id is sent as both muid and jPushID in the login request.
            String registrationID = SettingPrefUtil.getRegistrationID();
            String logInNameTmp = SettingPrefUtil.getLastLoginName();
            String passwordTmp = SettingPrefUtil.getPassword();
            // Both the saved name and the saved password must be non-empty to attempt a server
            // login; otherwise only the auto-login flag decides between main and login.
            if (!logInNameTmp.equals("") && !passwordTmp.equals("")) {
                // A saved value of exactly four characters is sent as the verification code with
                // an empty password, e.g. "1234" gives contacterLogin(name, "", id, id, "1234").
                // Any other length is MD5-encoded and sent as the password with an empty code.
                if (passwordTmp.length() == 4) {
                    //local code pattern
                    if (NetUtil.isHasNet(mActivity)) {
                        loginLocalServiceVerification(logInNameTmp, "", registrationID, registrationID, passwordTmp);
                    } else {
                        // With no network the request is skipped: auto-login is turned off and a
                        // toast asks the user to check the connection.
                        mSplashView.showLoginUi();
                        SettingPrefUtil.setIsAutoLogin(false);
                        ToastUtils.showShort("请检查网络");
                    }
                } else {
                    //Md5加密
                    //remote pwd pattern
                    if (NetUtil.isHasNet(mActivity)) {
                        loginLocalServiceVerification(logInNameTmp, Md5Utils.encode(passwordTmp), registrationID, registrationID, "");
                    } else {
                        mSplashView.showLoginUi();
                        SettingPrefUtil.setIsAutoLogin(false);
                        ToastUtils.showShort("请检查网络");
                    }
                }
            } else {
                boolean isAutoLogin=SettingPrefUtil.getIsAutoLogin();
                if (isAutoLogin) {
                    SettingPrefUtil.setIsAutoLogin(true);
                    mSplashView.showMainUi();
                } else {
                    mSplashView.showLoginUi();
                    SettingPrefUtil.setIsAutoLogin(false);
                }
            }

        }


    }

    private void loginLocalServiceVerification(String logUserName, String password, String muid, String jPushID, String verificationCode) {
        // Results are observed on the main thread, so the filter and both Action1 callbacks can
        // update the view and show toasts directly. The subscription is stored for dispose.
        mSubscription = mGouLiaoApi.contacterLogin(logUserName, password, muid, jPushID, verificationCode)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<LoginUser, Boolean>() {
                    @Override
                    public Boolean call(LoginUser loginUser) {
                        // Only status 0 passes the filter. Statuses 10001, 10002 and 10003, and
                        // any other non-zero status, each clear the saved name and password,
                        // switch to login, turn off auto-login and show a message; the last case
                        // uses the server's info text.
                        boolean isSuccess = false;
                        if (loginUser == null) {
                            isSuccess = false;
                        } else {
                            if (loginUser.getStatus() == 0) {
                                isSuccess = true;
                            } else if (loginUser.getStatus() == 10001) {
                                isSuccess = false;
                                SettingPrefUtil.setLastLoginName("");
                                SettingPrefUtil.setPassword("");
                                mSplashView.showLoginUi();
                                SettingPrefUtil.setIsAutoLogin(false);
                                ToastUtils.showShort("用户已经被禁用");
                            } else if (loginUser.getStatus() == 10002) {
                                isSuccess = false;
                                SettingPrefUtil.setLastLoginName("");
                                SettingPrefUtil.setPassword("");
                                mSplashView.showLoginUi();
                                SettingPrefUtil.setIsAutoLogin(false);
                                ToastUtils.showShort("密码错误");
                            } else if (loginUser.getStatus() == 10003) {
                                isSuccess = false;
                                SettingPrefUtil.setLastLoginName("");
                                SettingPrefUtil.setPassword("");
                                mSplashView.showLoginUi();
                                SettingPrefUtil.setIsAutoLogin(false);
                                ToastUtils.showShort("账号不存在");
                            } else {
                                isSuccess = false;
                                SettingPrefUtil.setLastLoginName("");
                                SettingPrefUtil.setPassword("");
                                mSplashView.showLoginUi();
                                SettingPrefUtil.setIsAutoLogin(false);
                                ToastUtils.showShort(loginUser.getInfo());
                            }
                        }
                        return isSuccess;

                    }
                })
                .subscribe(new Action1<LoginUser>() {
                               @Override
                               public void call(LoginUser loginUser) {
                                   // The chat login uses the client id, login name and password
                                   // from the server's reply, not the saved ones.
                                   LoginUser.ResultObjectEntity.ClientEntity clientEntity = loginUser.getResultObject().getClient();

                                   logonHuanXin(clientEntity.getClientId(), clientEntity.getLoginName(), clientEntity.getPassword());
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any error from the request is handled like a rejected login:
                                // credentials are cleared and the user is sent to login with a
                                // try-again message.
                                SettingPrefUtil.setLastLoginName("");
                                SettingPrefUtil.setPassword("");
                                mSplashView.showLoginUi();
                                SettingPrefUtil.setIsAutoLogin(false);
                                ToastUtils.showShort("请求失败,请稍后再试");

                            }
                        });
    }

    private void logonHuanXin(int clientId, String loginName, String password) {
        // Sends a broadcast to ContactManager before starting the chat login.
        IntentUtils.startSendBroadCast(mActivity,ContactManager.class);
        // The chat account name is the numeric client id as text, e.g. 1024 logs in as "1024".
        EMClient.getInstance().login(String.valueOf(clientId), password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded again after this login, in addition to the
                // load done when the animation starts.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // 更新当前用户的nickname
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(Constant.currentNickName.trim());
                if (!updatenick) {
                    Logger.e("update current user nick fail" + "——" + Constant.currentNickName.trim());
                }
                System.out.println("登陆环信聊天服务器成功");
                // Only the ACK timer start is posted to the UI thread; the preference writes and
                // showMainUi below run on whatever thread delivers this callback.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ACKMSGManager.getInstance().startTimer();
                    }
                });
                SettingPrefUtil.setIsLogin(true);
                Logger.d("登录聊天服务器成功！");
                SettingPrefUtil.setIsAutoLogin(true);
                mSplashView.showMainUi();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                // A failed chat login clears the saved credentials just as a rejected server login
                // does, so the next splash goes to the login screen instead of retrying.
                SettingPrefUtil.setLastLoginName("");
                SettingPrefUtil.setPassword("");
                mSplashView.showLoginUi();
                SettingPrefUtil.setIsAutoLogin(false);
                // Code 204 gets a fixed account-problem message. Any other code shows the
                // Login_failed string followed by the SDK's message.
                if (code == 204) {
                    ToastUtils.showShort("该账户异常,请联系管理员");
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(mActivity.getString(R.string.Login_failed) + message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void dispose() {
        // Does nothing when no request was started or the request has already finished.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    private void initGouLiaoSign() {

    }


    //初始化path
    public void initAppPath() {
        //应用程序缓存目录  data/data/包名/cache
        String APP_CACHE_PATH = mContext.getCacheDir().getAbsolutePath();
        Constant.CACHE_PATH = APP_CACHE_PATH;
        //应用程序文件存储目录
        String APP_FILES_PATH = mContext.getFilesDir().getAbsolutePath();
        Constant.FILES_PATH = APP_FILES_PATH;
        //检查SDCARD状态，如果不可用，就是用内部存储
        String sdcardState = Environment.getExternalStorageState();
        if (!sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            Constant.FILES_PATH = APP_FILES_PATH;
        }
        //base path
        Constant.BASE_PATH = "/data/data/" + mContext.getPackageName();
        //imageCache
        Constant.IMAGE_CACHE_PATH = APP_CACHE_PATH + File.separator + "image_cache";
        //crop
        Constant.CROP_IMAGE_PATH = Constant.IMAGE_CACHE_PATH + File.separator + "crop";
        //db
        Constant.DB_PATH = Constant.BASE_PATH + File.separator + "databases";

        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断SD卡是否存在
        // External paths are set only when storage is mounted, and EXTERNAL_FILE_PATH also needs
        // getExternalFilesDir to return non-null. The external base folder is named after the
        // process name and sits at the root of external storage.
        if (sdCardExist) {
            if (mContext.getExternalFilesDir("") != null)
                Constant.EXTERNAL_FILE_PATH = mContext.getExternalFilesDir("").getAbsolutePath();
            //sd卡根路径+app_name
            Constant.EXTERNAL_BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + mContext.getApplicationInfo().processName;
        }

        // create path
        File f = new File(Constant.EXTERNAL_BASE_PATH);
        // mkdir creates only the last folder, so image_cache must exist before crop is made; the
        // order of these blocks matters.
        if (!f.exists()) {
            f.mkdir();
        }
        f = new File(Constant.IMAGE_CACHE_PATH);
        if (!f.exists()) {
            f.mkdir();
        }
        f = new File(Constant.CROP_IMAGE_PATH);
        if (!f.exists()) {
            f.mkdir();
        }
        f = new File(Constant.DB_PATH);
        if (!f.exists()) {
            f.mkdir();
        }

        /**
         * 默认群头像和用户头像保存路径
         */
        Constant.WORK_GROUP_AVATAR_PATH = Constant.IMAGE_CACHE_PATH + File.separator + "work_group_default_avatar.png";
        Constant.USER_AVATAR_PATH = Constant.IMAGE_CACHE_PATH + File.separator + "ic_user_default_avatar.png";
    }

    public void initImageLoader() {

    }


    //初始化桂聊工具类
    public void initGouLiaoUtils() {
        // Loads all chat groups and conversations through the Hyphenate client when the splash
        // animation starts.
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
    }
}
