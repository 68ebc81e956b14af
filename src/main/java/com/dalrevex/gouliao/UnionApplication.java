package com.dalrevex.gouliao;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.dalrevex.gouliao.newsolution.base.chatextension.DemoHelper;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefChatUtil;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.storage.ContactStorage;
import com.dalrevex.gouliao.newsolution.components.storage.GroupDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.MessageDataStorage;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.component.DaggerApplicationComponent;
import com.dalrevex.gouliao.newsolution.injector.module.ApplicationModule;
import com.hyphenate.easeui.controller.EaseUI;

import javax.inject.Inject;

/**
 * The app process: builds the application graph, holds the four storages it injects, opens the
 * preference files and records the screen metrics that layouts size themselves by.
 */
public class UnionApplication extends Application {

    /**
     * Height of the app's title bar, in dp.
     */
    private static final int TITLE_BAR_HEIGHT_DP = 48;

    private static UnionApplication sInstance;

    private ApplicationComponent mApplicationComponent;

    @Inject
    UserStorage mUserStorage;
    @Inject
    ContactStorage mContactStorage;
    @Inject
    GroupDataStorage mGroupDataStorage;
    @Inject
    MessageDataStorage mMessageDataStorage;

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        // Preferences first: the storages and every screen read them.
        SettingPrefUtil.registerSharedPre(this);
        SettingPrefChatUtil.registerSharedPre(this);
        initScreenConstant();

        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        mApplicationComponent.inject(this);

        // The chat UI (settings, @-mention tracking, the read-receipt store); the image loader
        // sets itself up on first use (ImageLoaderHelper).
        EaseUI.getInstance().init(this);
        restoreSession();
    }

    /**
     * A chat session kept from an earlier run makes its user the signed-in one again, so the
     * screens opened before (or instead of) a new login find their user.
     */
    private void restoreSession() {
        DemoHelper demoHelper = DemoHelper.getInstance();
        if (demoHelper.isLoggedIn()) {
            User user = mUserStorage.getUserById(demoHelper.getCurrent());
            if (user != null) {
                mUserStorage.login(user);
            }
        }
    }

    public static ApplicationComponent getApplicationComponent() {
        return sInstance.mApplicationComponent;
    }

    /**
     * Screen size in pixels, density, the system status bar height and the title bar heights in
     * pixels, and the app's label.
     */
    private void initScreenConstant() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Constant.HEIGHT = metrics.heightPixels;
        Constant.WIDTH = metrics.widthPixels;
        Constant.DENSITY = metrics.density;
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            Constant.STATUS_BAR_HEIGHT = getResources().getDimensionPixelSize(statusBarId);
        }
        Constant.DEFAULT_BAR_HEIGHT = TITLE_BAR_HEIGHT_DP * metrics.density;
        Constant.DEFAULT_BAR_HEIGHT_CHAT = TITLE_BAR_HEIGHT_DP * metrics.density;
        Constant.APP_NAME = getString(R.string.app_name);
    }
}
