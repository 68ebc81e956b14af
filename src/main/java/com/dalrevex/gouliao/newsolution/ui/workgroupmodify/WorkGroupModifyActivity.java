/*
 * Screen for editing a work group's avatar and name. initComponent() builds the injection
 * component; the presenter's constructor calls setPresenter(), so mPresenter is set as a side
 * effect of inject(). initBundle() fills the avatar and name from the launching extras. Avatar
 * taps open an image picker, and the pick and crop results go from onActivityResult() to the
 * presenter. The presenter then calls back setAvatar(), the progress and message methods, and
 * backToPrevious().
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupmodify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.widget.InputCommonEditText;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import javax.inject.Inject;

/**
 * 修改工作组信息页面
 */
public class WorkGroupModifyActivity extends BaseExtActivity implements WorkGroupModifyContract.View {
    private WorkGroupModifyContract.Presenter mPresenter;
    @Inject
    WorkGroupModifyPresenter mWorkGroupModifyPresenter;
    @BindView(R.id.civ_avatar)
    ImageView mCIvAvatar;
    @BindView(R.id.icedit_work_group_name)
    InputCommonEditText mTvWorkGroupName;
    private String mGroupName;
    /**
     * Extra keys read in initBundle(); the group id is read there under the literal key
     * "group_id".
     */
    public static final String EXTRA_TRANS_GROUP_NAME = "group_name";
    public static final String EXTRA_TRANS_GROUP_IMAGE = "group_image";
    public static final String EXTRA_TRANS_ADDRESS = "group_address";
    private String mGroupId;

    @OnClick(R.id.civ_avatar)
    void cIvAvatar() {
        // Starts single-image selection; the presenter handles a pick that comes back under
        // request code 10002.
        ImageSelectorHelper.getInstance(WorkGroupModifyActivity.this).executeSingleImage();
    }

    @OnClick(R.id.btn_submit)
    void btnSubmit() {
         // Sends the id from the bundle and the current editor text; the presenter adds any
         // cropped image path it holds.
         mPresenter.saveData(mGroupId, mTvWorkGroupName.getText());
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_group_modify);
    }
    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }
    @Override
    public void initComponent() {
        super.initComponent();

        // Building and injecting creates the presenter, which calls setPresenter(this) back on
        // this activity; without this step mPresenter stays null.
        DaggerWorkGroupModifyComponent.builder()
                .applicationComponent(getApplicationComponent())
                .workGroupModifyPresenterModule(new WorkGroupModifyPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A null bundle is rejected with IllegalArgumentException.
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }

        mGroupId = bundle.getString("group_id");
        String workGroupName = bundle.getString(WorkGroupModifyActivity.EXTRA_TRANS_GROUP_NAME);
        String workGroupImage = bundle.getString(WorkGroupModifyActivity.EXTRA_TRANS_GROUP_IMAGE);
        String location = bundle.getString(WorkGroupModifyActivity.EXTRA_TRANS_ADDRESS);
        location.split("@");
        // Skips loading the avatar when StringUtils.checkEmpty reports the image value empty; the
        // name is set either way.
        if (!StringUtils.checkEmpty(workGroupImage)) {
            setAvatar(workGroupImage);
        }
        setWorkGroupName(workGroupName);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK results reach the presenter, and a crop error under its own code; cancelled
        // picks and crops stop here.
        if (resultCode == RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        } else if (resultCode == Crop.RESULT_ERROR) {
            mPresenter.onActivityResult(Crop.RESULT_ERROR, data);
        }
    }

    @Override
    public void setAvatar(String img) {
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(img), mCIvAvatar);
    }

    @Override
    public void setWorkGroupName(String groupName) {
        // Keeps the name in mGroupName as well as showing it in the editor.
        mGroupName = groupName;
        mTvWorkGroupName.setText(groupName);
    }

    @Override
    public void backToPrevious() {
        // Closes this screen through the shared ActivityStack; the presenter calls this when a
        // save returns status 0.
        ActivityStack.getInstance().finishActivity(WorkGroupModifyActivity.class);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }

    @Override
    public void setPresenter(@NonNull WorkGroupModifyContract.Presenter presenter) {
        // The presenter calls this from its constructor.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        baseShowProgress(message, isCancelable);
    }
}
