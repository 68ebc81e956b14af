/*
 * Registration screen where the user whose mobile number arrives in the launch bundle sets a
 * nickname, a password and an optional avatar. initComponent injects GouLiaoApi through
 * VerificationComponent and creates the progress dialog. onClick either starts image selection or
 * validates the inputs and calls userRegister. When an image was picked it is uploaded first;
 * otherwise Constant.USER_DEFAULT_AVATAR is sent. onActivityResult sends a picked path to
 * cropping, then stores and shows the cropped file. A successful register saves the returned
 * client and opens LoginActivity with its login name.
 */
package com.dalrevex.gouliao.newsolution.ui.verification;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.base.utils.CropUtils;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * <p>
 * 填写密码、昵称、头像界面
 * </p>
 */
public class VerificationActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Fields are package-private so VerificationActivity$$ViewBinder can assign them directly;
     * they are null before binding and after unbind.
     */
    @BindView(R.id.civ_avatar)
    CircleImageView civ_avatar;

    @BindView(R.id.edit_nick_name)
    ClearEditText edit_nick_name;

    @BindView(R.id.edit_password)
    ClearEditText edit_password;

    @BindView(R.id.tv_complete)
    TextView tv_complete;

    /**
     * Assigned by VerificationActivity_MembersInjector during initComponent; userRegister
     * dereferences it, so injection must have happened before any click.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;

    /**
     * Paths from the image selector, null until an image is picked. onActivityResult reads and
     * replaces only index 0, while the upload receives the whole list.
     */
    private ArrayList<String> resultList;
    /**
     * Null if the bundle has no "mobile" key; it is passed unchanged to register.
     */
    private String mobile;
    /**
     * Shown before each register attempt and dismissed on every outcome path below.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_photo_name);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mobile = bundle.getString("mobile");
    }

    @Override
    public void initListener() {
        super.initListener();
        civ_avatar.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        edit_nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initComponent() {
        // Builds a VerificationComponent on top of the application component and injects
        // mGouLiaoApi before the dialog is created or any listener can fire.
        DaggerVerificationComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();
        mProgressDialog = new ProgressDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_avatar:
                // The picked path is read back in onActivityResult under request code 10002.
                ImageSelectorHelper.getInstance(this).executeSingleImage();
                break;
            case R.id.tv_complete:
                // Both inputs are trimmed, so surrounding spaces neither reach the server nor
                // count toward the length check. For example, "  abc123  " is checked as "abc123",
                // which is 6 characters.
                final String name = edit_nick_name.getText().toString().trim();
                final String password = edit_password.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("请设置密码");
                    return;
                }
                // Bounds are inclusive: 6 and 20 characters pass, while 5 or 21 show the toast.
                if (password.length() < 6 || password.length() > 20) {
                    ToastUtils.showShort("密码必须是6~20位");
                    return;
                }

                //获取选中的图片
                if (resultList != null && resultList.size() > 0) {
                    // Uploads the picked picture, replaced by its crop once cropping finished.
                    mProgressDialog.show();
                    mProgressDialog.setMessage("登陆中...");
                    UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
                    // Registration waits for the upload. On success the first returned URL becomes
                    // the avatar. A null or empty URL list, or an upload failure, dismisses the
                    // dialog without calling register.
                    uploadImageHelper.uploadImage(resultList, new UploadImageHelper.UploadImageListener() {
                        @Override
                        public void onSuccess(List<String> urls) {
                            if (urls != null && urls.size() > 0) {
                                String userImg = urls.get(0);
                                userRegister(mobile, password, name, userImg);
                            }else{
                                mProgressDialog.dismiss();
                                ToastUtils.showShort("图片地址错误");
                            }
                        }

                        @Override
                        public void onFailure() {
                            mProgressDialog.dismiss();
                            ToastUtils.showShort("上传失败");
                        }
                    });
                }else{
                    String userImg = Constant.USER_DEFAULT_AVATAR;
                    //注册
                    mProgressDialog.show();
                    mProgressDialog.setMessage("登陆中...");
                    userRegister(mobile, password, name, userImg);
                }
                break;
        }
    }

    /**
     * 用户注册
     */
    private void userRegister(String mobile, String password, String name, String userImg) {
        // Observed on the main thread because the filter and all three callbacks show toasts or
        // touch the dialog.
        mGouLiaoApi.register(mobile, password, name, userImg)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<LoginUser, Boolean>() {
                    // Passes only a non-null response with status 0. Otherwise it shows the
                    // server's info text or a generic message and drops the item, so onNext never
                    // runs and the completion action is what closes the dialog.
                    @Override
                    public Boolean call(LoginUser loginUser) {
                        boolean isSuccess = false;
                        if (loginUser == null) {
                            ToastUtils.showShort("请求失败,请稍后再试");

                        } else {
                            isSuccess = loginUser.getStatus() == 0;
                            if (!isSuccess) {
                                ToastUtils.showShort(loginUser.getInfo());
                            }
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<LoginUser>() {
                               @Override
                               public void call(LoginUser loginUser) {
                                   // The saved record and the login name both come from the same
                                   // getResultObject().getClient() value.
                                   mProgressDialog.dismiss();
                                   //保存登陆信息
                                   InstanceManager.getInstance().getUserStorage().saveLoginRecord(loginUser.getResultObject().getClient());
                                   //登陆成功
                                   String loginName = loginUser.getResultObject().getClient().getLoginName();
                                   // LoginActivity fills in the new login name it reads under
                                   // "login_name_extra".
                                   Bundle bundle = new Bundle();
                                   // LoginActivity reads this key to prefill the account just
                                   // created.
                                   bundle.putString("login_name_extra", loginName);
                                   IntentUtils.showActivity(VerificationActivity.this, LoginActivity.class, bundle);//返回到登录界面
                                   ActivityStack.getInstance().finishWithoutActivity(LoginActivity.class);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // The dismiss is repeated across the callbacks because a
                                   // filtered-out response reaches only onError or onCompleted,
                                   // never onNext.
                                   mProgressDialog.dismiss();
                                   ToastUtils.showShort("请求失败,请稍后再试");
                               }
                           }, new Action0() {
                               @Override
                               public void call() {
                                   mProgressDialog.dismiss();
                               }
                           }
                );
    }

    /**
     * 选择照片后跳转至剪切页面，剪切完成后显示头像
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data, as when the picker closes without a result, leaves resultList unchanged and
        // starts no crop.
        if (requestCode == 10002) {
            if (data != null) {
                //返回选中照片的路径
                resultList = data.getStringArrayListExtra("select_result");
                // Only the first path is cropped, since selection is single-image.
                File file = new File(resultList.get(0));
                new CropUtils().registerCrop(this).beginCrop(Uri.fromFile(file));
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The cropped image is shown in civ_avatar and replaces the picked path for upload.
            Uri uri = Crop.getOutput(data);
            String mPicPath = uri.getPath();
            resultList.set(0, mPicPath);
            String urlImg = "file:///" + mPicPath;
            ImageLoaderHelper.loadImage(urlImg, civ_avatar);
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == Crop.RESULT_ERROR) {
            // Shows the crop library's own error message for a failed crop.
            ToastUtils.showShort(Crop.getError(data).getMessage());
        }
    }

}
