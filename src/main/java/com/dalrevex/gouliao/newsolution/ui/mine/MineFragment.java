/*
 * Drives the user screen: it shows the current user's name, a formatted client code, the avatar
 * and an update marker. Taps on the screen's items become navigation, a dial intent, a
 * cache-clearing confirmation or a version check. ButterKnife attaches views and click handlers
 * from the annotations, injection through MainComponent fills mMinePresenter, and the presenter
 * used for actions arrives separately through setPresenter. onResume and refresh pull the
 * UserStorage from InstanceManager and pass it to setUserInfo, which fills the views and starts
 * the avatar load; its listener caches the loaded bitmap.
 */
package com.dalrevex.gouliao.newsolution.ui.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.versionupdate.UpdateChecker;
import com.dalrevex.gouliao.common.service.entity.VersionUpdate;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SaveAvatarCache;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.components.storage.UserStorage;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.ui.common.WebViewCommonActivity;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.feedback.HelpFeedBackAty;
import com.dalrevex.gouliao.newsolution.ui.login.LoginActivity;
import com.dalrevex.gouliao.newsolution.ui.main.MainComponent;
import com.dalrevex.gouliao.newsolution.ui.mysettings.MySettingsActivity;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The presenter calls back into the MineContract.View overrides below, such as showProgress,
 * showMessage and setUserInfo.
 */
public class MineFragment extends BaseExtFragment implements MineContract.View {

    @BindView(R.id.civ_avatar)
    ImageView mCircleImageView;
    @BindView(R.id.tv_clientCode)
    TextView mTvClientCode;
    @BindView(R.id.tv_user_name)
    TextView mTvUerName;
    @BindView(R.id.item_clear_cache)
    TextView mItemClearCache;
    /**
     * onResume shows or hides this view from the stored update flag.
     */
    @BindView(R.id.view_isUpdate)
    View viewIsUpdate;

    /**
     * Set only through setPresenter. The clearCache and versionUpdate calls go through this
     * reference, not through the injected mMinePresenter.
     */
    private MineContract.Presenter mPresenter;
    public static String EXTRA_URL = "WebViewLoadUrl";

    private UserStorage mUserStorage;

    @Inject
    MinePresenter mMinePresenter;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_new, container, false);
    }


    @Override
    public void initComponent() {
        // Injection runs before the base class's initComponent, so mMinePresenter is already set
        // when super runs.
        getComponent(MainComponent.class).inject(this);
        super.initComponent();
    }

    /**
     * Compares the server's outVersion with the installed versionCode of the named package. An
     * equal value shows a "no update" toast, and any other value, higher or lower, hands keyTemp
     * to UpdateChecker. A NameNotFoundException is only printed, so then neither a toast nor a
     * notification appears.
     */
    protected void getVersion(VersionUpdate versionUpdate) {
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo("com.dalrevex.gouliao", 0);
            if (versionUpdate.getResultObject().getVersion().getOutVersion() == packageInfo.versionCode) {
                ToastUtils.showShort("暂无更新");
            } else {
                UpdateChecker.checkForNotification(getActivity(), versionUpdate.getResultObject().getVersion().getKeyTemp());
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the current user's client id as text, overwritten on every setUserInfo call that has a
     * user.
     */
    private String clientId;


    @OnClick(R.id.civ_avatar)
    void avatarClick() {
        Intent intent = new Intent();
        ArrayList<String> amgs = new ArrayList();

        String imgUrl = getUser().getImg();
        if (!StringUtils.checkEmpty(imgUrl)) {
            amgs.add(imgUrl);
        } else {
            amgs.add("file:///" + Constant.USER_AVATAR_PATH);
        }

        intent.putExtra("list", amgs);
        intent.putExtra("pos", 0);
        intent.setClass(getContext(), PhotoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_complete_info)
    void tvCompleteInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_TYPE", "完善个人资料");
        IntentUtils.showActivity(getContext(), CompleteInfoActivity.class, bundle);
    }

    @OnClick(R.id.item_my_material_list)
    void itemMyMaterialList() {
        Bundle bundle = new Bundle();
        bundle.putInt("clickType", 0);
        IntentUtils.showActivity(getActivity(), MyMaterialListAty.class, bundle);
    }

    @OnClick(R.id.item_customer_service)
    void itemCustomerService() {
        // The number is read from stored settings and handed to the dial intent unchanged.
        String phoneNum = SettingPrefUtil.getCustomerServicePhone();
        IntentUtils.startDialNumberIntent(getActivity(), phoneNum);
    }

    @OnClick(R.id.item_help_feedback)
    void itemHelpFeedback() {
        IntentUtils.showActivity(getActivity(), HelpFeedBackAty.class, "WebViewCommonActivity", "question");
    }

    @OnClick(R.id.item_clear_cache)
    void itemClearCache() {
        String msg= "确定要清除缓存？";
        InputDialog inputDialog = new InputDialog(getActivity(), R.layout.dialog_has_prompt);
        inputDialog.show();

        // The dialog's child views are looked up after show() and cast to the types the
        // dialog_has_prompt layout holds.
        LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);


        // The prompt block is switched to VISIBLE explicitly before its text is set.
        llytPrompt.setVisibility(View.VISIBLE);
        tvPromptContext.setText(msg);
        tvOk.setText("确认");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                mPresenter.clearCache();
                ToastUtils.showShort("清除缓存成功");
            }
        });


    }

    @OnClick(R.id.item_version_update)
    void itemUpdateVersion() {
        // Only starts the check; the screen changes only when the presenter calls back.
        mPresenter.versionUpdate();

    }

    @OnClick(R.id.item_about)
    void itemAbout() {
        Bundle bundle = new Bundle();
        bundle.putString("nameType", "关于我们");//关于我们
        bundle.putString("type", "typeAssist");
        IntentUtils.showActivity(getActivity(), WebViewCommonActivity.class, bundle);
    }

    @OnClick(R.id.item_else_setting)
    void itemSetting() {
        IntentUtils.showActivity(getActivity(), MySettingsActivity.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        boolean versionUpdateStatus = SettingPrefUtil.getVersionUpdateStatus();
        if (versionUpdateStatus) {
            viewIsUpdate.setVisibility(View.VISIBLE);
        } else {
            viewIsUpdate.setVisibility(View.GONE);
        }
        if (MineFragment.class.getSimpleName().equals(SettingPrefUtil.getCurrentFragment()) || !SettingPrefUtil.getIsAutoLogin()) {
            mUserStorage = InstanceManager.getInstance().getUserStorage();
            setUserInfo(mUserStorage);
        }

    }

    /**
     * Reloads user info with no condition, unlike onResume.
     */
    public void refresh() {
        mUserStorage = InstanceManager.getInstance().getUserStorage();
        setUserInfo(mUserStorage);

    }


    @Override
    public void setPresenter(@NonNull MineContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String msg, boolean cannel) {
        baseShowProgress(msg, cannel);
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
    public void goToLoginUi() {
        IntentUtils.showActivity(getActivity(), LoginActivity.class);
        ActivityStack.getInstance().finishWithoutActivity(LoginActivity.class);
    }

    @Override
    public void setUserInfo(UserStorage userStorage) {
        if (userStorage != null) {
            mUserStorage = userStorage;
            User user = userStorage.getUser();
            if (user != null) {
                mTvUerName.setText(user.getUserName());
                clientId = String.valueOf(user.getClientId());
                // Pads the id into a seven-character code: 7 gives "XZ10007", 42 gives "XZ10042",
                // 1234 gives "XZ11234" and 12345 gives "XZ12345". An id with more than five
                // characters matches no case, so mTvClientCode keeps whatever it showed before.
                switch (clientId.length()) {
                    case 1:
                        mTvClientCode.setText("XZ1000" + clientId);
                        break;
                    case 2:
                        mTvClientCode.setText("XZ100" + clientId);
                        break;
                    case 3:
                        mTvClientCode.setText("XZ10" + clientId);
                        break;
                    case 4:
                        mTvClientCode.setText("XZ1" + clientId);
                        break;
                    case 5:
                        mTvClientCode.setText("XZ" + clientId);
                        break;
                }
                // The avatar URL goes through ImageSizeConvertHelper first, and the shared
                // listener receives the load result.
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(user.getImg()),
                        mCircleImageView,
                        ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), myImageLoadingListener);

            }
        }
    }

    /**
     * Saves each loaded avatar bitmap under the user's client id. Failure and cancellation only
     * defer to the base listener.
     */
    private class MyImageLoadingListener extends SimpleImageLoadingListener {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);
            // A null bitmap skips the cache write.
            if (loadedImage != null)  //缓存头像图片
                SaveAvatarCache.saveAvatarCache(getUser().getClientId(), loadedImage);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            super.onLoadingFailed(imageUri, view, failReason);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            super.onLoadingCancelled(imageUri, view);
        }
    }

    /**
     * Initialized when the fragment is constructed, so it is already set when setUserInfo first
     * passes it to the loader, even though it is declared below that method.
     */
    private MyImageLoadingListener myImageLoadingListener = new MyImageLoadingListener();


    @Override
    public void refreshCacheSize(String cacheSize) {


    }

    @Override
    public void updateVersionLayout(boolean isShowTip) {

    }


}
