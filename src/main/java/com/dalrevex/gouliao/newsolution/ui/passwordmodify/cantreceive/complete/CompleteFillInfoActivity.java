/*
 * Screen that takes a photo and submits account-recovery details passed in by the starting Intent.
 * initComponent builds the component and injects it. Building the presenter calls setPresenter
 * back on this screen, which is how mPresenter gets set. Tapping the image opens an image picker,
 * whose result comes through onActivityResult to the presenter and back here as setImage. Tapping
 * the upload text gathers the Intent extras into a map and asks the presenter to save them. On
 * success the presenter calls jumpToContactCustomerService.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.complete;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.contactcustomer.ContactCustomerActivity;

import java.util.HashMap;

import javax.inject.Inject;

public class CompleteFillInfoActivity extends BaseExtActivity implements CompleteFillInfoContract.View {

    /**
     * Holds the injected presenter. It matters mainly because constructing it registers the
     * presenter as mPresenter, and the screen talks to it through mPresenter.
     */
    @Inject
    CompleteFillInfoPresenter mCompleteFillInfoPresenter;

    @BindView(R.id.iv_upload_card_id)
    ImageView mIvUploadCardId;

    private CompleteFillInfoContract.Presenter mPresenter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_up_load_id_fy_aty);
    }

    @Override
    public void initComponent() {
        // Injection runs before the base initComponent, so mPresenter is already set when that
        // method runs.
        DaggerCompleteFillInfoComponent.builder()
                .applicationComponent(getApplicationComponent())
                .completeFillInfoPresenterModule(new CompleteFillInfoPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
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

    @Override
    public void setImage(String img) {
        ImageLoaderHelper.loadImage(img, mIvUploadCardId);
    }

    @Override
    public void jumpToContactCustomerService() {
        ToastUtils.showShort("信息上传成功,请等待审核");
        IntentUtils.showActivity(this, ContactCustomerActivity.class);
    }

    @Override
    public void setPresenter(@NonNull CompleteFillInfoContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        baseShowProgress(message, isCancelable);
    }

    /**
     * Lets the presenter drop a successful save result when the user has cancelled the progress
     * dialog.
     */
    @Override
    public boolean getProgressStop() {
        return isDialogCancelled();
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @OnClick(R.id.iv_upload_card_id)
    void uploadCardIdClick() {
        ImageSelectorHelper.getInstance(this).executeSingleImage();
    }

    @OnClick(R.id.tv_upload_file_info)
    void uploadFileInfoClick() {
        // A missing extra is stored as null, and province and city are always sent as empty
        // strings. The extra "loginName" is sent under the key "newLoginName", and "area" is sent
        // as "district".
        HashMap<String, String> saveData = new HashMap<>();
        saveData.put("userName", getIntent().getStringExtra("userName"));
        saveData.put("oldLoginName", getIntent().getStringExtra("oldLoginName"));
        saveData.put("newLoginName", getIntent().getStringExtra("loginName"));
        saveData.put("idCard", getIntent().getStringExtra("idCard"));
        saveData.put("groupName", getIntent().getStringExtra("groupName"));
        saveData.put("friendCode", getIntent().getStringExtra("friendCode"));
        saveData.put("friendName", getIntent().getStringExtra("friendName"));
        saveData.put("registerTime", getIntent().getStringExtra("registerTime"));
        saveData.put("province", "");
        saveData.put("city", "");
        saveData.put("district", getIntent().getStringExtra("area"));
        mPresenter.savePasswordForgotInfo(saveData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks stop here, so the presenter only sees results with RESULT_OK.
        if (resultCode == RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }
}
