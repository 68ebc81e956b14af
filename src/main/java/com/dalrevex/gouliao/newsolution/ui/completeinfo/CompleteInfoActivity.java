/*
 * Shows the profile completion screen and hands its logic to a presenter through
 * CompleteInfoContract. Setup sets the layout, reads the title from the extras, runs injection,
 * shows the title and calls initCompleteInfo on the presenter. Each row click either opens another
 * screen for a result, opens the card screen, or calls a presenter selection method. Results come
 * back through onActivityResult and are passed to the presenter, which is also told about resume
 * and disposed on destroy.
 */
package com.dalrevex.gouliao.newsolution.ui.completeinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.ItemTipLayout;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;
import com.dalrevex.gouliao.newsolution.ui.ercode.card.CardActivity;
import com.dalrevex.gouliao.newsolution.ui.selectcity.SelectCityActivity;
import com.dalrevex.gouliao.newsolution.ui.updatesingledata.UpdateSingleDataActivity;

import javax.inject.Inject;

/**
 * 完善信息
 */

public class CompleteInfoActivity extends BaseExtActivity implements CompleteInfoContract.View {
    /**
     * Request codes for the single field editor; they come back unchanged to the presenter in
     * onActivityResult, telling it which value was edited.
     */
    public static final int REQUEST_UPDATE_NICK_NAME = 1001;//修改姓名
    public static final int REQUEST_UPDATE_COMPANY = 1002;//所属公司
    @Inject
    CompleteInfoPresenter mCompleteInfoPresenter;
    /**
     * Assigned only in setPresenter, not by the injection in initComponent. initComponent, the
     * click handlers and onResume all dereference it, so setPresenter must have run by then.
     */
    private CompleteInfoContract.Presenter mPresenter;
    @BindView(R.id.civ_avatar)
    ImageView mCIvAvatar;
    @BindView(R.id.item_nick_name)
    ItemTipLayout mItemNickName;
    @BindView(R.id.item_er_code)
    ItemTipLayout mItemErCode;
    @BindView(R.id.item_gender)
    ItemTipLayout mItemGender;
    @BindView(R.id.item_age)
    ItemTipLayout mItemAge;
    @BindView(R.id.item_area)
    ItemTipLayout mItemArea;
    @BindView(R.id.item_company)
    ItemTipLayout mItemCompany;
    @BindView(R.id.item_industry)
    ItemTipLayout mItemIndustry;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private String titleType;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complete_info);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        // A missing TITLE_TYPE key gives null here, and initComponent passes that straight to the
        // title view.
        titleType = extras.getString("TITLE_TYPE");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        DaggerCompleteInfoComponent.builder()
                .applicationComponent(getApplicationComponent())
                .completeInfoPresenterModule(new CompleteInfoPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        // These calls come after the inject call and need tv_title bound and mPresenter already
        // assigned.
        tv_title.setText(titleType);
        mPresenter.initCompleteInfo();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @OnClick(R.id.llyt_user_info)
    void lLytUserInfo() {
        ImageSelectorHelper.getInstance(this).executeSingleImage();
    }

    @OnClick(R.id.item_nick_name)
    void itemNickName() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_display_description", "好名字可以让您的朋友更容易记住您。");
        bundle.putString("extra_display_hint", "请输入（请填写您的姓名，限10字）");
        bundle.putString("extra_display_title", "设置姓名");
        // The current name is passed as the editor's default value. PAGE_TYPE 1 with operate type
        // 0 marks this as the name edit; the company edit sends 2 and 1.
        bundle.putString("extra_default_data", mPresenter.getNickName());
        bundle.putInt("PAGE_TYPE", 1);
        bundle.putInt("extra_operate_type", 0);
        IntentUtils.showActivityForResult(this, UpdateSingleDataActivity.class, REQUEST_UPDATE_NICK_NAME, bundle);
    }

    @OnClick(R.id.item_er_code)
    void itemErCode() {
        IntentUtils.showActivity(this, CardActivity.class);
    }

    @OnClick(R.id.item_age)
    void itemAge() {
        mPresenter.selectBirthday();
    }

    @OnClick(R.id.item_gender)
    void itemGender() {
        mPresenter.selectGender();
    }

    @OnClick(R.id.item_area)
    void itemArea() {
        // The city picker uses the literal request code 10001 rather than a named constant, so the
        // presenter must check for that number to handle the chosen area.
        IntentUtils.showActivityForResult(this, SelectCityActivity.class, 10001);
    }

    @OnClick(R.id.item_company)
    void itemCompany() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_display_description", "请输入您所在的公司名称");
        bundle.putString("extra_display_hint", "请您输入3-40个字符作为公司名称");
        bundle.putString("extra_display_title", "所属公司");
        bundle.putInt("PAGE_TYPE", 2);
        bundle.putString("extra_default_data", mPresenter.getCompany());
        bundle.putInt("extra_operate_type", 1);
        IntentUtils.showActivityForResult(this, UpdateSingleDataActivity.class, REQUEST_UPDATE_COMPANY, bundle);
    }

    @OnClick(R.id.item_industry)
    void itemIndustry() {
        mPresenter.selectIndustry();
    }

    @Override
    public void setAvatar(String fileUrl) {
        // The raw URL is first turned into the avatar size URL. The two drawables go to the round
        // image options, and no listener is passed.
        ImageLoaderHelper.loadImage(
                ImageSizeConvertHelper.getAvatarImageUrl(fileUrl),
                mCIvAvatar,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.ic_image_loading),
                null);
    }

    @Override
    public void setNickName(String nickName) {
        mItemNickName.setRightValue(nickName);
    }

    @Override
    public void setGender(String gender) {
        mItemGender.setRightValue(gender);
    }

    @Override
    public void setAge(String age) {
        mItemAge.setRightValue(age);
    }

    @Override
    public void setAddress(String address) {
        mItemArea.setRightValue(address);
    }

    @Override
    public void setCompany(String company) {
        mItemCompany.setRightValue(company);
    }

    @Override
    public void setIndustry(String industry) {
        mItemIndustry.setRightValue(industry);
    }

    @Override
    public void setPresenter(@NonNull CompleteInfoContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(@NonNull String message, boolean isCancelable) {
        baseShowProgress(message, isCancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onResume() {
        // The presenter is told before the base onResume runs. There is no null check here, unlike
        // onDestroy, so mPresenter must be set before the activity first resumes.
        mPresenter.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before setPresenter ran; dispose is called
        // here before the base teardown.
        if (mPresenter != null) {
            mPresenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped, so the presenter only sees RESULT_OK data, and a crop
        // error under its own code, and never has to handle a cancel.
        if (resultCode == RESULT_OK) {
            // The request code passes through unchanged: 1001 or 1002 from the editor, 10001 from
            // the city picker, or whatever code the image selection used.
            mPresenter.onActivityResult(requestCode, data);
        } else if (resultCode == Crop.RESULT_ERROR) {
            // The original request code is replaced by Crop.RESULT_ERROR, so the presenter learns
            // that a crop failed but not which request it belonged to.
            mPresenter.onActivityResult(Crop.RESULT_ERROR, data);
        }
    }
}
