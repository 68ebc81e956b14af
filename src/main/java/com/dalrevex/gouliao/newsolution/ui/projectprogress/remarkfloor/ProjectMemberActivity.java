/*
 * Shows the members of a cached group as a checkable list and returns the checked members' client
 * ids to the calling screen. initBundle reads the excluded clientId, the groupId and the ids
 * already shared. initComponent loads the group from ACache, drops the excluded member and builds
 * a position-to-checked map seeded from the shared ids, which ProjectMemAdapter then toggles in
 * place. When btn_ok is clicked, the checked positions are mapped back to client ids and returned
 * with RESULT_SHARE_MEMBER. If nothing is checked, a toast is shown and the screen stays open.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目成员列表
 */
public class ProjectMemberActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.llyt_selecter_shared)
    LinearLayout llyt_selecter_shared;
    @BindView(R.id.lv_selecter_shared)
    ListView lv_selecter_shared;
    @BindView(R.id.iv_data_empty)
    ImageView iv_data_empty;

    /**
     * Client id of the member left out of the list, compared as a string with each member's client
     * id.
     */
    private String clientId;
    private String groupId;
    /**
     * The same list object is given to the adapter, so its positions match the map keys used in
     * onClick.
     */
    private List<GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean> groupMemList;
    private ProjectMemAdapter mProjectMemAdapter;
    /**
     * Ids that start out checked.
     */
    private ArrayList<String> mSharedList;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_member_list);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing key yields null from the bundle.
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        mSharedList = bundle.getStringArrayList("mSharedList");
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_ok.setOnClickListener(this);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                ArrayList<String> mGroupMemListBeanList = new ArrayList<>();
                // The adapter's map is the object built in initComponent, holding any toggles the
                // user made.
                Map<Integer, Boolean> groupIdMap = mProjectMemAdapter.getHashMap();
                for (Map.Entry<Integer, Boolean> entry : groupIdMap.entrySet()) {
                    if (entry.getValue()) {
                        for (int i = 0; i < groupMemList.size(); i++) {
                            // Keys are positions in groupMemList after the exclusion, so index i
                            // maps back to its member. For example, members [5, 9] with map {0:
                            // false, 1: true} collect ["9"].
                            if (entry.getKey() == i) {
                                String mClientId = String.valueOf(groupMemList.get(i).getClientId());
                                mGroupMemListBeanList.add(mClientId);
                            }
                        }
                    }
                }
                //回传选中的成员
                if (mGroupMemListBeanList != null && mGroupMemListBeanList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("mGroupMemListBeanList", mGroupMemListBeanList);
                    setResult(CreateRemarkFloorActivity.RESULT_SHARE_MEMBER, intent);
                    // The screen is closed through ActivityStack after the result is set, so the
                    // caller receives the intent.
                    ActivityStack.getInstance().finishActivity();
                } else {
                    ToastUtils.showShort("请选择共享人");
                }
                break;
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // Without the group cached under "groupID_" + groupId, the list is empty.
        GroupMemberListResultBean.ResultObjectBean.GroupListBean mGroupListBean = (GroupMemberListResultBean.ResultObjectBean.GroupListBean) ACache.get(this).getAsObject("groupID_" + groupId);
        // A missing cache entry becomes an empty list, which takes the empty-state branch below.
        groupMemList = mGroupListBean == null ? new ArrayList<GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean>() : mGroupListBean.getGroupMemList();
        if (groupMemList.size() > 0) {
            llyt_selecter_shared.setVisibility(View.VISIBLE);
            btn_ok.setVisibility(View.VISIBLE);
            iv_data_empty.setVisibility(View.GONE);
            for (int i = 0; i < groupMemList.size(); i++) {
                // For example, client ids [5, 7, 9] with clientId "7" become [5, 9].
                if (String.valueOf(groupMemList.get(i).getClientId()).equals(clientId)) {
                    groupMemList.remove(i);
                }
            }
            //显示被选中的值
            HashMap<Integer, Boolean> mHashMap = new HashMap<>();
            for (int i = 0; i < groupMemList.size(); i++) {
                String clientId = String.valueOf(groupMemList.get(i).getClientId());
                // For example, with members [5, 9] and shared ids ["9"], the map is {0: false, 1:
                // true}, so only the second row starts checked.
                if (mSharedList.contains(clientId)) {
                    mHashMap.put(i, true);
                } else {
                    mHashMap.put(i, false);
                }
            }
            // Both the list and the map are passed by reference, so onClick reads the user's
            // toggles straight from this map.
            mProjectMemAdapter = new ProjectMemAdapter(this, groupMemList, mSharedList, mHashMap);
            lv_selecter_shared.setAdapter(mProjectMemAdapter);
            mProjectMemAdapter.notifyDataSetChanged();
        } else {
            // With no members, only the empty image shows and the confirm button is hidden.
            btn_ok.setVisibility(View.GONE);
            llyt_selecter_shared.setVisibility(View.GONE);
            iv_data_empty.setVisibility(View.VISIBLE);
        }
    }
}
