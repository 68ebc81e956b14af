/*
 * Shows the contacts chosen so far, lets each one be removed, and returns the rest. initBundle
 * reads the list and falls back to an empty one. initComponent hands the list to the adapter and
 * shows the count. deleteContact removes an entry by position and refreshes both the rows and the
 * count, and OK puts the list into the result before finishing.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;

import java.util.ArrayList;

/**
 * 已选择 (request 10044 of SelectContactsGroupActivity): reviews the contacts picked so far
 * ("mAllCheckList"); each can be removed. OK returns what is left as "mSelectList" with RESULT_OK.
 */
public class AlreadySelectContactActivity extends BaseExtActivity
        implements AlreadySelectContactAdapter.IActionOnclick, View.OnClickListener {

    private ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> mSelectList;
    private AlreadySelectContactAdapter mAdapter;
    private TextView mTvCount;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_already_select_contact);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The cast is unchecked, so the extra must be an ArrayList of these beans. A missing extra
        // becomes an empty list, and the count then reads 已选择0人.
        mSelectList = (ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean>) bundle.getSerializable("mAllCheckList");
        if (mSelectList == null) {
            mSelectList = new ArrayList<>();
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mTvCount = (TextView) findViewById(R.id.tv_already_select_count);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rlv_already_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AlreadySelectContactAdapter(this, mSelectList);
        mAdapter.setIAction(this);
        recyclerView.setAdapter(mAdapter);
        showCount();
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.btn_already_select_ok).setOnClickListener(this);
    }

    @Override
    public void deleteContact(int postion) {
        // Positions outside the list are ignored, so a stale callback cannot cause an index error.
        // A valid position removes the item, redraws every row and updates the count.
        if (postion >= 0 && postion < mSelectList.size()) {
            mSelectList.remove(postion);
            mAdapter.notifyDataSetChanged();
            showCount();
        }
    }

    private void showCount() {
        mTvCount.setText("已选择" + mSelectList.size() + "人");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_already_select_ok) {
            Intent data = new Intent();
            // ArrayList is Serializable, so the whole remaining list, even an empty one, travels
            // in the Intent under "mSelectList".
            data.putExtra("mSelectList", mSelectList);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
