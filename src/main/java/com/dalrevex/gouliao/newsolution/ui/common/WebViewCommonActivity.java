package com.dalrevex.gouliao.newsolution.ui.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.AppUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;


/**
 * A web page with a title: extra "nameType" is the title, extra "type" picks the page:
 * "typeAssist" the about page of this version, "typeRegister" the registration protocol.
 */
public class WebViewCommonActivity extends BaseExtActivity {

    public static final String TYPE_ASSIST = "typeAssist";
    public static final String TYPE_REGISTER = "typeRegister";
    /** The registration protocol page, beside the about page. */
    static final String PROTOCOL_URL = Constant.BASE_URL_OLD + "viewProtocol";

    private TextView mTvTitle;
    private WebView mWebView;

    private String mUrl;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view_common);
    }

    /**
     * Looks up the views (after setRootView) and joins the clicks.
     */
    @Override
    public void init() {
        super.init();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mWebView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle == null) {
            return;
        }
        mTvTitle.setText(bundle.getString("nameType"));
        mUrl = urlOf(bundle.getString("type"));
    }

    /**
     * The page for a type, or null for a type that has none.
     */
    String urlOf(String type) {
        if (TYPE_ASSIST.equals(type)) {
            return Constant.ABOUT_URL + "?version=" + AppUtils.getVersionName(this);
        } else if (TYPE_REGISTER.equals(type)) {
            return PROTOCOL_URL;
        }
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.setWebViewClient(new WebViewClient());
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
