/*
 * Searches one group's memos by typed text and lists the matches page by page. A tap on the search
 * trigger resets start to zero and calls search. search sends the group id, the page index, a page
 * size of 10 and the trimmed text through the HTTP proxy. getData takes a response and either
 * replaces the list for page zero or appends to it for later pages. Pull-to-refresh, load-more and
 * an OK result from the detail screen all adjust start and then call search.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.Memo;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;
import com.dalrevex.gouliao.common.ui.widget.XListView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;

public class MemoSearchListActivity extends BaseExtActivity implements  AdapterView.OnItemClickListener, XListView.IXListViewListener{
    private BaseQuickAdapter<Memo.ResultObjectBean.PageBean> memoAdapter;
    @BindView(R.id.xlv_listView)
    XListView mListView;
    /**
     * Page index sent with the search request
     */
    private int start = 0;
    @BindView(R.id.iv_searchss)
    TextView mSearch;
    @BindView(R.id.tv_keyword)
    TextView mKeyword;
    @BindView(R.id.et_search)
    ClearEditText mContent;
    @BindView(R.id.tv_type)
    TextView tvType;
    private int clientId;
    private String mGroupId;

    @Override
    public void initListener() {
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or all-space input only shows a toast. Otherwise load-more is switched on
                // (initComponent had switched it off), and the keyword label shows the trimmed
                // query.
                if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
                    ToastUtils.showShort("请输入搜索内容");
                } else {
                    mListView.setPullLoadEnable(true);
                    mKeyword.setText(mContent.getText().toString().trim());
                    start = 0;
                    search();
                }
            }
        });
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);
    }

    private void search() {
        // The query is read from the input field on every call. So refresh and load-more use
        // whatever is typed now, which may differ from the text shown in mKeyword.
        ProxyUtils.getHttpProxy().findMemoList(this, mGroupId, start + "", "" + 10, "", mContent.getText().toString().trim());

    }
    /**
     * For page zero the list is replaced, and closePullLoadMore gets the same page size of 10.
     * Other pages are appended: after two load-more calls, start is 2 and that response is added
     * below the rows already shown.
     */
    protected void getData(Memo bean){
        if (start == 0) {
            mListView.closePullLoadMore(10);
            memoAdapter.pullRefresh(bean.getResultObject().getPage());
        } else {
            memoAdapter.pullLoad(bean.getResultObject().getPage());
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_memo_search_list);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mListView.setPullLoadEnable(false);

        // MemoMainActivity passes a bundle with groupId when it opens this screen. Without extras,
        // this line throws.
        mGroupId = getIntent().getExtras().getString("groupId");
        clientId = getUser_2().getClientId();
        // Each row shows the author name, creation date, content and avatar. The avatar URL is
        // passed through ImageSizeConvertHelper first.
        memoAdapter = new BaseQuickAdapter<Memo.ResultObjectBean.PageBean>(this, mListView, R.layout.item_memo) {
            @Override
            public void convert(BaseViewHolder helper, final Memo.ResultObjectBean.PageBean item) {
                helper.setText(R.id.tv_memo_user_name, item.getClient().getUserName());
                helper.setText(R.id.tv_memo_time, item.getCreateDate());
                helper.setText(R.id.tv_memo_content, item.getContent());
                helper.setImageByUrl(R.id.civ_avatar, ImageSizeConvertHelper.getAvatarImageUrl(item.getClient().getImg()));
            }
        };

        mListView.setAdapter(memoAdapter);
        tvType.setText("相关的备忘");

    }
    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen is started with REFRESH_MEMO_LIST. Its OK result
        // therefore reruns the search from the first page.
        Memo.ResultObjectBean.PageBean pageBean  =  (Memo.ResultObjectBean.PageBean)parent.getItemAtPosition(position);
        Bundle bundle=new Bundle();
        // The group id comes from the tapped memo, not from mGroupId. Together with memoId it
        // identifies the memo for MemoDetailActivity.
        bundle.putString("groupId",pageBean.getGroupId());
        bundle.putString("memoId",pageBean.getMemoId());
        Intent intent=new Intent();
        intent.setClass(this, MemoDetailActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent,MemoMainActivity.REFRESH_MEMO_LIST);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            if (requestCode == MemoMainActivity.REFRESH_MEMO_LIST) {
                onRefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page zero, so getData replaces the list instead of
        // appending.
        start = 0;
        search();
    }

    @Override
    public void onLoadMore() {
        // The page index rises before the request is sent, so page 0 is followed by page 1, then
        // page 2.
        start++;
        search();
    }
}
