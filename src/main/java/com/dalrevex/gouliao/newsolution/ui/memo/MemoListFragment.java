package com.dalrevex.gouliao.newsolution.ui.memo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.Memo;
import com.dalrevex.gouliao.common.ui.widget.XListView;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;

/**
 * One tab of MemoMainActivity: a group's memos, 10 a page, with pull-to-refresh and load-more, in
 * the row layout of MemoSearchListActivity. The group and the user come from the host activity.
 * Each tab says which list it asks for in {@link #requestPage}; the answer comes back by reflection
 * into getData(Memo). A tapped row opens MemoDetailActivity for REFRESH_MEMO_LIST, so a deletion
 * there reloads the current tab (MemoMainActivity.onActivityResult calls onRefresh).
 */
public abstract class MemoListFragment extends BaseExtFragment implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener {

    static final int PAGE_SIZE = 10;

    XListView mListView;
    private BaseQuickAdapter<Memo.ResultObjectBean.PageBean> mMemoAdapter;
    /**
     * Page index sent with the list request
     */
    private int start = 0;

    /**
     * Sends the list request of this tab for page start; the answer must go to getData(Memo).
     */
    protected abstract void requestPage(String groupId, String userId, String start, String length);

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_memo_list, container, false);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mListView = (XListView) baseView.findViewById(R.id.xlv_listView);
        mListView.setEmptyView(baseView.findViewById(R.id.tv_memo_empty));
        mMemoAdapter = new BaseQuickAdapter<Memo.ResultObjectBean.PageBean>(getActivity(), mListView, R.layout.item_memo) {
            @Override
            public void convert(BaseViewHolder helper, Memo.ResultObjectBean.PageBean item) {
                helper.setText(R.id.tv_memo_user_name, item.getClient().getUserName());
                helper.setText(R.id.tv_memo_time, item.getCreateDate());
                helper.setText(R.id.tv_memo_content, item.getContent());
                helper.setImageByUrl(R.id.civ_avatar, ImageSizeConvertHelper.getAvatarImageUrl(item.getClient().getImg()));
            }
        };
        mListView.setAdapter(mMemoAdapter);
        mListView.setPullLoadEnable(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);
        onRefresh();
    }

    private MemoMainActivity getMemoMainActivity() {
        return (MemoMainActivity) getActivity();
    }

    /**
     * Back to the first page; getData then replaces the rows.
     */
    @Override
    public void onRefresh() {
        start = 0;
        requestPage(getMemoMainActivity().getGroupId(), getMemoMainActivity().getUserId_2(), String.valueOf(start),
                String.valueOf(PAGE_SIZE));
    }

    /**
     * The next page; getData appends it.
     */
    @Override
    public void onLoadMore() {
        start++;
        requestPage(getMemoMainActivity().getGroupId(), getMemoMainActivity().getUserId_2(), String.valueOf(start),
                String.valueOf(PAGE_SIZE));
    }

    protected void getData(Memo bean) {
        if (!Integer.valueOf(0).equals(bean.getStatus()) || bean.getResultObject() == null) {
            baseShowMessage(bean.getInfo());
            if (start > 0) {
                start--;
            }
            return;
        }
        if (start == 0) {
            mListView.closePullLoadMore(PAGE_SIZE);
            mMemoAdapter.pullRefresh(bean.getResultObject().getPage());
        } else {
            mMemoAdapter.pullLoad(bean.getResultObject().getPage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Memo.ResultObjectBean.PageBean pageBean = (Memo.ResultObjectBean.PageBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), MemoDetailActivity.class);
        intent.putExtra("groupId", pageBean.getGroupId());
        intent.putExtra("memoId", pageBean.getMemoId());
        // Started from the activity so that its onActivityResult sees the plain request code.
        getActivity().startActivityForResult(intent, MemoMainActivity.REFRESH_MEMO_LIST);
    }
}
