/*
 * Adds multi-select to the group member list supplied by GroupMemberSelectActivity. The checked
 * state lives in mSelectedIds as string client ids. initBundle seeds that list from the passed-in
 * selection. bindCheckBox draws each row from it, and a row tap toggles an id and redraws.
 * confirmClick walks the adapter's members and keeps those whose id is checked.
 */
package com.dalrevex.gouliao.newsolution.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.ui.approval.select.GroupMemberSelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks several members of a group (抄送人, 共享人). Extras: groupId; EXTRA_VIEW_TITLE and
 * EXTRA_VIEW_TIP (title and prompt); EXTRA_TRANS_MULTIPLE_PERSON, the current selection, which
 * starts checked; EXTRA_FILTER_DISPLAY_PERSON, ids not offered (the approver). The user is not
 * offered either. 确定 returns the checked members in list order as EXTRA_SELECT_MULTIPLE_PERSON.
 */
public class CarbonCopySelectActivity extends GroupMemberSelectActivity {

    public static final String EXTRA_SELECT_MULTIPLE_PERSON = "EXTRA_SELECT_MULTIPLE_PERSON";

    TextView mTvTitle;
    TextView mTvSelectTip;

    /** Ids checked now. */
    private final ArrayList<String> mSelectedIds = new ArrayList<>();

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_carbon_copy_select);
    }

    /**
     * The title and tip replace the layout's text only when their extras are present; a missing
     * extra keeps the layout's text.
     */
    @Override
    public void initBundle(Bundle bundle) {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSelectTip = (TextView) findViewById(R.id.tv_select_tip);
        super.initBundle(bundle);
        String title = bundle.getString("EXTRA_VIEW_TITLE");
        if (title != null) {
            mTvTitle.setText(title);
        }
        String tip = bundle.getString("EXTRA_VIEW_TIP");
        if (tip != null) {
            mTvSelectTip.setText(tip);
        }
        // A missing extra gives null, and then nothing starts checked. A passed-in id that is not
        // among the shown members stays in mSelectedIds, but confirmClick drops it, because it
        // only walks the shown members.
        @SuppressWarnings("unchecked")
        ArrayList<LoginUser.ResultObjectEntity.ClientEntity> selected =
                (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) bundle.getSerializable("EXTRA_TRANS_MULTIPLE_PERSON");
        if (selected != null) {
            for (LoginUser.ResultObjectEntity.ClientEntity client : selected) {
                mSelectedIds.add(String.valueOf(client.getClientId()));
            }
        }
    }

    /**
     * The check state is recomputed on every bind, so a reused row view shows its own member's
     * state.
     */
    @Override
    protected void bindCheckBox(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
        CheckBox cbSelect = (CheckBox) helper.getView(R.id.cb_member_select);
        cbSelect.setVisibility(View.VISIBLE);
        cbSelect.setChecked(mSelectedIds.contains(String.valueOf(item.getClientId())));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Set after super.initListener(), so this listener replaces any item listener set there.
        mLvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String clientId = String.valueOf(mMemberAdapter.getItem(position).getClientId());
                // remove() returns false when the id is absent, which turns the tap into a toggle.
                // With "12" unchecked, one tap adds it and a second tap removes it.
                if (!mSelectedIds.remove(clientId)) {
                    mSelectedIds.add(clientId);
                }
                // Forces a rebind so that bindCheckBox shows the new state.
                mMemberAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClick();
            }
        });
    }

    /**
     * Results follow the adapter's order, not the tap order: with members A, B, C and taps on C
     * then A, the result is [A, C]. RESULT_OK is set even when the list is empty.
     */
    private void confirmClick() {
        ArrayList<LoginUser.ResultObjectEntity.ClientEntity> result = new ArrayList<>();
        List<LoginUser.ResultObjectEntity.ClientEntity> members = mMemberAdapter.getmDatas();
        for (LoginUser.ResultObjectEntity.ClientEntity client : members) {
            if (mSelectedIds.contains(String.valueOf(client.getClientId()))) {
                result.add(client);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SELECT_MULTIPLE_PERSON, result);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
