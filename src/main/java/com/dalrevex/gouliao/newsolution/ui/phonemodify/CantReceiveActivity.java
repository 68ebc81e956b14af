/*
 * Collects a new mobile number and a code sent to it, then submits a request to change the user's
 * number. The user asks for a code through the injected API, and the code returned in the response
 * is stored per number in mHashVerificationCode. Submit compares the typed code against that map
 * locally before findLoginName sends the change and shows a confirmation dialog. A countdown on
 * the get-code button starts with each code request. onDestroy cancels both the timer and the
 * latest subscription.
 */
package com.dalrevex.gouliao.newsolution.ui.phonemodify;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.RuleCheckUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.CountDownUtils;
import com.dalrevex.gouliao.common.ui.dialog.ContactDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.phonemodify.main.ModifyMobileMainActivity;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CantReceiveActivity extends BaseExtActivity {

    @BindView(R.id.tv_marked)
    TextView mTvMarked;
    @BindView(R.id.edit_new_mobile)
    EditText mEditNewMobile;
    @BindView(R.id.edit_verification_code)
    EditText mEditVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerificationCode;

    @Inject
    GouLiaoApi mGouLiaoApi;

    /**
     * 记录手机号与对应的验证码
     */
    private HashMap<String, String> mHashVerificationCode = new HashMap<>();
    /**
     * Only the most recent request is held; starting another overwrites this reference, so
     * onDestroy cancels just the latest one.
     */
    private Subscription mSubscription;
    private CountDownTimer mCountDownTimer;
    /**
     * Set in initComponent; both click handlers read its login name, so they rely on
     * initialization having run.
     */
    private User mUser;

    @OnClick(R.id.tv_get_verification_code)
    void getVerificationCodeClick() {
        String newMobile = mEditNewMobile.getText().toString().trim();
        //判断输入的新手机号码和原手机号是否相同
        if (newMobile.equals(mUser.getLoginName())) {
            ToastUtils.showShort("您输入的手机号与原手机号一致");
        } else {
            // The number's format is not checked here; requestVerificationCode rejects an invalid
            // number before starting the countdown.
            requestVerificationCode(newMobile);
        }
    }

    @OnClick(R.id.tv_submit)
    void submitClick() {
        // checkData returns an empty string when the number passes, or else the message to show;
        // only the empty case goes on to the code comparison.
        String msg = checkData();

        if (StringUtils.checkEmpty(msg)) {
            String verificationCode = mEditVerificationCode.getText().toString().trim();
            String mobile = mEditNewMobile.getText().toString().trim();

            // Example: after a code arrives for number A, editing the field to number B makes this
            // false, because the map has no entry for B even if the typed code matches A's.
            boolean isSuccess = checkVerificationCode(mobile, verificationCode);
            if (isSuccess)
                findLoginName();
            else
                baseShowMessage("验证码错误");
        } else {
            baseShowMessage(msg);
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cant_receove_phone_num_aty);
    }

    @Override
    public void initComponent() {
        DaggerCantReceiveComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        super.initComponent();

        mUser = getUser_2();

        String markedSpan = "请您输入以下信息，平台客服将于48小时内联系您并完成手机号码的修改，或者您可以直客服电话：029-55501234";
        mTvMarked.setText(markedSpan);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    public void showAlertDialog() {
        // The right button also asks the activity stack to finish ModifyMobileMainActivity before
        // closing this screen; the left button closes only this screen.
        ContactDialog contactDialog = new ContactDialog(CantReceiveActivity.this, "提示", "您的修改手机号码申请我们已经收到并正在受理中。 我们会及时审核处理，请您耐心等待！如有疑问请致电：029-55501234", "确认",
                new ContactDialog.Listener() {
                    @Override
                    public void onRightClick() {
                        ActivityStack.getInstance().finishActivity(ModifyMobileMainActivity.class);
                        finish();
                    }

                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                }
        );
        contactDialog.show();
    }

    /**
     * 修改手机号码请求验证码
     */
    private void requestVerificationCode(final String mobile) {
        // An invalid number returns before the countdown starts, so no timer is created and the
        // button stays usable.
        if (!RuleCheckUtils.isMobilePhoneNumber(mobile)) {
            baseShowMessage(getString(R.string.please_enter_correct_mobile));
            return;
        }

        // The countdown starts before the request is sent, so a rejected response or an error must
        // call stopCounter to restore the button. Because of this order, mCountDownTimer is set
        // whenever this stream calls stopCounter.
        setVerificationCodeCounter();

        mSubscription = mGouLiaoApi.getVerificationCode(mobile, "0")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(codeBean -> {
                    boolean b;
                    if (codeBean == null) {
                        baseShowMessage("请求失败,请稍后再试");
                        b = false;
                    } else {
                        // Only status 0 passes. Any other status shows the server's info, resets
                        // the button and never reaches the success callback.
                        b = codeBean.getStatus() == 0;
                        if (!b) {
                            baseShowMessage(codeBean.getInfo());
                            stopCounter();
                        }
                    }
                    return b;
                })
                .subscribe(codeBean -> {
                    String verificationCode = codeBean.getResultObject().getCode();
                    baseShowMessage("验证码已发送,请注意查收!");
                    // A later code for the same number replaces the earlier one, so only the
                    // newest code for that number matches at submit.
                    mHashVerificationCode.put(mobile, verificationCode);
                }, throwable -> {
                    baseShowMessage("请求失败,请稍后再试");
                    stopCounter();
                }, () -> {

                });
    }

    /**
     * 申请修改请求
     */
    private void findLoginName() {
        String newMobile = mEditNewMobile.getText().toString().trim();

        // The progress indicator is hidden in the error and completion callbacks. A filtered-out
        // response still completes, so the indicator is dismissed in every finished outcome,
        // including after the dialog is shown.
        baseShowProgress("保存中...", true);
        mSubscription = mGouLiaoApi.findLoginName(mUser.getClientId(), newMobile, "1")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(baseBean -> {
                    boolean b;
                    if (baseBean == null) {
                        baseShowMessage("请求失败,请稍后再试");
                        b = false;
                    } else {
                        b = baseBean.getStatus() == 0;
                        if (!b)
                            baseShowMessage(baseBean.getInfo());
                    }
                    return b;
                })
                .subscribe(baseBean -> {
                    ToastUtils.showShort("申请修改手机号成功");
                    showAlertDialog();
                }, throwable -> {
                    baseHideProgress();
                    baseShowMessage("请求失败,请稍后再试");
                }, () -> {
                    baseHideProgress();
                });
    }

    /**
     * 请求验证码倒计时
     */
    private void setVerificationCodeCounter() {
        // The button is handed to CountDownUtils.startCounter, and the returned timer is kept so
        // stopCounter and onDestroy can cancel it.
        mCountDownTimer = CountDownUtils.startCounter(mTvGetVerificationCode);
    }

    private boolean checkVerificationCode(String mobile, String verificationCode) {
        if (!mHashVerificationCode.containsKey(mobile)) {
            return false;
        }
        String getVerificationCode = mHashVerificationCode.get(mobile);
        // containsKey ran first, so this compares the stored code to the typed one with exact
        // equality; the typed code was already trimmed in submitClick.
        return getVerificationCode.equals(verificationCode);
    }

    private void stopCounter() {
        // Cancelling leaves the button as the countdown last set it, so its text, background and
        // enabled state are restored explicitly.
        mCountDownTimer.cancel();
        mTvGetVerificationCode.setText("获取验证码");
        mTvGetVerificationCode.setBackgroundColor(0xFF00BA0E);
        mTvGetVerificationCode.setEnabled(true);
    }

    private String checkData() {
        String newMobile = mEditNewMobile.getText().toString().trim();

        // Format is checked before the same-number comparison, so an invalid number gets the
        // format message even if it equals the login name.
        if (!RuleCheckUtils.isMobilePhoneNumber(newMobile))
            return getString(R.string.please_enter_correct_mobile);

        if (newMobile.equals(mUser.getLoginName()))
            return "您输入的手机号与原手机号一致！";

        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCountDownTimer stays null until a code is requested, hence the null check.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

    @Override
    protected boolean isBuilderDaggerActivityComponent() {
        return true;
    }
}
