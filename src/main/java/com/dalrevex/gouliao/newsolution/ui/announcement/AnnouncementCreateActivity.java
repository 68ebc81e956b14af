/*
 * Collects a title and body for a group announcement and hands them to a contract presenter that
 * this view receives through setPresenter. initComponent reads the group id, finds the two text
 * fields and builds the Dagger component. A publish tap checks the trimmed fields before calling
 * submit. Results from other screens reach the presenter only when they come back RESULT_OK, and
 * onDestroy disposes of the presenter. The view side offers the presenter the group id, whether
 * the progress dialog was cancelled, messages, progress and the photo grid's adapter.
 */
package com.dalrevex.gouliao.newsolution.ui.announcement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;

import javax.inject.Inject;

/**
 * Writes a group announcement (extra "groupId"): title, content and photos; AnnouncementCreatePresenter uploads
 * the photos and posts it.
 */
public class AnnouncementCreateActivity extends BaseExtActivity implements AnnouncementCreateContract.View {

    /**
     * Filled by the component's inject(this) at the end of initComponent; every method here works
     * through mPresenter instead.
     */
    @Inject
    AnnouncementCreatePresenter mAnnouncementCreatePresenter;

    /**
     * Set only through setPresenter, which rejects null; the publish tap, onActivityResult and
     * onDestroy all call it, so it must be set before any of them runs.
     */
    private AnnouncementCreateContract.Presenter mPresenter;
    private EditText mEtTitle;
    private EditText mEtContent;
    private String mGroupId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_announcement_create);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Null when the extra is missing; it is only passed on through getGroupId.
        mGroupId = getIntent().getStringExtra("groupId");
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mEtContent = (EditText) findViewById(R.id.et_content);
        // Builds the component from the application component, this activity as the contract view
        // and an activity module, then fills this activity's @Inject field.
        DaggerAnnouncementCreateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .announcementCreatePresenterModule(new AnnouncementCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = mEtTitle.getText().toString().trim();
                String content = mEtContent.getText().toString().trim();
                // Both fields are trimmed first, so text made only of spaces counts as empty, the
                // toast asks for title and content, and nothing is submitted.
                if (title.isEmpty() || content.isEmpty()) {
                    ToastUtils.showShort("请输入标题和内容");
                    return;
                }
                mPresenter.submit(title, content);
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped here; the presenter sees only the request code and data of
        // a RESULT_OK result.
        if (resultCode == RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }

    @Override
    public void setPresenter(AnnouncementCreateContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void setImageListAdapter(MemoUploadPhotoAdapter adapter) {
        ((GridView) findViewById(R.id.gv_upload_photo)).setAdapter(adapter);
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public boolean getProgressStop() {
        // True once the user has cancelled the progress dialog, so the presenter can check for
        // cancellation.
        return isDialogCancelled();
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        baseShowProgress(message, isCancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed before the base teardown runs.
        mPresenter.dispose();
        super.onDestroy();
    }
}
