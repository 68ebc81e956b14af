package com.dalrevex.gouliao.newsolution.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alrilin.shinelibrary.base.BaseActivity;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.ui.common.DaggerActivityComponent;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate runs setRootView, then binds the views, then initBundle,
 * initComponent and initListener, and last asyncRetrive for the screen's first request. It also
 * keeps the one progress dialog of the screen, lays the header below a see-through status bar,
 * and hands the results of permission requests made for the activity on to its fragments.
 */
public abstract class BaseExtActivity extends BaseActivity {

    private ProgressDialog mProgressDialog;
    private boolean mDialogCancelled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        asyncRetrive();
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        fitHeaderToStatusBar(getHeaderView());
    }

    @Override
    public void initBundle(Bundle bundle) {
    }

    @Override
    public void initComponent() {
        if (isBuilderDaggerActivityComponent()) {
            DaggerActivityComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .build()
                    .inject(this);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        SettingPrefUtil.setCurrentActivity(getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        baseHideProgress();
        super.onDestroy();
    }

    /**
     * The screen's title bar, or null when it has none.
     */
    protected View getHeaderView() {
        return null;
    }

    /**
     * The screen's first request; runs once, after initListener.
     */
    protected void asyncRetrive() {
    }

    /**
     * True when the screen also wants the per-activity component built and injected.
     */
    protected boolean isBuilderDaggerActivityComponent() {
        return false;
    }

    /**
     * The back arrow of the title bar (android:onClick="onBackClick").
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Shows fragment in the container view containerId, in place of what it held.
     */
    public void initFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public ApplicationComponent getApplicationComponent() {
        return UnionApplication.getApplicationComponent();
    }

    /**
     * The signed-in user. (An activity cannot have getUser() for it: the framework's Context
     * declares getUser() returning a UserHandle.)
     */
    public User getUser_2() {
        return getApplicationComponent().getUserStorage().getUser();
    }

    public ContactStorage getContactStorage() {
        return getApplicationComponent().getContactStorage();
    }

    /**
     * Shows the progress dialog with message. A cancelable one can be dismissed with back, after
     * which isDialogCancelled() is true until the next show.
     */
    public void baseShowProgress(String message, boolean isCancelable) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mDialogCancelled = true;
                }
            });
        }
        mDialogCancelled = false;
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(isCancelable);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void baseHideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void baseShowMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * True when the user cancelled the progress dialog last shown.
     */
    public boolean isDialogCancelled() {
        return mDialogCancelled;
    }

    /**
     * Results of ActivityCompat.requestPermissions(activity, ...) calls come here even when a
     * fragment asked; they are passed on to the fragments. Fragment.requestPermissions results
     * carry the fragment's index in the upper bits and reach their fragment through super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode & 0xffff0000) != 0) {
            return;
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * From Android 4.4 the status bar is made see-through and the header grows by its height, so
     * the header's colour runs up behind it.
     */
    private void fitHeaderToStatusBar(View header) {
        if (header == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = (int) Constant.STATUS_BAR_HEIGHT;
        if (statusBarHeight <= 0) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            header.setLayoutParams(params);
        }
        header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + statusBarHeight,
                header.getPaddingRight(), header.getPaddingBottom());
    }
}
