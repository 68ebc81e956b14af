/*
 * One screen collects a mobile number and an SMS verification code for five flows: register,
 * modify mobile, modify password, forgot password and set new mobile. The flow is chosen by an int
 * in the launch bundle. initBundle reads that bundle, and initComponent then runs Dagger
 * injection, during which the presenter registers itself through setPresenter, and finally shows
 * the views for the chosen flow. Clicks go to the presenter to request and check codes, and on a
 * match nextStepClick opens the next screen for the flow. The presenter calls back into the View
 * methods for messages, the countdown and progress.
 */
package com.dalrevex.gouliao.newsolution.ui.verificationcode;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.CountDownUtils;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.common.WebViewCommonActivity;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.canreceive.modifypassword.ModifyPasswordActivity;
import com.dalrevex.gouliao.newsolution.ui.register.RegisterSetPasswordActivity;

import javax.inject.Inject;

/*
 * 描述：验证码的一通用页面
 */

public class VerificationCodeActivity extends BaseExtActivity implements VerificationCodeContract.View {
    /**
     * Keys of the launch bundle that initBundle reads.
     */
    public static final String EXTRA_VERIFICATION_CODE_TYPE = "verification_code_type";
    public static final String EXTRA_FORM_TITLE = "form_title";
    public static final String EXTRA_NEW_MOBILE_HINT = "new_mobile_hint";
    public static final String EXTRA_REQUEST_TYPE = "request_type";
    /**
     * Values stored under EXTRA_VERIFICATION_CODE_TYPE; they pick the form in initComponent and
     * the next step in nextStepClick.
     */
    public static final int EXTRA_REGISTER = 0;
    public static final int EXTRA_MODIFY_MOBILE = 1;
    public static final int EXTRA_MODIFY_PASSWORD = 2;
    public static final int EXTRA_FORGOT_PASSWORD = 3;
    public static final int EXTRA_SET_NEW_MOBILE = 4;
    /**
     * Injecting this field constructs the presenter, and its constructor hands itself to
     * setPresenter; the rest of the class calls it through mPresenter.
     */
    @Inject
    VerificationCodePresenter mVerificationCodePresenter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_suggest)
    TextView mTvSuggest;
    @BindView(R.id.llyt_mobile_fixed)
    LinearLayout mLlytMobileFixed;
    @BindView(R.id.llyt_protocol)
    LinearLayout mLlytProtocol;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_old_mobile)
    TextView mTvOldMobile;
    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerificationCode;
    @BindView(R.id.chk_agree)
    CheckBox mChkAgree;
    @BindView(R.id.edit_mobile)
    EditText mEditMobile;
    @BindView(R.id.edit_verification_code)
    EditText mEditVerificationCode;
    private VerificationCodeContract.Presenter mPresenter;
    private CountDownTimer mCountDownTimer;
    /**
     * Sent with every code request; initBundle overwrites it, with null if the bundle has no
     * EXTRA_REQUEST_TYPE.
     */
    private String mRequestType = "0";
    private int mVerificationCodeType;
    private String mFormTitle;
    /**
     * The current login name from the launch bundle; the modify forms show it as the fixed number,
     * and the set-new-mobile flow sends it as the old name.
     */
    private String mLoginName;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verification_code);
    }

    @Override
    public void initComponent() {
        DaggerVerificationCodeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .verificationCodePresenterModule(new VerificationCodePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        super.initComponent();
        // This switch relies on initBundle having already set mVerificationCodeType and
        // mLoginName. A bundle without the type key gives 0 from getInt, which is EXTRA_REGISTER,
        // and an unknown value matches no case and leaves the layout's default visibility.
        switch (mVerificationCodeType) {
            case EXTRA_REGISTER:
                registerForm();
                break;
            case EXTRA_MODIFY_MOBILE:
                modifyMobileForm();
                break;
            case EXTRA_MODIFY_PASSWORD:
                modifyPasswordForm();
                break;
            case EXTRA_SET_NEW_MOBILE:
                setNewMobileForm();
                break;
            case EXTRA_FORGOT_PASSWORD:
                forgotPasswordForm();
                break;
        }
    }
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mFormTitle = bundle.getString(EXTRA_FORM_TITLE);
        // mTvTitle must already be bound when initBundle runs, or this line throws.
        mTvTitle.setText(mFormTitle);
        mVerificationCodeType = bundle.getInt(EXTRA_VERIFICATION_CODE_TYPE);
        mRequestType = bundle.getString(EXTRA_REQUEST_TYPE);
        mLoginName = bundle.getString("login_name_extra");
        String mobileHint = bundle.getString(EXTRA_NEW_MOBILE_HINT);
        // Only a non-empty hint replaces the layout's own hint.
        if (!StringUtils.checkEmpty(mobileHint)) {
            mEditMobile.setHint(mobileHint);
        }
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void showMessage(String msg) {
        baseShowMessage(msg);
    }

    @Override
    public void setVerificationCodeCounter() {
        // The timer is kept so that stopCounter and onDestroy can cancel it.
        mCountDownTimer = CountDownUtils.startCounter(mTvGetVerificationCode);
    }

    @Override
    protected void onDestroy() {
        // The field is null when no code was requested on this screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void stopCounter() {
        // The presenter calls this when a request fails after setVerificationCodeCounter started
        // the countdown, and it re-enables the button so the user can try again.
        mCountDownTimer.cancel();
        mTvGetVerificationCode.setText("获取验证码");
        mTvGetVerificationCode.setBackgroundResource(R.drawable.item_select_green_button);
        mTvGetVerificationCode.setEnabled(true);
    }

    @Override
    public void jumpToLogin() {
        Bundle bundle = new Bundle();
        // Passes the number currently in the mobile field to the login screen under
        // login_name_extra.
        bundle.putString("login_name_extra", mEditMobile.getText().toString().trim());
        IntentUtils.showActivity(this, LoginActivity.class, bundle);
        ActivityStack.getInstance().finishWithoutActivity(LoginActivity.class);
    }

    @Override
    public void setPresenter(@NonNull VerificationCodeContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(boolean cancelable) {
        baseShowProgress("登陆中...", cancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        baseShowProgress(msg, cancelable);
    }

    @OnClick(R.id.tv_get_verification_code)
    void getVerificationCodeClick() {
        // The number is validated in the presenter, and mRequestType from the bundle is passed
        // along unchanged.
        mPresenter.requestVerificationCode(mEditMobile.getText().toString().trim(), mRequestType);
    }

    @OnClick(R.id.tv_next_step)
    void nextStepClick() {
        // The checks run in order: empty mobile, empty code, then whether the code matches. Only
        // after all three pass does the flow-specific step run; for example, in register a
        // matching code with the agreement box unchecked shows the protocol toast and the screen
        // stays put.
        String verificationCodeText = mEditVerificationCode.getText().toString().trim();
        String mobileText = mEditMobile.getText().toString().trim();
        if (StringUtils.checkEmpty(mobileText)) {
            ToastUtils.showShort("请输入您的手机号");
        } else if (StringUtils.checkEmpty(verificationCodeText)) {
            ToastUtils.showShort("请输入验证码");
        } else if (mPresenter.checkVerificationCode(mobileText, verificationCodeText)) {
            switch (mVerificationCodeType) {
                case EXTRA_REGISTER:
                    if (!mChkAgree.isChecked()) {
                        ToastUtils.showShort(getString(R.string.please_read_protocol));
                        return;
                    }
                    IntentUtils.showActivity(this, RegisterSetPasswordActivity.class, "login_name_extra", mobileText);
                    break;
                case EXTRA_MODIFY_MOBILE:
                    Bundle bundle = new Bundle();
                    // Relaunches this activity as the set-new-mobile flow with request type "0",
                    // passing the verified old number as login_name_extra so that it becomes
                    // mLoginName there.
                    bundle.putInt(EXTRA_VERIFICATION_CODE_TYPE, EXTRA_SET_NEW_MOBILE);
                    bundle.putString(EXTRA_FORM_TITLE, "设置新手机号");
                    bundle.putString(EXTRA_REQUEST_TYPE, "0");
                    bundle.putString(EXTRA_NEW_MOBILE_HINT, "请输入新手机号");
                    bundle.putString("login_name_extra", mobileText);
                    IntentUtils.showActivity(this, VerificationCodeActivity.class, bundle);
                    break;
                case EXTRA_MODIFY_PASSWORD:
                // Both password flows open the same screen with the verified number.
                case EXTRA_FORGOT_PASSWORD:
                    IntentUtils.showActivity(this, ModifyPasswordActivity.class, "login_name_extra", mobileText);
                    break;
                case EXTRA_SET_NEW_MOBILE:
                    // Sends the old number from the launch bundle and the newly verified one; on
                    // success the presenter calls jumpToLogin.
                    mPresenter.updateLoginName(mLoginName, mobileText);
                    break;
            }
        } else {
            ToastUtils.showShort("您输入的验证码不正确");
        }
    }

    @OnClick(R.id.tv_protocol)
    void protocolClick() {
        Bundle bundle = new Bundle();
        bundle.putString("nameType", "注册协议");
        bundle.putString("type", "typeRegister");
        IntentUtils.showActivity(this, WebViewCommonActivity.class, bundle);
    }

    private void registerForm() {
        mTvSuggest.setVisibility(View.VISIBLE);
        mEditMobile.setVisibility(View.VISIBLE);
        mLlytProtocol.setVisibility(View.VISIBLE);
    }

    /**
     * The old number is shown read-only and also copied into mEditMobile, so code requests and
     * checks use it without the user typing it.
     */
    private void modifyMobileForm() {
        mLlytMobileFixed.setVisibility(View.VISIBLE);
        mTvOldMobile.setText(mLoginName);
        mEditMobile.setText(mLoginName);
    }

    private void modifyPasswordForm() {
        mTvMobile.setVisibility(View.VISIBLE);
        mTvMobile.setText(mLoginName);
        mEditMobile.setText(mLoginName);
    }

    /**
     * The set-new-mobile and forgot-password forms both show only the editable number field.
     */
    private void setNewMobileForm() {
        mEditMobile.setVisibility(View.VISIBLE);
    }

    private void forgotPasswordForm() {
        mEditMobile.setVisibility(View.VISIBLE);
    }
}
