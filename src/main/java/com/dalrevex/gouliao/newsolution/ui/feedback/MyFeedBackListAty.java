/*
 * Lists the user's feedback entries in a RecyclerView and shows an empty-text view when there are
 * none. Each resume sends one findOpinionList request, and findOpinionList(FeedbackBean) replaces
 * the whole shared list with the returned page and redraws.
 */
package com.dalrevex.gouliao.newsolution.ui.feedback;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.FeedbackBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;

import java.util.ArrayList;
import java.util.List;


/**
 * 我的反馈: the feedback the user sent (findOpinionList, type "0" as DoFeedBackFragment sends it),
 * newest first; a row opens QuestionDetailAty. Reloaded on every resume.
 */
public class MyFeedBackListAty extends BaseExtActivity {

    /**
     * Sent as the page length of the single request. Nothing here loads a further page, so the
     * list holds at most what that one response returns.
     */
    private static final String PAGE_LENGTH = "100";

    private RecyclerView mRvFeedBack;
    private TextView mTvEmpty;

    /**
     * The adapter is built over this same list object, so the list is cleared and refilled in
     * place and never reassigned.
     */
    private final List<FeedbackBean.Page> mPages = new ArrayList<>();
    private FeedBackAdapter mAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_feed_back_list);
    }

    /**
     * Looks up the views (after setRootView) and joins the clicks.
     */
    @Override
    public void init() {
        super.init();
        mRvFeedBack = (RecyclerView) findViewById(R.id.rv_feed_back);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mAdapter = new FeedBackAdapter(this, mPages);
        mRvFeedBack.setLayoutManager(new LinearLayoutManager(this));
        mRvFeedBack.setAdapter(mAdapter);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded each time the screen comes back to the
        // front.
        ProxyUtils.getHttpProxy().findOpinionList(this, String.valueOf(getUser_2().getClientId()), "0", PAGE_LENGTH, "0");
    }

    protected void findOpinionList(FeedbackBean bean) {
        mPages.clear();
        // A response without a result object or without a page leaves the list empty, which makes
        // tv_empty visible.
        if (bean.getResultObject() != null && bean.getResultObject().getPage() != null) {
            mPages.addAll(bean.getResultObject().getPage());
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mPages.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
