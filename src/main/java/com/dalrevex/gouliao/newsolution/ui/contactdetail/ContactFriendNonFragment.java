/*
 * Shows the profile of a contact who is not a friend, filled in through the presenter's callbacks.
 * getInstance stores the client id in the arguments, and onCreate restores it. onResume asks the
 * presenter to load that user, and the presenter fills the views one field at a time through
 * setFieldValue. The add button sends the current user's id and the shown id to the presenter, and
 * the avatar opens a photo viewer. setPresenter must run before onResume or any click, since those
 * use mPresenter without a null check.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 该Fragment管理非好友界面相关逻辑
 */

public class ContactFriendNonFragment extends BaseExtFragment implements ContactDetailContract.View {

    @BindView(R.id.civ_avatar)
    CircleImageView mCIvAvatar;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_client_code)
    TextView mTvClientCode;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;

    /**
     * Each instance keeps its own id, restored from the fragment arguments.
     */
    private int mClientId;

    /**
     * Starts as an empty string and is replaced when setFieldValue receives an AVATAR value;
     * avatarClick reads it to choose the image to show.
     */
    private String mAvatarUrl = "";

    private ContactDetailContract.Presenter mPresenter;

    @OnClick(R.id.btn_add_contact)
    void addContactClick() {
        // Passes the signed-in user's id first and the displayed contact's id second.
        mPresenter.add(getUser().getClientId(), mClientId);
    }

    @OnClick(R.id.civ_avatar)
    void avatarClick() {
        // The viewer takes a list and a start position; both branches add exactly one entry, so
        // position 0 always points at it.
        ArrayList<String> imgs = new ArrayList<>();
        if (!StringUtils.checkEmpty(mAvatarUrl)) {
            imgs.add(mAvatarUrl);
        } else {
            // With no avatar URL, the image at the local avatar path is shown instead, prefixed
            // with the file scheme so it reads like a URL.
            imgs.add("file:///" + Constant.USER_AVATAR_PATH);
        }
        Intent intent = new Intent();
        intent.putExtra("list", imgs);
        intent.putExtra("pos", 0);
        intent.setClass(getContext(), PhotoActivity.class);
        startActivity(intent);
    }

    /**
     * The id is stored in the arguments so it survives recreation; onCreate reads it back into
     * the field used by onResume and initComponent.
     */
    public static ContactFriendNonFragment getInstance(int clientId) {
        ContactFriendNonFragment fragment = new ContactFriendNonFragment();
        Bundle args = new Bundle();
        args.putInt("clientId", clientId);
        fragment.setArguments(args);
        // Also set directly so the field already holds the id before onCreate runs.
        fragment.mClientId = clientId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mClientId keeps whatever value it already had.
        if (getArguments() != null) {
            mClientId = getArguments().getInt("clientId");
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_friend_non, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the shown data when the user returns from another
        // screen, such as the photo viewer.
        mPresenter.findUser(mClientId);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // On one's own profile the add button would send the same id twice, so it is hidden.
        if (mClientId == getUser().getClientId()) {
            // 自己也不是好友，直接移除添加好友按钮
            View btnAddContact = getParentView().findViewById(R.id.btn_add_contact);
            btnAddContact.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void setPresenter(@NonNull ContactDetailContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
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
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void setFieldValue(ContactDetailContract.ContactField contactField, String value) {
        switch (contactField) {
            case AVATAR:
                mAvatarUrl = value;
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(value), mCIvAvatar);
                break;
            case NICKNAME:
                mTvNickName.setText(value);
                break;
            case CLIENTCODE:
                mTvClientCode.setText(value);
                break;
            case GENDER:
                // Only the exact string "0" maps to 男; any other value, including null or "1",
                // shows 女.
                String gender = "男";
                if (!"0".equals(value))
                    gender = "女";
                mTvGender.setText(gender);
                break;
            case AGE:
                // A non-empty value goes through DateUtils.convertAge and gets 岁 appended; an
                // empty value clears the text rather than showing the unit alone.
                if (!StringUtils.checkEmpty(value))
                    mTvAge.setText(String.format(Locale.CHINA, "%s岁", DateUtils.convertAge(value)));
                else
                    mTvAge.setText("");
                break;
            case ADDRESS:
                mTvAddress.setText(value);
                break;
            case INDUSTRY:
                mTvIndustry.setText(value);
                break;
        }
    }

    @Override
    public void finish() {
        // Closes the hosting activity, not just this fragment.
        getBaseActivity().finish();
    }

    @Override
    public void deleteComplete() {
        throw new UnsupportedOperationException("未实现");
    }
}
