/*
 * Drives the login screen: it checks the typed phone number and password, sends a login request to
 * the app's backend, and on success logs the same account into the Hyphenate chat client before
 * moving to the main screen. Each request result arrives through an RxJava chain on the main
 * thread. Filters there decide from the status code whether to stop with a message or to continue.
 * The subscriber then clears stored contacts, saves the login record and calls logonHuanXin. One
 * progress dialog is shared by every step: login shows it, and each ending path, whether success,
 * rejection or error, dismisses it.
 */
package com.dalrevex.gouliao.newsolution.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.dialog.MessageDialog;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.Md5Utils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.NetUtil;
import com.dalrevex.gouliao.common.receiver.ContactManager;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.VersionUpdate;
import com.dalrevex.gouliao.newsolution.base.RxUtils;
import com.dalrevex.gouliao.newsolution.base.chatextension.DemoHelper;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.PerActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.verification.VerificationActivity;
import com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage.ACKMSGManager;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@PerActivity
class LoginPresenter implements LoginContract.Presenter {

    /**
     * Shown by the view when the login response itself is null.
     */
    private static final String LOGIN_FAILURE_MESSAGE = "登录失败，请检查网络后重试";

    /**
     * Backend API used both for the login calls and for the upload-token request made at
     * construction.
     */
    private GouLiaoApi mGouLiaoApi;
    private UserStorage mUserStorage;
    private ContactStorage mContactStorage;
    private LoginContract.View mView;
    private Activity mActivity;
    /**
     * Holds only the most recent login request; each new login replaces it, and dispose cancels
     * whatever it holds.
     */
    private Subscription mSubscription;
    /**
     * Failed-login counts keyed by mobile number, kept only in memory for the presenter's
     * lifetime; read and updated by checkLoginFailed.
     */
    private HashMap<String, Integer> mHashLoginFailures = new HashMap<>();
    private MessageDialog mMessageDialog;
    /**
     * Created once in the constructor so that login can show it at once and every later callback
     * can dismiss the same instance.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Registers itself with the view so the view can call back into it, builds the shared progress
     * dialog, and starts the upload-token request right away, so every new presenter sends one
     * such request.
     */
    @Inject
    public LoginPresenter(GouLiaoApi gouLiaoApi,UserStorage userStorage,ContactStorage contactStorage, LoginContract.View view,Activity activity) {
        this.mGouLiaoApi = gouLiaoApi;
        this.mUserStorage = userStorage;
        this.mContactStorage = contactStorage;
        this.mView = view;
        this.mView.setPresenter(this);
        this.mActivity = activity;
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setMessage(mActivity.getString(R.string.loading));
        getImageUploadToken();

    }

    @Override
    public void login(String mobile, String password,String huanxinId,String jPushID) {
        // Validation stops at the first problem: an empty mobile number sets only the user-name
        // error, and the password is not checked until a mobile number is given.
        if (StringUtils.checkEmpty(mobile)) {
            mView.setUserNameError("请输入手机号码");
        } else {
            if (StringUtils.checkEmpty(password)) {
                mView.setPasswordError("请输入登录密码");
            }else {
                // Password length picks the login mode. Length 4 is sent as a verification code
                // with an empty password. Lengths below 4, exactly 5, or above 20 are rejected.
                // Anything left, 6 to 20, is MD5-encoded and sent as a password with an empty
                // code.
                if (password.length()==4){/////长度是4用验证码登录
                    mProgressDialog.show();
                    // The dialog is shown before the network check, so the no-network branch has
                    // to dismiss it again.
                    if (NetUtil.isHasNet(mActivity)){
                        loginLocalServiceVerification(mobile, "", huanxinId, jPushID, password);
                    } else {
                        mProgressDialog.dismiss();
                        ToastUtils.showShort("请检查网络");
                    }
                }else if(password.length()<4||password.length()>20||password.length()==5){
                    mView.setPasswordError("密码必须是6~20位");
                }else if (password.length()>=4&&password.length()<=20){/////长度在6到20之间用密码登录
                    mProgressDialog.show();
                    if (NetUtil.isHasNet(mActivity)) {
                        loginLocalServiceVerification(mobile, Md5Utils.encode(password), huanxinId, jPushID, "");
                    } else {
                        mProgressDialog.dismiss();
                        ToastUtils.showShort("请检查网络");
                    }
                }
            }
        }
    }

    /**
     * Password and verificationCode are used in turn: login passes one of them filled and the
     * other empty. Only a status of 0 from the backend lets the result reach the subscriber.
     */
    private void loginLocalServiceVerification(final String mobile, String password, String huanxinID,String jPushID,String verificationCode) {
        mSubscription = mGouLiaoApi.contacterLogin(mobile, password, huanxinID,jPushID, verificationCode)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<LoginUser, Boolean>() {
                    @Override
                    public Boolean call(LoginUser loginUser) {
                        // A null response stops the chain here, so the subscriber never has to
                        // handle a null LoginUser.
                        if (loginUser == null) {
                            mProgressDialog.dismiss();
                            mView.showMessage(LOGIN_FAILURE_MESSAGE);
                            return false;
                        }
                        boolean isSuccess = false;
                        if (loginUser.getStatus() == 0) {
                            isSuccess = true;
                        }else if (loginUser.getStatus() == 10001){
                            mProgressDialog.dismiss();
                            ToastUtils.showShort("用户已经被禁用");
                        }else if (loginUser.getStatus() == 10002){
                            mProgressDialog.dismiss();
                            ToastUtils.showShort("密码错误");
                        }else if (loginUser.getStatus() == 10003){
                            mProgressDialog.dismiss();
                            // The mobile number goes to the verification screen under the key
                            // "mobile", so that screen can continue the flow for the same account.
                            Bundle bundle= new Bundle();
                            bundle.putString("mobile",mobile);
                            IntentUtils.showActivity(mActivity,VerificationActivity.class,bundle);
                        }else {
                            mProgressDialog.dismiss();
                            ToastUtils.showShort(loginUser.getInfo());
                        }

                        return isSuccess;
                    }
                })
                .subscribe(new Action1<LoginUser>() {
                    @Override
                    public void call(final LoginUser loginUser) {
                        // Safe to dereference here only because the filter let through just status
                        // 0; it assumes a successful response always carries resultObject and
                        // client.
                        final LoginUser.ResultObjectEntity.ClientEntity clientEntity = loginUser.getResultObject().getClient();
                        //清除联系人数据并保存登录记录
                        clearDb();
                        mUserStorage.saveLoginRecord(clientEntity);
                        //判断环信是否登录
                        if (DemoHelper.getInstance().isLoggedIn()) {
                            //环信退出登陆
                            DemoHelper.getInstance().logout(false, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    logonHuanXin(clientEntity.getClientId(), clientEntity.getLoginName(), clientEntity.getPassword());
                                }
                                @Override
                                public void onError(int code, String message) {
                                    // The login record has already been saved even though the chat
                                    // login never starts on this path.
                                    mProgressDialog.dismiss();
                                    mView.showMessage("该账户异常,请联系管理员");
                                }
                                @Override
                                public void onProgress(int progress, String status) {
                                }
                            });
                        } else {
                            //登录环信
                            logonHuanXin(clientEntity.getClientId(), clientEntity.getLoginName(), clientEntity.getPassword());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        // Covers network or parsing errors from the request; the dialog is
                        // dismissed here because neither filter nor subscriber will run.
                        ToastUtils.showShort("请求失败,请稍后再试");
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Sends a password login with an empty verification code. Unlike the method above, rejections
     * go through checkLoginFailed, and a second filter can stop the flow after the server has
     * accepted.
     */
    private void loginLocalService(final String mobile, String password, String huanxinID,String JPushID) {
        mSubscription = mGouLiaoApi.login(mobile, password, huanxinID,JPushID,"")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<LoginUser, Boolean>() {
                    @Override
                    public Boolean call(LoginUser loginUser) {
                        if (loginUser == null) {
                            mProgressDialog.dismiss();
                            mView.showMessage(LOGIN_FAILURE_MESSAGE);
                            return false;
                        }
                        boolean isSuccess = false;
                        if (loginUser.getStatus() == 0) {
                            isSuccess = true;
                        }
                        if (!isSuccess) {
                            mProgressDialog.dismiss();
                            mView.showMessage(loginUser.getInfo());
                            // Each rejection here counts as one failure for this mobile number.
                            // Once enough failures are counted, checkLoginFailed shows the
                            // forgot-password dialog and returns true.
                            if (!checkLoginFailed(mobile)) {
                                mView.showMessage(loginUser.getInfo());
                            }
                        }

                        return isSuccess;
                    }
                })
                .filter(new Func1<LoginUser, Boolean>() {
                    @Override
                    public Boolean call(LoginUser loginUser) {
                        LoginUser.ResultObjectEntity.ClientEntity client = loginUser.getResultObject().getClient();
                        // If the view reports that progress was stopped, the accepted response is
                        // dropped without a message, so nothing after this filter runs.
                        if (mView.getProgressStop()) {
                            mProgressDialog.dismiss();
                            return false;
                        } else if (client.getStatus() == 1) {
                            mProgressDialog.dismiss();
                            mView.showMessage("账号已被禁用，请联系管理员...");
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Action1<LoginUser>() {
                    @Override
                    public void call(final LoginUser loginUser) {
                        final LoginUser.ResultObjectEntity.ClientEntity clientEntity = loginUser.getResultObject().getClient();
                        //清除联系人数据并保存登录记录
                        clearDb();
                        mUserStorage.saveLoginRecord(clientEntity);
                        //判断环信是否登录
                        if (DemoHelper.getInstance().isLoggedIn()) {
                            //环信退出登陆
                            DemoHelper.getInstance().logout(false, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    logonHuanXin(clientEntity.getClientId(), clientEntity.getLoginName(), clientEntity.getPassword());
                                }
                                @Override
                                public void onError(int code, String message) {
                                    mProgressDialog.dismiss();
                                    mView.showMessage("该账户异常,请联系管理员");
                                }
                                @Override
                                public void onProgress(int progress, String status) {
                                }
                            });
                        } else {
                            //登录环信
                            logonHuanXin(clientEntity.getClientId(), clientEntity.getLoginName(), clientEntity.getPassword());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mProgressDialog.dismiss();
                    }
                },RxUtils.simpleCompleted(mView));
    }

    @Override
    public void resume() {
        // Prefills the form from the locally stored user matching the last saved login name;
        // nothing changes if no such user exists.
        User user = mUserStorage.getUser(SettingPrefUtil.getLastLoginName());
        if (user != null) {
            if (!StringUtils.checkEmpty(user.getImg())) {
                mView.setAvatar(user.getImg());
            }
            mView.setLoginName(user.getLoginName());
        }
    }

    /**
     * 检查用户登录失败次数,如果已记录失败2次及以上,弹出对话框提醒用户
     *
     * @param userName 手机号码
     * @return true 是否需要弹出
     */
    private boolean checkLoginFailed(String userName) {
        boolean result = false;
        // Trace for one number: the first call stores 1, the second raises it to 2, and both
        // return false; the third sees 2, shows the dialog and returns true. The count is not
        // raised once it reaches 2, so every later failure shows the dialog again.
        if (mHashLoginFailures.containsKey(userName)) {
            int failures = mHashLoginFailures.get(userName);
            if (failures >= 2) {
                mMessageDialog = new MessageDialog(mActivity, new MessageDialog.Listener() {
                    @Override
                    public void onLeftClick() {
                        mMessageDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        // The right button opens the forgot-password screen; only the left button
                        // dismisses the dialog.
                        mView.navigateToForgetPassword();
                    }
                });
                mMessageDialog.setMessage("密码错误，是否去找回密码？")
                        .setTitle("消息")
                        .setTwoButton("取消", "找回密码")
                        .build();
                mMessageDialog.show();
                result = true;
            } else {
                failures++;
                mHashLoginFailures.put(userName, failures);
            }
        } else {
            mHashLoginFailures.put(userName, 1);
        }
        return result;
    }

    @Override
    public void dispose() {
        // Checks isUnsubscribed so that calling dispose twice, or after the request finished, does
        // nothing.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    private void clearDb() {
        mContactStorage.clearData();
    }

    /**
     * Logs into the Hyphenate chat client using the backend client id as the user name. Only its
     * success callback sends the user to the main screen.
     */
    private void logonHuanXin(final int clientId, final String loginName, final String password) {
        //登录环信前发送ContactManager广播
        IntentUtils.startSendBroadCast(mActivity, ContactManager.class);

        // Results come back through EMCallBack. UI work that must run on the main thread is posted
        // with runOnUiThread, as with the ACK timer and the generic error toast.
        EMClient.getInstance().login(String.valueOf(clientId), password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded from local storage right after login, so
                // they are ready when the main screen opens.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                String nickName = Constant.currentNickName.trim();
                // A failed nick update is only logged and does not stop the login.
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(nickName);
                if (!updatenick) {
                    Logger.e("update current user nick fail——" + nickName);
                }
                // Marks the session as logged in before navigation, so preference-based checks see
                // the new state.
                SettingPrefUtil.setIsLogin(true);
                Logger.d("登录聊天服务器成功！");
                System.out.println("登陆环信聊天服务器成功");

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ACKMSGManager.getInstance().startTimer();
                    }
                });

                mProgressDialog.dismiss();
                mView.navigateToMain();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                // Code 204 shows the account message through the view; any other code toasts the
                // localized failure text followed by the client's message.
                if (code == 204) {
                    mProgressDialog.dismiss();

                    mView.showMessage("该账户异常,请联系管理员");
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog.dismiss();
                            ToastUtils.showShort(mActivity.getString(R.string.Login_failed) + message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests version information with the argument "1" and stores only the upload token from it,
     * and only when the response is non-null with status 0; failures are just printed.
     */
    private void getImageUploadToken() {
        mGouLiaoApi.versionUpdate("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VersionUpdate>() {
                    @Override
                    public void call(VersionUpdate versionUpdateBean) {
                        if (versionUpdateBean != null) {
                            if (versionUpdateBean.getStatus() == 0) {
                                SettingPrefUtil.setUploadImageToken(versionUpdateBean.getResultObject().getQiniuUploadToken());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
        }
    };
    private static final int MSG_SET_ALIAS = 1001;
}
