/*
 * Shows the signed-in user's QR code card: avatar, nick name, a formatted ID and a QR image.
 * initComponent builds the Dagger component, and its injection creates the presenter, whose
 * constructor hands itself back through setPresenter. Only then are requestErCode and initUserInfo
 * called, and they push data back through the set methods here. onDestroy asks the presenter to
 * cancel its pending request.
 */
package com.dalrevex.gouliao.newsolution.ui.ercode.card;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.injector.module.ActivityModule;

import javax.inject.Inject;

public class CardActivity extends BaseExtActivity implements CardContract.CardView {

    @BindView(R.id.civ_avatar)
    CircleImageView mCIvAvatar;

    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;

    @BindView(R.id.tv_client_code)
    TextView mTvClientCode;

    @BindView(R.id.iv_er_code)
    ImageView mIvErCode;

    /**
     * Holds the same presenter that setPresenter stores in mPresenterCard. Filling this field
     * during inject is what runs CardPresenter's constructor.
     */
    @Inject
    CardPresenter mCardPresenter;

    private CardContract.PresenterCard mPresenterCard;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_er_code_card);
    }

    @Override
    public void initComponent() {
        // CardPresenterModule supplies this activity as the CardView, so the presenter built
        // during inject can call back into it.
        DaggerCardComponent.builder().applicationComponent(getApplicationComponent())
                .cardPresenterModule(new CardPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build().inject(this);
        super.initComponent();
        // These calls need inject to have run first, since mPresenterCard is only set from the
        // presenter's constructor.
        mPresenterCard.requestErCode();
        mPresenterCard.initUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Guards the case where injection never set the presenter.
        if (mPresenterCard != null) {
            mPresenterCard.dispose();
        }
        super.onDestroy();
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
    public void setErCode(String img) {
        // When StringUtils.checkEmpty reports the string empty, nothing changes and the view keeps
        // its layout visibility.
        if (!StringUtils.checkEmpty(img)) {
            mIvErCode.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadImage(img,mIvErCode);
        }
    }

    @Override
    public void setAvatar(String img) {
        // The raw url passes through ImageSizeConvertHelper before loading, with a round-image
        // option built from the two drawables.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(img), mCIvAvatar,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.ic_image_loading), null);
    }

    @Override
    public void setNickName(String nickName) {
        mTvNickName.setText(nickName);
    }

    @Override
    public void setClientCode(String clientCode) {
        // Example: clientCode "XZ10042" is shown as "ID:XZ10042".
        mTvClientCode.setText("ID:"+clientCode);
    }

    @Override
    public void setPresenter(CardContract.PresenterCard presenter) {
        // Called from CardPresenter's constructor while injection runs.
        this.mPresenterCard = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        baseShowProgress(message,isCancelable);
    }

    @Override
    public void showProgress(boolean isCancelable) {
        // Same as the two-argument form, but with a fixed loading text.
        baseShowProgress("加载中...", isCancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }
}
