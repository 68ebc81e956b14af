/*
 * Settings screen whose four bound items lead to the change-password, change-mobile,
 * do-not-disturb and logout flows. initComponent caches the user storage and the login name, and
 * onClick dispatches on the id of the clicked view. Logout runs in stages: a confirmation dialog,
 * then a DemoHelper logout with an EMCallBack, then, only if that logout succeeds, a delayed step
 * that clears local login state and opens LoginActivity.
 */
package com.dalrevex.gouliao.newsolution.ui.mysettings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.chatextension.DemoHelper;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.utils.RequestDelayedUtil;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;
import com.dalrevex.gouliao.newsolution.ui.phonemodify.main.ModifyMobileMainActivity;
import com.dalrevex.gouliao.newsolution.ui.verificationcode.VerificationCodeActivity;

/**
 * 我的设置
 */

public class MySettingsActivity extends BaseExtActivity implements View.OnClickListener {
    private UserStorage userStorage;
    private String loginName;
    /**
     * These view fields are not private because MySettingsActivity$$ViewBinder assigns them
     * directly from the same package.
     */
    @BindView(R.id.item_update_password)
    TextView mTvUpdatePassword;
    @BindView(R.id.item_update_mobile)
    TextView mTvUpdateMobile;
    @BindView(R.id.item_not_disturb_model)
    TextView mTvNotDisturbModel;
    @BindView(R.id.item_logout)
    TextView mTvLogOut;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mysettings);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        userStorage = InstanceManager.getInstance().getUserStorage();
        // The login name is read once here and reused on every later password-change tap; a null
        // from getUser() would throw here.
        loginName = userStorage.getUser().getLoginName();
    }

    @Override
    public void initListener() {
        super.initListener();
        //修改密码
        mTvUpdatePassword.setOnClickListener(this);
        //修改手机号码
        mTvUpdateMobile.setOnClickListener(this);
        //勿扰模式
        mTvNotDisturbModel.setOnClickListener(this);
        //注销登录
        mTvLogOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.item_update_password:
                bundle = new Bundle();
                // Sends VerificationCodeActivity EXTRA_MODIFY_PASSWORD as its type, the title
                // "修改密码" (change password), request_type as the string "1", and the cached login
                // name.
                bundle.putInt("verification_code_type",VerificationCodeActivity.EXTRA_MODIFY_PASSWORD);
                bundle.putString("form_title","修改密码");
                bundle.putString("request_type","1");
                bundle.putString("login_name_extra",loginName);
                IntentUtils.showActivity(this,VerificationCodeActivity.class,bundle);
                break;
            case R.id.item_update_mobile:
                IntentUtils.showActivity(this,ModifyMobileMainActivity.class);
                break;
            case R.id.item_not_disturb_model:
                IntentUtils.showActivity(this,NotDisturbActivity.class);
                break;
            case R.id.item_logout:
                logout();
                break;
        }
    }


    private static final int MSG_SET_ALIAS = 1001;
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    break;
            }
        }
    };


    private RequestDelayedUtil<Object> mRequestDelayedUtil;
    private void logout(){
        // The \n splits the warning that logging out stops all message notifications across two
        // lines.
        String promptContext = "退出当前账号，您将接收不到任何\n消息提示，确定退出？";
        // The prompt, cancel and ok views below belong to the dialog_has_prompt layout, so they
        // are looked up on the dialog after it is shown.
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        final LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        final TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        final TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        final TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llytPrompt.setVisibility(View.VISIBLE);
        //上下文提示语句
        tvPromptContext.setText(promptContext);
        //左边按钮
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        //右边按钮
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                // This progress indicator stays up until onError or the delayed cleanup hides it.
                baseShowProgress("操作中...", false);
                // A new util is created on each confirm tap, before the logout call, because
                // onSuccess leads to executeDelayed, which uses mRequestDelayedUtil and would
                // throw if it were still null.
                mRequestDelayedUtil = new RequestDelayedUtil<>();
                //环信退出登录
                DemoHelper.getInstance().logout(false, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        executeDelayed();
                    }

                    @Override
                    public void onError(int i, String s) {
                        // On failure the code only hides the progress and shows a retry message;
                        // contacts, login flags and the stored user are untouched, so the app
                        // stays logged in locally.
                        baseHideProgress();
                        baseShowMessage("请求失败,请稍后再试");
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        });
    }



    /**
     * Sets the cleanup listener and a delay value of 300 on the util, then calls executeDelayed
     * with null data, which doAction never reads.
     */
    private void executeDelayed(){
        mRequestDelayedUtil.setDelayedExecuteUtil(new RequestDelayedUtil.IDelayedListener<Object>() {
            @Override
            public void doAction(Object data) {
                // The order is fixed: hide the progress, clear contacts, set both login flags to
                // false, log out the user storage, and only then navigate, so local state is
                // cleared before the login screen opens.
                baseHideProgress();
                //退出登录的时候，清空联系人的数据
                InstanceManager.getInstance().getContactStorage().clearData();

                SettingPrefUtil.setIsLogin(false);
                SettingPrefUtil.setLoginStatus(false);

                userStorage.logout();
                // 退出登录后 跳转到登录界面
                goToLoginUi();
            }
        });
        mRequestDelayedUtil.setDelayedTimer(300L);
        mRequestDelayedUtil.executeDelayed(null);
    }

    private void goToLoginUi() {
        IntentUtils.showActivity(this, LoginActivity.class);
        // LoginActivity is started before this stack call, which is given LoginActivity as the
        // class to leave out.
        ActivityStack.getInstance().finishWithoutActivity(LoginActivity.class);
    }
}
