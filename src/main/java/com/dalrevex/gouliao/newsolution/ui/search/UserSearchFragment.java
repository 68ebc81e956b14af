/*
 * Shows the people tab with four tappable rows. One opens the search screen with search_type 1,
 * one opens the address book, and two share a fixed text, title, the launcher drawable and a link
 * through QQ or WeChat. Clicks for all four rows go to the single onClick, which switches on the
 * view id. Share outcomes return to one listener that toasts the platform name with a success,
 * failure or cancel message.
 */
package com.dalrevex.gouliao.newsolution.ui.search;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.ui.contact.AddressbookAty;

public class UserSearchFragment extends BaseExtFragment implements View.OnClickListener{
    @BindView(R.id.rv_search)
    RelativeLayout mSearch;
    @BindView(R.id.rv_addressbook)
    RelativeLayout mAddressbook;
    @BindView(R.id.rv_qq)
    RelativeLayout mQQ;
    @BindView(R.id.rv_weixin)
    RelativeLayout mWeixin;

    /**
     * Request code compared in onRequestPermissionsResult; results for any other code get only the
     * superclass handling.
     */
    private final int READCONTACT = 1001;
    private UMImage image;


    /**
     * Routes all four rows to onClick below; the fields must already be set by the view binder, or
     * these calls fail.
     */
    @Override
    public void initListener() {
        mSearch.setOnClickListener(this);
        mAddressbook.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mWeixin.setOnClickListener(this);
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_people,container,false);

    }

    @Override
    public void initComponent() {
        image = new UMImage(getActivity(), R.drawable.ic_launcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rv_search:
                // Passes search_type 1 to the search screen; the work group tab passes 0 under the
                // same key.
                IntentUtils.showActivity(getActivity(), SearchActivity.class, "search_type",1);
                break;
            case R.id.rv_addressbook:
                IntentUtils.showActivity(getActivity(), AddressbookAty.class);
                break;
            case R.id.rv_qq:
                // Builds and fires a QQ share; its outcome arrives later through umShareListener.
                new ShareAction(getActivity())
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText("我在使用云工APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("云工网").withMedia(image)
                        .withTargetUrl("https://app.sharelink.example/gouliaoweb-1.0/app/appActions/shareLink")
                        .share();
                break;
            case R.id.rv_weixin:
                // Same share as the QQ branch, sent to WeChat; the text, title, image and link are
                // repeated, so edits must be made in both places.
                new ShareAction(getActivity())
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("我在使用云工APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("云工网").withMedia(image)
                        .withTargetUrl("https://app.sharelink.example/gouliaoweb-1.0/app/appActions/shareLink")
                        .share();
                break;
            default:
                break;
        }

    }

    /**
     * A field initializer runs at construction, so the listener exists before any click. Each
     * callback toasts the platform name followed by a fixed message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==READCONTACT){
            // Only the first grant result is checked, so a request for several permissions reports
            // on the first one alone.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort("agree");
            } else {
                ToastUtils.showShort("disagree");
            }
        }
    }
}
