/*
 * Shows a group's announcements in a pull-to-refresh list and opens the create screen from the
 * publish button. onResume and pull-down both call onRefresh, which resets start to page 0, while
 * pull-up increments start. Both paths go through load(), whose response arrives in
 * findNoticeList. That callback replaces or appends rows depending on start, then shows or hides
 * the empty text from the adapter's count.
 */
package com.dalrevex.gouliao.newsolution.ui.announcement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.NoticeBean;
import com.dalrevex.gouliao.common.ui.widget.XListView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;

/**
 * A group's announcements (extra "groupId"), newest first, ten a page; "发布" opens AnnouncementCreateActivity.
 */
public class NoticeListAty extends BaseExtActivity implements XListView.IXListViewListener {

    private XListView mListView;
    private BaseQuickAdapter<NoticeBean.ResultObjectBean.PageBean> mAdapter;
    private String mGroupId;
    /**
     * Page index sent to findNoticeList as a string; 0 means the first page and makes the response
     * replace the list instead of appending to it.
     */
    private int start = 0;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice_list);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mGroupId = getIntent().getStringExtra("groupId");
        mListView = (XListView) findViewById(R.id.xlv_listView);
        // Each row shows the title, creation date and content as the server sends them.
        mAdapter = new BaseQuickAdapter<NoticeBean.ResultObjectBean.PageBean>(this, mListView, R.layout.item_notice) {
            @Override
            public void convert(BaseViewHolder helper, NoticeBean.ResultObjectBean.PageBean item) {
                helper.setText(R.id.tv_notice_title, item.getTitle());
                helper.setText(R.id.tv_notice_time, item.getCreateDate());
                helper.setText(R.id.tv_notice_content, item.getContent());
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mListView.setXListViewListener(this);
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group id goes along as the "groupId" extra that the create screen reads.
                IntentUtils.showActivity(NoticeListAty.this, AnnouncementCreateActivity.class, "groupId", mGroupId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 0 here means a newly published announcement shows up on return from
        // the create screen.
        onRefresh();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    private void load() {
        // Sends the client id, group id, page index and a page size of 10; for example, after two
        // pull-ups start is 2 and "2" is sent.
        ProxyUtils.getHttpProxy().findNoticeList(this, getUser_2().getClientId(), mGroupId, start + "", "10");
    }

    /** refreshMethod of IHttpService.findNoticeList: page 0 replaces the list, later pages are appended. */
    protected void findNoticeList(NoticeBean bean) {
        // A non-zero status shows the server's info and leaves both the list and start unchanged.
        if (bean.getStatus() != 0) {
            baseShowMessage(bean.getInfo());
            return;
        }
        // Page 0 replaces the rows and calls closePullLoadMore with the page size; any later page
        // is added to the end.
        if (start == 0) {
            mListView.closePullLoadMore(10);
            mAdapter.pullRefresh(bean.getResultObject().getPage());
        } else {
            mAdapter.pullLoad(bean.getResultObject().getPage());
        }
        ((TextView) findViewById(R.id.tv_empty)).setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        start = 0;
        load();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the response handler already sees start > 0 and
        // appends.
        start++;
        load();
    }
}
