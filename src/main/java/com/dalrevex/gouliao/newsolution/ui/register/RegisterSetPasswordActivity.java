/*
 * Collects the password in the first registration step and passes it on. A checkbox switches the
 * field between hidden and plain text, and every edit recolours three bars from the grade that
 * checkPassword returns. When next step is tapped, checkData asks StringUtils.checkLength about
 * the trimmed text with bounds 6 and 20. If that check passes, CompleteRegisterActivity is opened
 * with the login name received in initBundle and the password in a Bundle; otherwise a toast shows
 * the message.
 */
package com.dalrevex.gouliao.newsolution.ui.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.ui.register.complete.CompleteRegisterActivity;

/**
 * 注册（设置密码第一步）
 */
public class RegisterSetPasswordActivity extends BaseExtActivity {
    @BindView(R.id.chk_visible_password)
    CheckBox mChkVisiblePassword;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.tv_strength_one)
    TextView mTvStrengthOne;
    @BindView(R.id.tv_strength_two)
    TextView mTvStrengthTwo;
    @BindView(R.id.tv_strength_three)
    TextView mTvStrengthThree;

    /**
     * Set from the incoming bundle in initBundle and passed on unchanged under the same key
     * login_name_extra; it is null if the bundle lacks that key.
     */
    private String mLoginName;

    @OnClick(R.id.tv_next_step)
    void nextStepClick() {
        // An empty message means every check passed; any other text is the error to show.
        final String msg = checkData();
        if (StringUtils.checkEmpty(msg)) {
            Bundle bundle = new Bundle();
            bundle.putString("login_name_extra", mLoginName);
            // The password is sent trimmed, the same form that checkData measured, so leading or
            // trailing spaces are never part of it.
            bundle.putString("password_extra", mEditPassword.getText().toString().trim());
            IntentUtils.showActivity(this, CompleteRegisterActivity.class, bundle);
        } else
            ToastUtils.showShort(msg);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pwd_aty);
    }

    /**
     * 输入校验
     */
    private String checkData() {
        // Starts empty so that a passing check returns the empty string that nextStepClick treats
        // as success.
        String strMessage = "";
        if (!StringUtils.checkLength(mEditPassword.getText().toString().trim(), 6, 20))
            strMessage = "密码位数6~20位非中文字符";
        return strMessage;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mLoginName = bundle.getString("login_name_extra");
    }

    @Override
    public void initComponent() {
        super.initComponent();
    }

    @Override
    public void initListener() {

        mChkVisiblePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the characters plainly; unchecked masks them again.
                if (isChecked)
                    mEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else
                    mEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        mEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Grades the whole trimmed field text, not just the changed span, so pasted and
                // deleted text are rated the same way as typing.
                switch (checkPassword(mEditPassword.getText().toString().trim())) {
                    case "弱":
                        mTvStrengthOne.setBackgroundResource(R.color.font_red);
                        mTvStrengthTwo.setBackgroundResource(R.color.gray);
                        mTvStrengthThree.setBackgroundResource(R.color.gray);
                        break;
                    case "中":
                        mTvStrengthOne.setBackgroundResource(R.color.font_red);
                        mTvStrengthTwo.setBackgroundResource(R.color.font_orange);
                        mTvStrengthThree.setBackgroundResource(R.color.gray);
                        break;
                    case "强":
                        mTvStrengthOne.setBackgroundResource(R.color.font_red);
                        mTvStrengthTwo.setBackgroundResource(R.color.font_orange);
                        mTvStrengthThree.setBackgroundResource(R.color.bg_action_bar);
                        break;
                    // The empty grade, returned for an empty trimmed field, lands here and greys
                    // all three bars.
                    default:
                        mTvStrengthOne.setBackgroundResource(R.color.gray);
                        mTvStrengthTwo.setBackgroundResource(R.color.gray);
                        mTvStrengthThree.setBackgroundResource(R.color.gray);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    public String checkPassword(String passwordStr) {
        boolean isDigit = passwordStr.matches("^\\d+$");
        // matches() must cover the whole string, so this is true only when every character is a letter.
        boolean isLetters = passwordStr.matches("^[a-zA-Z]+$");

        // Defaults to the weakest grade; every branch below sets level again.
        String level = "弱";
        if (passwordStr.equals("")) {
            level = "";
        } else if (passwordStr.length() < 6) {
            level = "弱";
        } else if (isDigit) {
            // Example: a password of 13 to 19 digits is medium, while 6 to 12 digits, or 20 or
            // more, stays weak.
            if (passwordStr.length() > 12 && passwordStr.length() < 20) {
                level = "中";
            } else
                level = "弱";
        } else if (isLetters) {
            // Letters only at length 6 or more, such as abcdef, is medium; any mix such as abc123
            // matches neither pattern and falls through to strong.
            level = "中";
        } else
            level = "强";

        return level;
    }
}
