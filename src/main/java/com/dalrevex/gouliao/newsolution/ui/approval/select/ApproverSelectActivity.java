/*
 * Picks one group member as approver. It reuses the member list from GroupMemberSelectActivity
 * with check boxes hidden and merges in extra forwarding filter ids. A tap returns that member as
 * the RESULT_OK result and closes the screen.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 选择审批人: one member of the group, picked with a tap and returned as the Serializable
 * EXTRA_SELECT_PERSON (LoginUser ClientEntity). The user and the ids in EXTRA_FILTER_DISPLAY_PERSON
 * (chosen CC members) and extra_trans_filter_id (former approvers, when forwarding) are not offered.
 */
public class ApproverSelectActivity extends GroupMemberSelectActivity {

    public static final String EXTRA_TRANS_FILTER_ID = "extra_trans_filter_id";
    public static final String EXTRA_SELECT_PERSON = "EXTRA_SELECT_PERSON";

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approver_select);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // super.initBundle has already thrown on a null bundle and merged
        // EXTRA_FILTER_DISPLAY_PERSON, so these ids add to that list; a missing extra adds
        // nothing.
        ArrayList<String> formerIds = bundle.getStringArrayList(EXTRA_TRANS_FILTER_ID);
        if (formerIds != null) {
            mFilterIds.addAll(formerIds);
        }
    }

    @Override
    protected void bindCheckBox(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
        // Choice is made with a single tap, so each row's check box stays hidden.
        helper.getView(R.id.cb_member_select).setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // The base listeners are set first, and this item-click listener is added on top.
        super.initListener();
        mLvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The item is the ClientEntity built by toClients for the list currently shown.
                bundle.putSerializable(EXTRA_SELECT_PERSON, mMemberAdapter.getItem(position));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
