/*
 * Login screen that works with a presenter behind LoginContract. initComponent injects the API
 * client and presenter through the Dagger login component, then posts the stored push registration
 * ID to the device update endpoint; the result returns through the HttpRequestCallback methods
 * under the 推送 tag. The throttled login button saves the typed name and password and asks the
 * presenter to log in, and the presenter answers through the View methods. On success,
 * navigateToMain fetches the user's own contact detail, stores the mute flag and mute window, then
 * opens MainActivity and closes this screen. mPresenter is set only by setPresenter, which must
 * run before clicks, onResume or onDestroy use it.
 */
package com.dalrevex.gouliao.newsolution.ui.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.JuPushBean;
import com.dalrevex.gouliao.common.beans.OneContactDetailResultBean;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.FindPwdTypeAty;
import com.dalrevex.gouliao.newsolution.ui.verificationcode.VerificationCodeActivity;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

//登录模块
public class LoginActivity extends BaseExtActivity implements LoginContract.View, HttpRequestCallback {
    @BindView(R.id.etPhoneNum)
    ClearEditText mEditMobile;
    @BindView(R.id.etPwd)
    ClearEditText mEditPassword;
    @BindView(R.id.tvLogin)
    TextView mBtnLogin;
    @BindView(R.id.civ_avatar)
    ImageView mCIvAvatar;

    @Inject
    GouLiaoApi mGouLiaoApi;
    /**
     * Login name from the launch bundle; onResume puts it into the phone field once and then
     * clears it.
     */
    private String mLoginName;
    @Inject
    LoginPresenter mLoginPresenter;
    /**
     * Set only by setPresenter, separately from the injected mLoginPresenter; login, resume and
     * dispose all go through this field.
     */
    private LoginContract.Presenter mPresenter;
    private String registrationID;
    private HttpRequestCallback mHttpRequestCallback;


    private String mRegistrationID;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initComponent() {
        DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .loginPresenterModule(new LoginPresenterModule(this))
                .activityModule(new ActivityModule(this)) //这里关联上了当前 活动也就是LoginActivity
                .build()
                .inject(this);//注入LoginActivity中标注@Inject的成员


        mHttpRequestCallback = this;
        //通过SP工具类获取推送使用的id
        registrationID = SettingPrefUtil.getRegistrationID();
        //请求 更新设备信息
        getDeviceUpdate();
    }

    //请求 更新设备信息
    private void getDeviceUpdate() {

        JuPushBean mJuPushBean = new JuPushBean();

        // The same registration ID fills both push ID fields of the device update request.
        mJuPushBean.setjPushID(registrationID);
        mJuPushBean.setHuanxinID(registrationID);

        String URL_DEVICE_UPDATE = "contacter/device/update";
        // The 推送 action tag comes back in onResultSuccess and onFailed, so those callbacks can
        // tell this request apart.
        Rest.API.post(URL_DEVICE_UPDATE, mJuPushBean, JuPushBean.class, "推送", this);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            mLoginName = bundle.getString("login_name_extra");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        //登录点击
        RxView.clicks(mBtnLogin)
                .throttleFirst(1, TimeUnit.SECONDS) //节流1秒，防抖
                .subscribe(aVoid -> {//一秒内只响应一次点击
                    // Name and password are saved before the presenter is called, so they are
                    // stored even when the login then fails.
                    SettingPrefUtil.setLastLoginName(mEditMobile.getText().toString());//设置上次登录的名字
                    SettingPrefUtil.setPassword(mEditPassword.getText().toString());//设置密码
                    mPresenter.login(mEditMobile.getText().toString(), mEditPassword.getText().toString(), "", "");//登录
                });
        //编辑手机号时更新头像
        mEditMobile.addTextChangedListener(new TextWatcher() {//文本变化监听器

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // This fires on every edit to the phone field, including setText from onResume or
                // setLoginName, so any change there wipes the password.
                mEditPassword.setText("");//清空密码
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = mEditMobile.getText().toString().trim();
                // The stored user is looked up by the last saved login name, not by the text being
                // typed. With a stored name abc, the input "abc " still matches after trim and
                // keeps the user's avatar, while "ab" switches to the default avatar.
                User user = InstanceManager.getInstance().getUserStorage().getUser(SettingPrefUtil.getLastLoginName());
                // With no stored user, or an empty stored login name, the avatar is left as it is.
                if (user == null || StringUtils.checkEmpty(user.getLoginName())) {
                    return;
                } else if (!user.getLoginName().equals(mobile)) {//登录名与输入不一致时显示默认头像
                    mCIvAvatar.setImageResource(R.drawable.ic_user_default_avatar);//头像

                } else if (!StringUtils.checkEmpty(user.getImg())) {

                    // Reached only when the names match and the user has an image; a match with no
                    // image keeps the current avatar.
                    ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(user.getImg()), mCIvAvatar);
                }
            }
        });

    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }

    @Override
    public void setUserNameError(String error) {
        ToastUtils.showShort(error);//toast用户名错误
    }

    @Override
    public void setPasswordError(String error) {
        ToastUtils.showShort(error);//密码不对，就会走到这里
    }

    @Override
    public void navigateToMain() {
        // The user's own client ID is passed as both arguments, so the detail fetched is the
        // user's own record. Results are moved to the main thread, so the toast, preference writes
        // and activity switch below run there.
        String clientID = String.valueOf(getUser_2().getClientId());
        //联网请求禁言的开始结束时间
        mGouLiaoApi.oneContactDetail(clientID, clientID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<OneContactDetailResultBean, Boolean>() {//这个方法里面封装一些条件
                    @Override
                    public Boolean call(OneContactDetailResultBean mOneContactDetailResultBean) {
                        boolean isSuccess = false;

                        // 如果返回值为空
                        if (mOneContactDetailResultBean == null) {

                            // A null response is dropped silently, with no message and no
                            // navigation.
                            return false;
                        }
                        //否则，如果返回值正常
                        isSuccess = mOneContactDetailResultBean.getStatus() == 0;

                        if (!isSuccess) {
                            //服务器返回的错误信息
                            baseShowMessage(mOneContactDetailResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<OneContactDetailResultBean>() {//订阅出来的是response
            //只获取开始结束时间
            private String endTime_H;
            private String endTime_m;
            private String startTime_H;
            private String startTime_m;

            @Override
            public void call(OneContactDetailResultBean mOneContactDetailResultBean) {

                //获取禁言是否开启，禁言开始  禁言结束
                int isMuteClient = mOneContactDetailResultBean.getResultObject().get(0).getIsMuteClient();
                // Only the first entry of the result list is read. Start and end arrive as
                // strings, are parsed to ints and are then split by 60 into hour and minute parts.
                int muteStart = Integer.valueOf(mOneContactDetailResultBean.getResultObject().get(0).getMuteStart());
                int muteEnd = Integer.valueOf(mOneContactDetailResultBean.getResultObject().get(0).getMuteEnd());
                // The mute flag is stored per client ID and is true only when the value is 1.
                Remember.putBoolean("ND_" + clientID, isMuteClient == 1);

                //处理时间
                if (muteStart / 60 > 9) {
                    startTime_H = String.valueOf(muteStart / 60);
                } else {
                    startTime_H = "0" + String.valueOf(muteStart / 60);
                }

                if (muteStart % 60 > 9) {
                    startTime_m = String.valueOf(muteStart % 60);
                } else {
                    startTime_m = "0" + String.valueOf(muteStart % 60);
                }

                if (muteEnd / 60 > 9) {
                    endTime_H = String.valueOf(muteEnd / 60);
                } else {
                    endTime_H = "0" + String.valueOf(muteEnd / 60);
                }

                if (muteEnd % 60 > 9) {
                    endTime_m = String.valueOf(muteEnd % 60);
                } else {
                    endTime_m = "0" + String.valueOf(muteEnd % 60);
                }

                String startTime = startTime_H + ":" + startTime_m;
                String endTime = endTime_H + ":" + endTime_m;

                //保存禁言的开始时间结束时间
                if (isMuteClient == 1) {
                    // The time keys are written only when muting is on; when it is off, any
                    // earlier values are left in place.
                    Remember.putString("StartTime_" + clientID, startTime);
                    Remember.putString("EndTime_" + clientID, endTime);
                }

                IntentUtils.showActivity(LoginActivity.this, MainActivity.class);//进入主界面

                // Finishing removes the login screen, so back from the main screen does not return
                // to it.
                finish();

            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwablse) {
                // A failed request ends here with a generic message, and the user stays on this
                // screen.
                baseShowMessage("请求失败,请稍后再试");
            }
        });

    }

    @Override
    public void navigateToForgetPassword() {
        IntentUtils.showActivity(this, FindPwdTypeAty.class);//寻找密码
    }

    @Override
    public void setAvatar(String img) {
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(img), mCIvAvatar);
    }

    @Override
    public void setLoginName(String loginName) {
        mEditMobile.setText(loginName);//登录名字
    }

    @OnClick(R.id.tvFindPwd)
    void findPwd() {
        IntentUtils.showActivity(this, FindPwdTypeAty.class);
    }

    @OnClick(R.id.tv_register)
    void tvRegister() {
        //跳转到注册验证码界面
        Bundle bundle = new Bundle();
        // The bundle tells VerificationCodeActivity to run in its register mode, with title 注册 and
        // request type "0".
        bundle.putString("form_title", "注册");
        bundle.putInt("verification_code_type", VerificationCodeActivity.EXTRA_REGISTER);
        bundle.putString("request_type", "0");
        IntentUtils.showActivity(this, VerificationCodeActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter's resume runs only while the phone field is empty, so it is skipped once
        // the field holds text.
        if (mEditMobile.getText().length() == 0) {
            mPresenter.resume();
        }
        // The launch name is applied after resume and then cleared, so it takes the place of
        // anything resume filled in and is applied only once. Setting it also triggers the
        // watcher, which clears the password and refreshes the avatar.
        if (!StringUtils.checkEmpty(mLoginName)) {
            mEditMobile.setText(mLoginName);// 填充手机号
            mLoginName = null;
        }
    }

    @Override
    public void setPresenter(@NonNull LoginContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        baseShowProgress(message, isCancelable);
    }

    @Override
    protected void onDestroy() {
        mPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public boolean getProgressStop() {
        return isDialogCancelled();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected boolean processBackPressed() {
        return true;
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        JuPushBean bean = (JuPushBean) obj;

        if ("推送".equals(action)) {

        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        if ("推送".equals(action)) {

        }
    }
}
