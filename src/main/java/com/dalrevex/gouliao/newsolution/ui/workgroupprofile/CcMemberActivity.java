/*
 * Shows a checkable list of a group's members and returns the ids of the ticked ones to the caller
 * as "addList". initBundle reads the caller's ids and selectorType, and initComponent sets the
 * texts and starts the member request. onResultSuccess passes the returned list to initData, which
 * drops the current member and the already-chosen ids, then installs a CcMemberAdapter. The OK
 * click reads that adapter's check map against mMemberList by position, so both fields must come
 * from the same load.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 更多成员选择界面
 *
 */

public class CcMemberActivity extends BaseExtActivity implements HttpRequestCallback, View.OnClickListener {
    @BindView(R.id.btn_member_more_ok)
    TextView btn_member_more_ok;
    @BindView(R.id.rlv_member)
    ListView rlv_member;
    @BindView(R.id.iv_data_empty)
    ImageView iv_data_empty;
    @BindView(R.id.tv_member_more_title)
    TextView tv_member_more_title;

    private CcMemberAdapter mCcMemberAdapter;
    private List<GroupMemberBean> mMemberList;
    private ProgressDialog mProgressDialog;
    /**
     * initData compares each of these ids with every member and removes matches before the list is
     * shown.
     */
    private ArrayList<String> clientIds; //已选成员
    private String groupId;
    private String clientId;
    /**
     * Only the value 1 replaces the title and button text in initComponent; any other value keeps
     * the layout's own text.
     */
    private int selectorType;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_more_selector);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // clientId is the member removed from the list as the current person; the other keys must
        // match what the starting screen puts in its bundle.
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        selectorType = bundle.getInt("selectorType");
        clientIds = bundle.getStringArrayList("clientIds");
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_member_more_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_member_more_ok:
                // Without loaded members, for example after a failed request or an empty response,
                // the tap does nothing and the screen stays open.
                if (mMemberList != null && mMemberList.size() > 0) {
                    ArrayList<String> clientIdList = new ArrayList<>();
                    Map<Integer, Integer> checkMap = mCcMemberAdapter.getCheckMap();
                    // Scanning positions in the outer loop keeps returned ids in list order; with
                    // three members and map {0:1, 1:0, 2:1}, the ids of members 0 and 2 are
                    // returned.
                    for (int i = 0; i < mMemberList.size(); i++) {
                        for (Map.Entry<Integer, Integer> entry : checkMap.entrySet()) {
                            // The Integer value is unboxed before comparison, so 1 is the
                            // adapter's checked marker.
                            if (entry.getValue() == 1) {
                                int key = entry.getKey();
                                if (key == i) {
                                    String clientId = mMemberList.get(i).getClientId();
                                    clientIdList.add(clientId);
                                }
                            }
                        }
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("addList", clientIdList);
                    intent.putExtras(bundle);
                    // The caller gets RESULT_OK only through this path; leaving any other way
                    // returns no "addList".
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();

        if (selectorType == 1) {
            tv_member_more_title.setText("选择抄送人");
            btn_member_more_ok.setText("确定");
        }
        // The dialog must exist before getProjectMember shows it.
        mProgressDialog = new ProgressDialog(this);

        getProjectMember();
    }

    private void initData(List<GroupMemberBean> memberList) {
        if (memberList != null && memberList.size() > 0) {
            // The list is rebuilt only when the response has members, so an empty response keeps
            // any earlier mMemberList and adapter.
            mMemberList = new ArrayList<>();
            String mClientId;
            String rectifyId;
            int i, j;

            for (i = 0; i < memberList.size(); i++) {  // 过滤当前人
                mClientId = memberList.get(i).getClientId();
                if (mClientId.equals(clientId)) {
                    memberList.remove(i);
                }
            }

            for (i = 0; i < clientIds.size(); i++) {  // 过滤已选
                rectifyId = clientIds.get(i);
                if (memberList != null && memberList.size() > 0) {
                    for (j = 0; j < memberList.size(); j++) {
                        mClientId = memberList.get(j).getClientId();
                        if (mClientId.equals(rectifyId)) {
                            memberList.remove(j);
                        }
                    }
                }
            }

            // The adapter receives this same list object, so positions in its check map index
            // mMemberList directly.
            mMemberList.addAll(memberList);

            // Filtering can remove every member, in which case the empty image replaces the list.
            if (mMemberList != null && mMemberList.size() > 0) {
                rlv_member.setVisibility(View.VISIBLE);
                iv_data_empty.setVisibility(View.GONE);

                // A fresh adapter starts with every row unchecked, so a reload clears earlier
                // ticks.
                mCcMemberAdapter = new CcMemberAdapter(this, mMemberList);
                rlv_member.setAdapter(mCcMemberAdapter);
                mCcMemberAdapter.notifyDataSetChanged();
            } else {
                rlv_member.setVisibility(View.GONE);
                iv_data_empty.setVisibility(View.VISIBLE);
            }
        } else {
            rlv_member.setVisibility(View.GONE);
            iv_data_empty.setVisibility(View.VISIBLE);
        }
    }

    private void getProjectMember() {
        // The dialog is dismissed by whichever callback answers, success or failure.
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        GroupMemberBean mGroupMemberBean = new GroupMemberBean();
        mGroupMemberBean.setGroupID(groupId);
        // The action tag "成员" comes back in the callbacks, which only act when it matches.
        Rest.API.post("group/member/list/disorder", mGroupMemberBean, GroupMemberBean.class, "成员", this);
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        mProgressDialog.dismiss();
        GroupMemberBean mGroupMemberBean = (GroupMemberBean) obj;
        if ("成员".equals(action)) {
            // The members sit inside the response bean's result object rather than on the bean
            // itself.
            List<GroupMemberBean> memberList = mGroupMemberBean.getResultObject().getMemberList();
            initData(memberList);
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        mProgressDialog.dismiss();
        if ("成员".equals(action)) {
            // On failure the list is left as it was and the user only sees a toast.
            ToastUtils.showShort("请求失败,请稍后再试");
        }
    }
}
