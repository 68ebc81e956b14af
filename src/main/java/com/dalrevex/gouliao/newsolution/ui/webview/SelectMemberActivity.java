/*
 * Shows the members of one group and returns the user's choice to the calling screen through
 * setResult. initBundle reads title, type, groupId and removeIDList. initComponent relies on title
 * and type, so initBundle must run first. It then prepares the list and posts a member request
 * tagged "成员". onResultSuccess drops every member whose client id is in removeIDList. When type is
 * "only", a tap on a row returns that one id under "selectIDs" and the submit button stays hidden.
 * For any other type, checked rows are returned under "selectIDsList" when the user presses
 * submit.
 */
package com.dalrevex.gouliao.newsolution.ui.webview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

/**
 * 选择项目成员
 */

public class SelectMemberActivity extends BaseExtActivity implements View.OnClickListener, HttpRequestCallback {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.rlv_rectify_member)
    RecyclerView rlv_rectify_member;
    @BindView(R.id.iv_data_empty)
    ImageView iv_data_empty;

    /**
     * 标题
     **/
    private String title;
    /**
     * "only" selects single-pick mode and any other value selects multi-pick mode. This extra must
     * be present, because initComponent calls equals on it.
     */
    private String type;
    /**
     * 当前用户id
     **/
    private String clientId;
    /**
     * Sent as the group id in the member request.
     */
    private String groupId;
    /**
     * Client ids to leave out of the list. It must be non-null by the time a successful response
     * arrives, because contains is called on it for every member.
     */
    private ArrayList<String> removeIDList;
    /**
     * Filtered members. The same list object is passed to whichever adapter is built, so a row
     * position also indexes this list.
     */
    private List<GroupMemberBean> mMemberList = new ArrayList<>();

    /**
     * Assigned only in multi-pick mode after a non-empty successful load. Submit reads the checked
     * ids from it.
     */
    private MultipleMemberAdapter multipleMemberAdapter;

    private ProgressDialog mProgressDialog;

    @Override
    public void initListener() {
        super.initListener();

        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_submit:
                //提交
                if (mMemberList != null && mMemberList.size() > 0) {

                    // The submit button is hidden in "only" mode, so this branch is reached only
                    // in multi-pick mode. There a non-empty mMemberList means the multi adapter
                    // has already been created.
                    ArrayList<String> memberList = multipleMemberAdapter.getMemberList();
                    if (memberList != null && memberList.size() > 0) {

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        bundle.putStringArrayList("selectIDsList", memberList);
                        intent.putExtras(bundle);
                        //返回
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Nothing is checked. The screen stays open and the prompt reuses the
                        // title passed in by the caller.
                        ToastUtils.showShort("请选择" + title);
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rectify_member);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        title = bundle.getString("title");
        type = bundle.getString("type");
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");

        removeIDList = bundle.getStringArrayList("removeIDList");

    }

    @Override
    public void initComponent() {
        super.initComponent();
        tv_title.setText(title);


        // The button is shown only when the user must confirm several choices. A single pick
        // returns straight from the row tap.
        if (type.equals("only")) {
            btn_submit.setVisibility(View.GONE);
        } else {
            btn_submit.setVisibility(View.VISIBLE);
        }

        mProgressDialog = new ProgressDialog(this);

        //设置Adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlv_rectify_member.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_rectify_member.setHasFixedSize(true);
        //设置item动画
        rlv_rectify_member.setItemAnimator(new DefaultItemAnimator());

        //获取项目成员
        getProjectMember();
    }

    /**
     * 获取项目成员
     */
    private void getProjectMember() {
        // The progress dialog is dismissed in both callbacks, whatever the outcome.
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        GroupMemberBean mGroupMemberBean = new GroupMemberBean();
        mGroupMemberBean.setGroupID(groupId);
        // The tag "成员" routes the response back into onResultSuccess or onFailed, and the body is
        // parsed as a GroupMemberBean.
        Rest.API.post("group/member/list/disorder", mGroupMemberBean, GroupMemberBean.class, "成员", this);

    }

    @Override
    public void onResultSuccess(Object obj, String tag) {
        mProgressDialog.dismiss();

        GroupMemberBean mGroupMemberBean = (GroupMemberBean) obj;
        if ("成员".equals(tag)) {
            // This assumes the result object is present. A null or empty member list falls through
            // to the empty-state branch.
            List<GroupMemberBean> memberList = mGroupMemberBean.getResultObject().getMemberList();
            if (memberList != null && memberList.size() > 0) {

                // Example: members with client ids A, B and C, with removeIDList holding B, leave
                // A and C in mMemberList, at positions 0 and 1.
                for (GroupMemberBean groupMemberBean : memberList) {
                    String clientId = groupMemberBean.getClientId();
                    boolean contains = removeIDList.contains(clientId);
                    if (!contains) {
                        mMemberList.add(groupMemberBean);
                    }
                }
                //联系人List
                if (mMemberList != null && mMemberList.size() > 0) {
                    rlv_rectify_member.setVisibility(View.VISIBLE);
                    iv_data_empty.setVisibility(View.GONE);
                    if (type.equals("only")) {
                        SingleMemberAdapter singleMemberAdapter = new SingleMemberAdapter(SelectMemberActivity.this, mMemberList);
                        rlv_rectify_member.setAdapter(singleMemberAdapter);
                        singleMemberAdapter.notifyDataSetChanged();

                        //点击事件
                        singleMemberAdapter.setOnItemClickListener(new SingleMemberAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClickListener(View view, int position) {
                                // The position comes from the row tag, and it indexes the same
                                // list the adapter renders.
                                GroupMemberBean groupMemberBean = mMemberList.get(position);
                                String selectIDs = groupMemberBean.getClientId();

                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", type);
                                bundle.putString("selectIDs", selectIDs);
                                intent.putExtras(bundle);
                                //返回
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    } else {
                        multipleMemberAdapter = new MultipleMemberAdapter(SelectMemberActivity.this, mMemberList);
                        rlv_rectify_member.setAdapter(multipleMemberAdapter);
                        multipleMemberAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Every member was filtered out.
                    rlv_rectify_member.setVisibility(View.GONE);
                    iv_data_empty.setVisibility(View.VISIBLE);
                }
            } else {
                // The server returned no members.
                rlv_rectify_member.setVisibility(View.GONE);
                iv_data_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailed(int code, String msg, String tag) {
        mProgressDialog.dismiss();

        if ("成员".equals(tag)) {
            // Only requests with this screen's tag show the failure toast.
            ToastUtils.showShort("请求失败,请稍后再试");
        }
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }
}
