/*
 * Sets a new password for the account named in the extras. init finds the views, and initBundle
 * then writes the account into mTvLoginName, so it depends on init having run. initComponent fills
 * mGouLiaoApi, which confirmClick needs to send the request. confirmClick validates the two
 * entries with checkPassword, calls updateClientPaw with the results observed on the main thread,
 * and keeps the Subscription so that onDestroy can cancel it.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.canreceive.modifypassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;
import com.hyphenate.easeui.bean.BaseBean;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 设置新密码：after the SMS code of the "forgot password" (type 3) or "change password" (type 2)
 * form. Sends the new password twice (md5) for the mobile in "login_name_extra"; on success the
 * login screen opens with that mobile filled in and every other screen is closed.
 */
public class ModifyPasswordActivity extends BaseExtActivity {

    /**
     * Null until initComponent runs inject(this).
     */
    @Inject
    GouLiaoApi mGouLiaoApi;
    private TextView mTvLoginName;
    private EditText mEditNewPassword;
    private EditText mEditConfirmPassword;

    private String mLoginName;
    /**
     * Holds only the latest request; onDestroy cancels it so a late answer does not reach a
     * destroyed screen.
     */
    private Subscription mSubscription;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_password);
    }

    /**
     * Looks up the views (after setRootView) and joins the clicks.
     */
    @Override
    public void init() {
        super.init();
        mTvLoginName = (TextView) findViewById(R.id.tv_login_name);
        mEditNewPassword = (EditText) findViewById(R.id.edit_new_password);
        mEditConfirmPassword = (EditText) findViewById(R.id.edit_confirm_password);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirmClick());
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A null bundle or a missing extra leaves mLoginName null, and the label then shows "账号："
        // alone.
        mLoginName = bundle == null ? null : bundle.getString("login_name_extra");
        mTvLoginName.setText("账号：" + (mLoginName == null ? "" : mLoginName));
    }

    @Override
    public void initComponent() {
        // Injection comes first, so mGouLiaoApi is set before the base class's component setup.
        DaggerModifyPasswordComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    void confirmClick() {
        // Both entries are trimmed, so edge spaces do not count: " abc123 " is sent as "abc123".
        String newPassword = mEditNewPassword.getText().toString().trim();
        String confirmPassword = mEditConfirmPassword.getText().toString().trim();
        String message = checkPassword(newPassword, confirmPassword);
        // checkPassword returns "" only when the entries are valid; any other text is shown and no
        // request is sent.
        if (!StringUtils.checkEmpty(message)) {
            baseShowMessage(message);
            return;
        }
        baseShowProgress("提交中...", false);
        // observeOn(mainThread) lets both callbacks hide the progress and show messages on the UI
        // thread.
        mSubscription = mGouLiaoApi.updateClientPaw(mLoginName, newPassword, confirmPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        baseHideProgress();
                        if (baseBean == null) {
                            baseShowMessage("请求失败,请稍后再试");
                        } else if (baseBean.getStatus() != null && baseBean.getStatus() == 0) {
                            baseShowMessage("密码修改成功，请重新登录");
                            IntentUtils.showActivity(ModifyPasswordActivity.this, LoginActivity.class,
                                    "login_name_extra", mLoginName);
                            // The login screen is started first, so it is on the stack when every
                            // other activity is finished.
                            ActivityStack.getInstance().finishWithoutActivity(LoginActivity.class);
                        } else {
                            baseShowMessage(baseBean.getInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error hides the progress and shows one generic message.
                        baseHideProgress();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * "" when both entries are the same 6 to 20 characters, otherwise the message to show.
     */
    static String checkPassword(String newPassword, String confirmPassword) {
        // Length is checked before equality, so "abc" with "abc" fails on length. "abcdef" with
        // "abcdeg" fails on the match, and "abcdef" with "abcdef" returns "". Only the new entry's
        // length is checked; the confirmation only has to equal it.
        if (!StringUtils.checkLength(newPassword, 6, 20)) {
            return "密码位数6~20位非中文字符";
        }
        if (!newPassword.equals(confirmPassword)) {
            return "两次输入的密码不一致";
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen that closes before any request was made.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
