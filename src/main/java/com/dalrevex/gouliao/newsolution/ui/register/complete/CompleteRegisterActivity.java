/*
 * Finishes registration: the user picks and crops an avatar image and enters a nickname. The
 * complete button sends the nickname, with the login name and password from the start bundle, to
 * the presenter, which also needs the cropped avatar. initComponent builds the Dagger component;
 * injecting the presenter field constructs the presenter, whose constructor calls setPresenter,
 * and that is how mPresenter gets set. Picker and crop results pass through onActivityResult to
 * the presenter, which calls back setAvatar, the progress methods and jumpToLogin. onDestroy
 * disposes the presenter.
 */
package com.dalrevex.gouliao.newsolution.ui.register.complete;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;

import javax.inject.Inject;

public class CompleteRegisterActivity extends
        BaseExtActivity implements CompleteRegisterContract.View {

    @BindView(R.id.civ_avatar)
    CircleImageView mCIvAvatar;
    @BindView(R.id.edit_nick_name)
    EditText mEditNickName;
    @BindView(R.id.iv_delete_name)
    ImageView mDeleteName;
    @Inject
    CompleteRegisterPresenter mCompleteRegisterPresenter;

    private CompleteRegisterContract.Presenter mPresenter;

    private String mLoginName;
    private String mPassword;

    @OnClick(R.id.tv_complete)
    void completeClick() {
        // Trimmed before the presenter's length check, so "  ab " is sent and checked as "ab".
        String nickName = mEditNickName.getText().toString().trim();
        mPresenter.register(mLoginName, mPassword, nickName);
    }

    @OnClick(R.id.civ_avatar)
    void avatarClick() {
        // The picked image returns in onActivityResult, and only a finished crop there gives the
        // presenter the avatar path that register requires.
        ImageSelectorHelper.getInstance(this).executeSingleImage();
    }

    @OnClick(R.id.iv_delete_name)
    void deleteName() {
        mEditNickName.setText("");
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_set_photo_aty);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        DaggerCompleteRegisterComponent.builder()
                .applicationComponent(getApplicationComponent())
                .completeRegisterPresenterModule(new CompleteRegisterPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

        // mEditNickName must already be bound when this runs. The delete icon is visible only
        // while the trimmed text is non-empty, so a name made only of spaces keeps it hidden.
        mEditNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mName = mEditNickName.getText().toString().trim();
                if (!TextUtils.isEmpty(mName)) {
                    mDeleteName.setVisibility(View.VISIBLE);
                } else {
                    mDeleteName.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The keys must match those set by the screen that starts this one; getString gives null
        // for a missing key, and that null goes to register unchanged.
        mLoginName = bundle.getString("login_name_extra");
        mPassword = bundle.getString("password_extra");
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK results reach the presenter, and a crop error under its own code, so
        // its request-code branches never see cancelled results.
        if (resultCode == RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        } else if (resultCode == Crop.RESULT_ERROR) {
            mPresenter.onActivityResult(Crop.RESULT_ERROR, data);
        }
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }

    @Override
    public void setAvatar(String img) {
        ImageLoaderHelper.loadImage(img, mCIvAvatar);
    }

    @Override
    public void jumpToLogin(String loginName) {
        Bundle bundle = new Bundle();
        // The login screen fills in the new login name it reads under "login_name_extra".
        bundle.putString("login_name_extra", loginName);
        // The login screen is started before finishWithoutActivity is called with
        // LoginActivity.class.
        IntentUtils.showActivity(this, LoginActivity.class, bundle);
        ActivityStack.getInstance().finishWithoutActivity(LoginActivity.class);
    }

    @Override
    public void setPresenter(@NonNull CompleteRegisterContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        baseShowProgress(message, isCancelable);
    }

    @Override
    public boolean getProgressStop() {
        // The presenter checks this after a successful register response and drops the response
        // when it returns true.
        return isDialogCancelled();
    }

    @Override
    public void hideProgress() {
        baseHideProgress();

    }

    @Override
    protected void onDestroy() {
        // Disposing before super cancels the register request and silences pending upload
        // callbacks, so they stop calling into this view.
        if (mPresenter != null) {
            mPresenter.dispose();
        }
        super.onDestroy();
    }
}
