/*
 * Edits one text value: it seeds the value from the launching bundle, hands it to the presenter on
 * save, and returns it as the activity result. initBundle writes to the views that init looks up,
 * so init must run first. initComponent injects the presenter field, while the presenter used by
 * saveClick and onDestroy is the one passed to setPresenter. A save runs from the click to
 * presenter.save. The presenter then answers through navigateToUpperLevel, which returns the value
 * and closes, or through setValueError, which shows the error.
 */
package com.dalrevex.gouliao.newsolution.ui.updatesingledata;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import javax.inject.Inject;


/**
 * Edits one profile text (nickname or company) for CompleteInfoActivity. The caller names the
 * texts (extra_display_title/description/hint), the current value (extra_default_data), the page
 * (PAGE_TYPE 1 nickname, 2 company) and the field saved (extra_operate_type 0 nickname,
 * 1 company). After a save the new value goes back under extra_update_single_data_result.
 */
public class UpdateSingleDataActivity extends BaseExtActivity implements UpdateSingleDataContract.View {

    public static final String EXTRA_RESULT = "extra_update_single_data_result";

    /**
     * The injected instance is not used directly. Calls go through mPresenter, so saveClick needs
     * setPresenter to have run.
     */
    @Inject
    UpdateSingleDataPresenter mUpdateSingleDataPresenter;
    private TextView mTvTitle;
    private TextView mTvDescription;
    private ClearEditText mEditValue;

    private UpdateSingleDataContract.Presenter mPresenter;
    /**
     * Only set from a null-checked bundle value. It stays "" when there is no bundle or no
     * default, so save never receives a null original.
     */
    private String mDefaultData = "";
    /**
     * Stays 0 when the extra is missing, which is the nickname code.
     */
    private int mOperateType;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_single_data);
    }

    /**
     * Looks up the views (after setRootView) and joins the clicks.
     */
    @Override
    public void init() {
        super.init();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        mEditValue = (ClearEditText) findViewById(R.id.edit_value);
        findViewById(R.id.tv_save).setOnClickListener(v -> saveClick());
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no bundle, the views keep their layout texts, the default stays "", and the length
        // filter is not set.
        if (bundle == null) {
            return;
        }
        mTvTitle.setText(bundle.getString("extra_display_title"));
        mTvDescription.setText(bundle.getString("extra_display_description"));
        mEditValue.setHint(bundle.getString("extra_display_hint"));
        String defaultData = bundle.getString("extra_default_data");
        mDefaultData = defaultData == null ? "" : defaultData;
        mEditValue.setText(mDefaultData);
        // Puts the cursor after the prefilled text. An empty default puts it at 0.
        mEditValue.setSelection(mEditValue.getText().length());
        // the nickname keeps to 10 characters, a company name to 40
        int maxLength = bundle.getInt("PAGE_TYPE", 1) == 1 ? 10 : 40;
        // Replaces any earlier filters. A missing PAGE_TYPE counts as page 1, so the limit is 10.
        mEditValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mOperateType = bundle.getInt("extra_operate_type");
    }

    @Override
    public void initComponent() {
        DaggerUpdateSingleDataComponent.builder()
                .applicationComponent(getApplicationComponent())
                .updateSingleDataPresenterModule(new UpdateSingleDataPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        // The base step runs only after the presenter field has been injected.
        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    void saveClick() {
        // The text is sent untrimmed, while navigateToUpperLevel returns it trimmed. For example,
        // "  Li " reaches the presenter as is but goes back to the caller as "Li".
        mPresenter.save(mEditValue.getText().toString(), mDefaultData, mOperateType);
    }

    @Override
    public void navigateToUpperLevel() {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, mEditValue.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void setValueError(String errorMsg) {
        // The error is marked on the field and also shown as a message, so it is seen even if the
        // field is off screen.
        mEditValue.setError(errorMsg);
        baseShowMessage(errorMsg);
    }

    @Override
    public void setPresenter(@NonNull UpdateSingleDataContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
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
        // The null check covers a presenter that never registered. Disposing comes before the base
        // class tears down.
        if (mPresenter != null) {
            mPresenter.dispose();
        }
        super.onDestroy();
    }
}
