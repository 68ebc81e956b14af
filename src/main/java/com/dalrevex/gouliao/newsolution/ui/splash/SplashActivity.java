package com.dalrevex.gouliao.newsolution.ui.splash;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;

import javax.inject.Inject;

/**
 * 启动页: the launcher. It fades its picture in; the presenter, as the animation's listener, does
 * the start-up work when the animation starts and picks the next screen when it ends.
 */
public class SplashActivity extends BaseExtActivity implements SplashContract.View {

    /**
     * How long the splash picture takes to fade in, in ms.
     */
    private static final long SPLASH_DURATION = 1500;

    @Inject
    SplashPresenter mSplashPresenter;

    private SplashContract.Presenter mPresenter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initComponent() {
        DaggerSplashComponent.builder()
                .applicationComponent(getApplicationComponent())
                .splashPresenterModule(new SplashPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initListener() {
        Animation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(SPLASH_DURATION);
        animation.setAnimationListener(mSplashPresenter);
        findViewById(R.id.rlyt_splash).startAnimation(animation);
    }

    /**
     * There is no guide screen: the guide counts as seen and the user goes on to log in.
     */
    @Override
    public void showGuideUi() {
        SettingPrefUtil.setIsEnterGuide(true);
        showLoginUi();
    }

    @Override
    public void showLoginUi() {
        goTo(LoginActivity.class);
    }

    @Override
    public void showMainUi() {
        goTo(MainActivity.class);
    }

    /**
     * The presenter calls the show* methods from chat callbacks too, so this runs on the UI thread,
     * and only once.
     */
    private void goTo(final Class<?> screen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                IntentUtils.showActivity(SplashActivity.this, screen);
                finish();
            }
        });
    }

    @Override
    public void setPresenter(@NonNull SplashContract.Presenter presenter) {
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
        if (mPresenter != null) {
            mPresenter.dispose();
        }
        super.onDestroy();
    }
}
