/*
 * Shows a work group's name, ID, avatar and certification badge from intent extras, and offers a
 * full-screen share popup. initComponent reads the extras and fills the bound views. initListener
 * sends taps on tv_share to onClick, which builds the popup in getShareDialog. Three popup rows
 * send a fixed text, title, link and launcher icon through an Umeng ShareAction, and
 * umShareListener toasts the outcome; the fourth row opens AddressbookAty. Each row and the cancel
 * text close the popup through dismissPopwindow, which shares the popupWindow field with
 * getShareDialog.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.contact.AddressbookAty;

/**
 * 分享下载注册
 */
public class ShareWorkActivity extends BaseExtActivity implements View.OnClickListener  {

    @BindView(R.id.im_share)
    ImageView imShare;
    @BindView(R.id.tv_word_name)
    TextView tv_word_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.im_code)
    ImageView im_code;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.im_v)
    ImageView im_v;

    /**
     * Set to this activity in initComponent; the address-book row uses it to start the next
     * screen.
     */
    private Context mContext;
    private String mGroupAvatar;
    private String groupName;
    private String groupId;
    /**
     * Holds the popup while it is shown: getShareDialog sets it and dismissPopwindow clears it.
     */
    private PopupWindow popupWindow;
    /**
     * Only the value 1 shows the badge im_v; any other value hides it.
     */
    private int certLevel;

    @Override
    protected View getHeaderView() {
        return this.findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_share);
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_share.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mContext = this;
        Intent intent = getIntent();
        groupName = intent.getStringExtra("groupName");
        groupId = intent.getStringExtra("groupId");
        mGroupAvatar = intent.getStringExtra("mGroupAvatar");
        // A missing extra gives 0, which hides the badge.
        certLevel = intent.getIntExtra("certLevel", 0);
        if (certLevel == 1){
            im_v.setVisibility(View.VISIBLE);
        }else{
            im_v.setVisibility(View.GONE);
        }
        tv_word_name.setText(groupName);
        // For groupId "12" the label reads "项目部ID: XM12"; a missing extra is concatenated as
        // "null".
        tv_number.setText("项目部ID: XM"+groupId);
        // The raw avatar value is turned into a URL first; the loader is given round options with
        // the default group avatar and a loading placeholder.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(mGroupAvatar), imShare, ImageLoaderHelper.getRoundImage(R.drawable.work_group_default_avatar, R.drawable.bg_image_loading), null);
    }

    // 分享友盟监听
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareWorkActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareWorkActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareWorkActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onClick(View v) {
        // Only tv_share is handled; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_share:
                getShareDialog();
                break;
        }
    }

    private void getShareDialog() {
        //获取PopupWindow实例
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's own MATCH_PARENT size set below decides its
        // extent.
        View contentView = mLayoutInflater.inflate(R.layout.share_dialog, null);
        // The true flag makes the popup focusable, so it takes key events such as back, which
        // closes it.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        RelativeLayout relative_friends = contentView.findViewById(R.id.relative_friends);
        RelativeLayout relative_weixin = contentView.findViewById(R.id.relative_weixin);
        RelativeLayout relative_qq_friend = contentView.findViewById(R.id.relative_qq_friend);
        RelativeLayout relative_duanxin = contentView.findViewById(R.id.relative_duanxin);

        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);

        // Shown centered over the decor view. Each tap on tv_share builds a fresh popup and
        // overwrites popupWindow.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        relative_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WEIXIN_CIRCLE target. The same text, title, link and icon are used by the WEIXIN
                // and QQ rows below, and only the platform differs.
                new ShareAction(ShareWorkActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText("我在使用协筑APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("协筑网")
                        .withTargetUrl("https://hotapp.cn/984733")
                        .withMedia(new UMImage(ShareWorkActivity.this, R.drawable.ic_launcher ))//分享icon
                        .share();
                // The popup closes right after share() is called; the share result arrives later
                // through umShareListener.
                dismissPopwindow();
            }
        });
        relative_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(ShareWorkActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("我在使用协筑APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("协筑网")
                        .withTargetUrl("https://hotapp.cn/984733")
                        .withMedia(new UMImage(ShareWorkActivity.this, R.drawable.ic_launcher ))//分享icon
                        .share();
                dismissPopwindow();
            }
        });
        relative_qq_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(ShareWorkActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText("我在使用协筑APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("协筑网")
                        .withTargetUrl("https://hotapp.cn/984733")
                        .withMedia(new UMImage(ShareWorkActivity.this, R.drawable.ic_launcher ))//分享icon
                        .share();
                dismissPopwindow();
            }
        });
        relative_duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row does not share. It opens AddressbookAty instead.
                IntentUtils.showActivity(mContext, AddressbookAty.class);
                dismissPopwindow();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopwindow();
            }
        });
    }

    // 取消弹出框
    private void dismissPopwindow() {
        // The guard makes repeat calls, or calls after the popup has closed, do nothing.
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            // Sets the activity window's alpha back to 1.0, fully opaque, once the popup is gone.
            WindowManager.LayoutParams paramsA = getWindow().getAttributes();
            paramsA.alpha = 1.0f;
            getWindow().setAttributes(paramsA);
        }
    }
}
