/*
 * Screen that asks whether the user can still receive codes on the current number. It routes to
 * the verification-code flow or to CantReceiveActivity. initComponent injects the activity, runs
 * the base setup and then caches the login name that canReceiveClick forwards. The click methods
 * are attached by the matching view binder, not called from here.
 */
package com.dalrevex.gouliao.newsolution.ui.phonemodify.main;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.ui.phonemodify.CantReceiveActivity;
import com.dalrevex.gouliao.newsolution.ui.verificationcode.VerificationCodeActivity;

public class ModifyMobileMainActivity extends BaseExtActivity {
    /**
     * Null until initComponent runs; forwarded as the login name extra to the verification screen.
     */
    private String mLoginName;

    @OnClick(R.id.tv_can_receive)
    void canReceiveClick() {
        Bundle bundle = new Bundle();
        // Keys and value types must match what the receiving activity reads; note that
        // request_type goes as the String "1", not an int.
        bundle.putString("form_title", "修改手机号码");
        bundle.putInt("verification_code_type", VerificationCodeActivity.EXTRA_MODIFY_MOBILE);
        bundle.putString("request_type", "1");
        bundle.putString("login_name_extra", mLoginName);
        IntentUtils.showActivity(this, VerificationCodeActivity.class, bundle);
    }

    @OnClick(R.id.tv_cant_receive)
    void cantReceiveClick() {
        IntentUtils.showActivity(this, CantReceiveActivity.class);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_phone_num_aty);
    }

    @Override
    public void initComponent() {
        DaggerModifyMobileMainComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();
        // Read after injection and base setup, before either click handler can use it.
        mLoginName = getUser_2().getLoginName();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

}
