/*
 * Shows a live camera preview inside the screen's scanner frame and turns each decoded code into a
 * call on the presenter. The preview runs only between onResume and onPause. An empty decode
 * resumes the preview at once, while a non-empty text is handed on and the preview stays stopped
 * until the presenter answers through finishForm or one of the two jump methods. Both jumps open
 * NewContactDetailAty with the ids as strings, and onDestroy releases the presenter.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.scanit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.google.zxing.Result;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫一扫 (from AddFriendsAty once the camera may be used): the camera preview of the ZXing
 * scanner; the text of a decoded code goes to ScanItPresenter, which opens the own profile, another
 * user's detail or the browser, and this screen closes.
 */
public class ScanItActivity extends BaseExtActivity implements ScanItContract.ScanItView, ZXingScannerView.ResultHandler {

    @Inject
    ScanItPresenter mErCodePresenter;
    private FrameLayout mFlytScanner;

    /**
     * Only set through setPresenter; every call on the presenter goes through this field, so it
     * must be set before the first decode arrives.
     */
    private ScanItContract.PresenterScan mPresenter;
    private ZXingScannerView mScannerView;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_it);
    }

    /**
     * Looks up the views (after setRootView) and joins the clicks.
     */
    @Override
    public void init() {
        super.init();
        mFlytScanner = (FrameLayout) findViewById(R.id.flyt_scanner);
    }

    @Override
    public void initComponent() {
        // Injection runs before super.initComponent(). The scanner view is then created and placed
        // in mFlytScanner, which init must already have looked up, or addView throws
        // NullPointerException.
        DaggerScanItComponent.builder()
                .applicationComponent(getApplicationComponent())
                .scanItPresenterModule(new ScanItPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        super.initComponent();
        mScannerView = new ZXingScannerView(this);
        mFlytScanner.addView(mScannerView);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set before the camera starts so that the very first decode already
        // reaches handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        // The camera is stopped first on each pause and started again in onResume, so it is held
        // only while this screen is in front.
        mScannerView.stopCamera();
        super.onPause();
    }

    /**
     * A code was decoded (by the camera, or by whatever hands the scanner a text).
     */
    @Override
    public void handleResult(Result result) {
        // A null result is treated the same as an empty text.
        String text = result == null ? null : result.getText();
        if (StringUtils.checkEmpty(text)) {
            // nothing readable: keep scanning
            mScannerView.resumeCameraPreview(this);
            return;
        }
        // No resumeCameraPreview follows a readable text, so no second code is decoded while the
        // presenter works on this one.
        mPresenter.scanItHandle(text);
    }

    @Override
    public void finishForm() {
        finish();
    }

    @Override
    public void jumpToContactProperties(String contactId, int clientId) {
        // For clientId 42 the bundle holds friendID "42". clientID is always the logged-in user's
        // own id, also as a string, and contactId is passed as given.
        Bundle bundle = new Bundle();
        bundle.putString("contactId", contactId);
        bundle.putString("friendID", String.valueOf(clientId));
        bundle.putString("clientID", String.valueOf(getUser_2().getClientId()));
        IntentUtils.showActivity(this, NewContactDetailAty.class, bundle);
    }

    @Override
    public void jumpToContactDetails(int clientId) {
        // Same bundle as jumpToContactProperties, only without contactId.
        Bundle bundle = new Bundle();
        bundle.putString("friendID", String.valueOf(clientId));
        bundle.putString("clientID", String.valueOf(getUser_2().getClientId()));
        IntentUtils.showActivity(this, NewContactDetailAty.class, bundle);
    }

    @Override
    public void setPresenter(@NonNull ScanItContract.PresenterScan presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showMessage(String errorMsg) {
        baseShowMessage(errorMsg);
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
        // Guarded because the presenter may never have been set when the screen is torn down.
        if (mPresenter != null) {
            mPresenter.dispose();
        }
        super.onDestroy();
    }
}
