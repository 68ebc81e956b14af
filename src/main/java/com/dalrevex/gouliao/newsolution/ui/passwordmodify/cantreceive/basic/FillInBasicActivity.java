/*
 * A form screen in an MVP pair where the user enters a name, an old mobile, a new mobile and a
 * verification code. Clicking the get-code view hands the new mobile to the presenter, which
 * drives the countdown through setVerificationCodeCounter and stopCounter. Clicking next validates
 * the fields locally and asks the presenter whether the typed code matches the one it stored for
 * the new mobile. On success it opens FileInfUserInfoActivity with the three entered values in a
 * bundle. mPresenter is not assigned here directly; the presenter passes itself in through
 * setPresenter when Dagger constructs it.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.basic;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.RuleCheckUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.CountDownUtils;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.FileInfUserInfoActivity;

import javax.inject.Inject;

/**
 * 详细信息输入页面
 */
public class FillInBasicActivity extends BaseExtActivity implements FillInBasicContract.View {

    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerificationCode;
    @BindView(R.id.edit_user_name)
    EditText mEditUserName;
    @BindView(R.id.edit_old_mobile)
    EditText mEditOldMobile;
    @BindView(R.id.edit_new_mobile)
    EditText mEditNewMobile;
    @BindView(R.id.edit_verification_code)
    EditText mEditVerificationCode;

    private FillInBasicContract.Presenter mPresenter;
    private CountDownTimer mCountDownTimer;

    @Inject
    FillInBasicPresenter mFillInBasicPresenter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pwd_fill_info_aty);
    }

    @Override
    public void initComponent() {

        // Injecting builds FillInBasicPresenter, whose constructor calls setPresenter. As a
        // result, mPresenter is set only after this chain runs, and super.initComponent runs after
        // that.
        DaggerFillInBasicComponent.builder()
                .applicationComponent(getApplicationComponent())
                .fillInBasicPresenterModule(new FillInBasicPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build().inject(this);

        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }

    @OnClick(R.id.tv_get_verification_code)
    void getVerificationCodeClick() {
        // Only the trimmed new mobile is sent; the presenter checks its format and shows a message
        // instead of requesting when it is invalid.
        mPresenter.requestVerificationCode(mEditNewMobile.getText().toString().trim());
    }

    @Override
    public void setVerificationCodeCounter() {
        // The timer is kept so that stopCounter and onDestroy can cancel it.
        mCountDownTimer = CountDownUtils.startCounter(mTvGetVerificationCode);
    }

    @Override
    public void stopCounter() {
        //关掉计时器
        mCountDownTimer.cancel();
        mTvGetVerificationCode.setText("获取验证码");
        mTvGetVerificationCode.setBackgroundResource(R.drawable.bg_send_validate);
        mTvGetVerificationCode.setBackgroundColor(0xFF00BA0E);
        mTvGetVerificationCode.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // The timer is null if no code was ever requested.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(@NonNull FillInBasicContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        baseShowProgress(message, isCancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    /**
     * 下一步 点击事件
     */
    @OnClick(R.id.tv_next_step)
    void nextStepClick() {

        // checkData returns an empty string when all fields pass, otherwise the first error
        // message.
        String msgInfo = checkData();
        if (StringUtils.checkEmpty(msgInfo)) {

            String verificationCode = mEditVerificationCode.getText().toString().trim();
            String newMobile = mEditNewMobile.getText().toString().trim();
            // The check is keyed by the current new mobile, so if the user edits the number after
            // requesting a code, the lookup finds no entry and fails.
            boolean isVerificationOK = mPresenter.checkVerificationCode(newMobile, verificationCode);

            if (isVerificationOK) {
                //跳转
                Bundle bundle = new Bundle();
                bundle.putString("userName", mEditUserName.getText().toString().trim());
                // loginName carries the new mobile and oldLoginName the old one.
                bundle.putString("loginName", mEditNewMobile.getText().toString().trim());
                bundle.putString("oldLoginName", mEditOldMobile.getText().toString().trim());

                IntentUtils.showActivity(this, FileInfUserInfoActivity.class, bundle);
            } else {
                //验证不正确
                showMessage("您输入的验证码不正确");
            }

        } else {
            showMessage(msgInfo);
        }
    }

    //check数据
    private String checkData() {
        String userName = mEditUserName.getText().toString().trim();
        String oldMobile = mEditOldMobile.getText().toString().trim();
        String newMobile = mEditNewMobile.getText().toString().trim();

        // The rules are tested in order and only the first failure is returned. For example, a
        // non-empty name, a valid old mobile and a new mobile of "123" yields the mobile error
        // string. Both mobile checks share one message, and an empty code is left to
        // checkVerificationCode.
        return StringUtils.checkEmpty(userName) ? "请输入您的姓名" :
            !RuleCheckUtils.isMobilePhoneNumber(oldMobile) ? getString(R.string.please_enter_correct_mobile) :
                !RuleCheckUtils.isMobilePhoneNumber(newMobile) ? getString(R.string.please_enter_correct_mobile) : "";
    }

}
