/*
 * Switches between a WebView that loads Constant.FEEDBACK_URL and a container holding one
 * DoFeedBackFragment, keeping exactly one of the two visible and colouring the matching tab text.
 * initBundle clears the image cache, adds the fragment once, starts the page load and chooses the
 * first tab; the tab clicks only call showTab. Picked image paths reach the fragment solely
 * through the shared ACache entry, which onActivityResult fills or clears. While the questions tab
 * is visible, back first walks the web page's history.
 */
package com.dalrevex.gouliao.newsolution.ui.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.widget.photo.MultiImageSelectorActivity;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;

import java.util.ArrayList;


/**
 * 帮助与反馈: two tabs, the frequent questions (the "viewHot" page) and DoFeedBackFragment.
 * Opened from MineFragment with the extra "WebViewCommonActivity" = "question", which starts on the
 * questions tab. The images picked for the fragment (request 10002) are handed to it through
 * ACache "resultList", which it reads on resume; after a sent feedback (request 100, the list of
 * own feedback) that cache is emptied so the next feedback starts without images.
 */
public class HelpFeedBackAty extends BaseExtActivity implements DoFeedBackFragment.OnFragmentInteractionListener {

    /**
     * Package-visible so the fragment can read the same cache key; both sides must use this
     * constant.
     */
    static final String RESULT_LIST = "resultList";
    /**
     * Image paths are stored only for a result that carries this code, RESULT_OK and an intent.
     */
    private static final int REQUEST_SELECT_IMAGE = 10002;
    /**
     * Any result with this code clears the picked images, whatever its resultCode.
     */
    private static final int REQUEST_FEED_BACK_LIST = 100;

    private TextView mTvTabQuestion;
    private TextView mTvTabFeedBack;
    private WebView mWebQuestion;
    private FrameLayout mFlytFeedBack;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_feed_back);
    }

    /**
     * Looks up the views (after setRootView) and joins the clicks.
     */
    @Override
    public void init() {
        super.init();
        mTvTabQuestion = (TextView) findViewById(R.id.tv_tab_question);
        mTvTabFeedBack = (TextView) findViewById(R.id.tv_tab_feed_back);
        mWebQuestion = (WebView) findViewById(R.id.web_question);
        mFlytFeedBack = (FrameLayout) findViewById(R.id.flyt_feed_back);
        findViewById(R.id.tv_tab_question).setOnClickListener(v -> questionTabClick());
        findViewById(R.id.tv_tab_feed_back).setOnClickListener(v -> feedBackTabClick());
        findViewById(R.id.tv_my_feed_back).setOnClickListener(v -> myFeedBackClick());
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // images picked in an earlier visit are not carried over
        ACache.get(this).remove(RESULT_LIST);
        // After a recreation the fragment manager has already restored the fragment into this
        // container, and adding another would stack a second one over it.
        if (getSupportFragmentManager().findFragmentById(R.id.flyt_feed_back) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flyt_feed_back, new DoFeedBackFragment())
                    .commit();
        }
        // With a WebViewClient set, pages and redirects load inside this WebView instead of being
        // handed to another app.
        mWebQuestion.setWebViewClient(new WebViewClient());
        mWebQuestion.loadUrl(Constant.FEEDBACK_URL);
        // Only the exact string "question" opens the questions tab; a missing bundle or any other
        // value opens the feedback tab.
        boolean question = bundle != null && "question".equals(bundle.getString("WebViewCommonActivity"));
        showTab(question);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    void questionTabClick() {
        showTab(true);
    }

    void feedBackTabClick() {
        showTab(false);
    }

    void myFeedBackClick() {
        IntentUtils.showActivity(this, MyFeedBackListAty.class);
    }

    /**
     * true shows the web page and colours the questions tab with bg_action_bar; false shows the
     * fragment and colours the feedback tab instead. The other tab's text gets account_text.
     */
    private void showTab(boolean question) {
        mWebQuestion.setVisibility(question ? View.VISIBLE : View.GONE);
        mFlytFeedBack.setVisibility(question ? View.GONE : View.VISIBLE);
        mTvTabQuestion.setTextColor(getResources().getColor(question ? R.color.bg_action_bar : R.color.account_text));
        mTvTabFeedBack.setTextColor(getResources().getColor(question ? R.color.account_text : R.color.bg_action_bar));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // A result without the extra stores an empty list rather than null.
            ACache.get(this).put(RESULT_LIST, paths == null ? new ArrayList<String>() : paths);
        } else if (requestCode == REQUEST_FEED_BACK_LIST) {
            ACache.get(this).remove(RESULT_LIST);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void onBackPressed() {
        // The visibility check keeps back from stepping through web history while the feedback tab
        // is in front.
        if (mWebQuestion.getVisibility() == View.VISIBLE && mWebQuestion.canGoBack()) {
            mWebQuestion.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
