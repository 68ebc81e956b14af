/*
 * Offers two ways to recover a password. One opens VerificationCodeActivity set up for the
 * forgot-password flow, and the other opens FillInBasicActivity. The click methods are reached
 * through the binder's listeners.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.basic.FillInBasicActivity;
import com.dalrevex.gouliao.newsolution.ui.verificationcode.VerificationCodeActivity;

public class FindPwdTypeAty extends BaseExtActivity {

    @OnClick(R.id.tv_can_receive)
    void canReceivceClick() {
        // Extras passed to the code screen: the forgot-password mode, a title, and request type 1
        // given as a string, not an int.
        Bundle bundle = new Bundle();
        bundle.putInt("verification_code_type", VerificationCodeActivity.EXTRA_FORGOT_PASSWORD);
        bundle.putString("form_title", "找回密码");
        bundle.putString("request_type", "1");
        IntentUtils.showActivity(this, VerificationCodeActivity.class, bundle);
    }

    @OnClick(R.id.tv_cant_receive)
    void cantReceiveClick() {
        // No extras are passed on this path.
        IntentUtils.showActivity(this, FillInBasicActivity.class);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pwd_type_aty);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initComponent() {
        super.initComponent();

    }
}
