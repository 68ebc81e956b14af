/*
 * Shows a group's members and offers invite, remove and position actions depending on the caller's
 * admin level. Each onResume posts a member-list request tagged "成员", so the list is refetched on
 * first display and again after returning from the screens this activity opens. The response fills
 * three areas: one header row for the first top admin, an admin RecyclerView and a member
 * RecyclerView, while groupAllList collects every returned member in that order. The invite action
 * turns groupAllList into clientIds and passes them on. Tapping the header opens either the
 * caller's own profile or a contact detail page for that admin.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.workgroupcreate.FullLinearLayout;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter.ProjectMemberAdapter;
import com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter.ProjectWorkMemberAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 群聊成员 - 项目组成员
 */

public class WorkGroupMemberActivity extends BaseExtActivity implements View.OnClickListener, HttpRequestCallback {
    @BindView(R.id.llyt_total_admin)
    LinearLayout llyt_total_admin;
    @BindView(R.id.relative_total_admin)
    RelativeLayout relative_total_admin;
    @BindView(R.id.im_admins)
    ImageView im_admins;
    @BindView(R.id.tv_total_admin)
    TextView tv_total_admin;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.linear_admin)
    LinearLayout linear_admin;
    @BindView(R.id.recycle_work_member)
    RecyclerView recycle_work_member;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.linear_member)
    LinearLayout linear_member;
    @BindView(R.id.recycle_member)
    RecyclerView recycle_member;
    @BindView(R.id.tv_add_member)
    TextView tvAddMember;
    @BindView(R.id.tv_delete_member)
    TextView tvDeleteMember;
    @BindView(R.id.tv_position_member)
    TextView tvPositionMember;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManagerTwo;
    /**
     * Rebuilt on each successful response: top admins first, then admins, then members.
     */
    private List<GroupMemberBean> groupAllList = new ArrayList<>();
    private ProjectWorkMemberAdapter mProjectWorkMemberAdapter;
    private ProjectMemberAdapter mProjectMemberAdapter;
    private HttpRequestCallback mHttpRequestCallback;
    private Context mContext;
    /**
     * mFriend is assigned only in onResultSuccess, and only when the top-admin list is non-empty;
     * it holds that first top admin's client ID as a String.
     */
    private String mGroupId, mFriend, imgHead;
    /**
     * The viewing user's ID. It is compared with member IDs to choose the header text colour and
     * which profile screen a header tap opens.
     */
    private int mClientId;
    private int adminLevel;
    /**
     * Client IDs passed to the selector screen when inviting; refilled from groupAllList on each
     * invite click.
     */
    private ArrayList<String> clientIds;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.qq_rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_member);
    }

    @Override
    public void initListener() {
        super.initListener();
        tvAddMember.setOnClickListener(this);
        tvDeleteMember.setOnClickListener(this);
        tvPositionMember.setOnClickListener(this);


        relative_total_admin.setOnClickListener(this);

    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // Bundle.getInt returns 0 for a missing key, so a caller that omits adminLevel gets level
        // 0, which hides both the remove and position buttons.
        mClientId = bundle.getInt("mClientId");
        mGroupId = bundle.getString("mGroupId");
        adminLevel = bundle.getInt("adminLevel");
    }

    @Override
    public void initComponent() {
        super.initComponent();

        mHttpRequestCallback = this;
        mContext = this;
        clientIds = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        recycle_member.setLayoutManager(layoutManager);
        layoutManagerTwo = new LinearLayoutManager(this);
        recycle_work_member.setLayoutManager(layoutManagerTwo);

        recycle_member.setLayoutManager(new FullLinearLayout(this, 0));
        recycle_member.setHasFixedSize(true);
        recycle_work_member.setLayoutManager(new FullLinearLayout(this, 0));
        recycle_work_member.setHasFixedSize(true);
        //稍后滚动到顶部并显示ScrollView
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                scroll_view.scrollTo(0, 0);
                scroll_view.setVisibility(View.VISIBLE);
            }
        }, 100);
        //管理员可同时行使邀请成员与职位管理功能
        if (adminLevel == 0) {
            tvDeleteMember.setVisibility(View.GONE);
            tvPositionMember.setVisibility(View.GONE);
        } else if (adminLevel == 10) {
            tvDeleteMember.setVisibility(View.GONE);
            tvPositionMember.setVisibility(View.VISIBLE);
        } else if (adminLevel == 20) {
            tvDeleteMember.setVisibility(View.VISIBLE);
            tvPositionMember.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the request in onResume rather than initComponent makes changes made on the
        // selector or position screens appear when the user comes back.
        GroupMemberBean mGroupMemberBean = new GroupMemberBean();
        mGroupMemberBean.setGroupID(mGroupId);
        mGroupMemberBean.setClientID(String.valueOf(getUser_2().getClientId()));
        // The action string must match the check in onResultSuccess, and the response is parsed as
        // a GroupMemberBean.
        Rest.API.post("group/member/list", mGroupMemberBean, GroupMemberBean.class, "成员", this);
    }

    /**
     * Fills clientIds with every loaded member's client ID. An empty groupAllList leaves it empty.
     */
    private void setGroupList() {
        // Clearing first means repeated invite taps do not accumulate duplicate IDs.
        clientIds.clear();
        if (groupAllList.size() > 0) {
            for (GroupMemberBean mGroupMemberBean : groupAllList) {
                clientIds.add(mGroupMemberBean.getClientId());
            }
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.relative_total_admin:
                // Parses mFriend as an int and compares it with the user's own ID: equal opens the
                // user's own profile screen, otherwise the contact detail screen receives both IDs
                // as Strings.
                if (mClientId == Integer.valueOf(mFriend)) {
                    bundle.putString("TITLE_TYPE", "个人资料");
                    IntentUtils.showActivity(mContext, CompleteInfoActivity.class, bundle);
                } else {
                    bundle.putString("clientID", String.valueOf(mClientId));
                    bundle.putString("friendID", mFriend);
                    IntentUtils.showActivity(mContext, NewContactDetailAty.class, bundle);
                }
                break;
            case R.id.tv_add_member:
                // Runs before clientIds goes into the bundle so the selector sees the latest list.
                // For example, a response with 1 top admin, 2 admins and 3 members yields 6 IDs.
                setGroupList();
                bundle.putString("EXTRA_TRANS_TYPE", "ADD_ITEM");
                bundle.putInt("EXTRA_TRANS_USER_ID", mClientId);
                bundle.putStringArrayList("clients", clientIds);
                bundle.putString("groupId", mGroupId);
                bundle.putInt("adminLevel", adminLevel);
                intent.setClass(mContext, SelectorPMemberActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_delete_member:
                // Removal passes no client list, only the user, the group and the admin level.
                bundle.putString("EXTRA_TRANS_TYPE", "REMOVE_ITEM");
                bundle.putInt("EXTRA_TRANS_USER_ID", mClientId);
                bundle.putString("groupId", mGroupId);
                bundle.putInt("adminLevel", adminLevel);
                intent.setClass(mContext, SelectorPMemberActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.tv_position_member:
                // Position management receives only the group ID.
                bundle.putString("groupId", mGroupId);
                intent.putExtras(bundle);
                intent.setClass(mContext, PositionManagementActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        // obj is cast before the action is checked, so every response handled here is treated as a
        // GroupMemberBean.
        GroupMemberBean mGroupMemberBean = (GroupMemberBean) obj;
        if ("成员".equals(action)) {
            // The three member lists sit inside the response's result object, not on the outer
            // bean.
            mGroupMemberBean = mGroupMemberBean.getResultObject();
            // Cleared so that a refetch from onResume replaces the previous contents instead of
            // appending to them.
            groupAllList.clear();
            List<GroupMemberBean> topAdminList = mGroupMemberBean.getTopAdminList();
            List<GroupMemberBean> adminList = mGroupMemberBean.getAdminList();
            List<GroupMemberBean> memberList = mGroupMemberBean.getMemberList();
            if (topAdminList != null) {
                groupAllList.addAll(topAdminList);
            }
            // Only the first top admin is shown in the header, although every top admin was added
            // to groupAllList above.
            if (topAdminList != null && topAdminList.size() > 0) {
                llyt_total_admin.setVisibility(View.VISIBLE);
                ImageLoaderHelper.loadImage(
                        ImageSizeConvertHelper.getAvatarImageUrl(topAdminList.get(0).getImg()),
                        im_admins,
                        ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading),
                        null
                );
                tv_total_admin.setText(topAdminList.get(0).getUserName());
                // getClientId returns a String, so the int user ID is turned into a String before
                // comparing; a match gives the user's own name a different colour.
                if (topAdminList.get(0).getClientId().equals(String.valueOf(mClientId))) {
                    tv_total_admin.setTextColor(getResources().getColor(R.color.text_add_team));
                } else {
                    tv_total_admin.setTextColor(getResources().getColor(R.color.praise_item_default));
                }
                tv_position.setText(topAdminList.get(0).getPosition());
                mFriend = topAdminList.get(0).getClientId();
                imgHead = topAdminList.get(0).getImg();
            } else {
                llyt_total_admin.setVisibility(View.GONE);
            }
            // A new adapter is built from each response's list, so the view shows that response's
            // data rather than updating an older list.
            if (adminList.size() > 0) {
                groupAllList.addAll(adminList);
                linear_admin.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                mProjectWorkMemberAdapter = new ProjectWorkMemberAdapter(mContext, adminList, mClientId);
                recycle_work_member.setAdapter(mProjectWorkMemberAdapter);
                mProjectWorkMemberAdapter.notifyDataSetChanged();
            } else {
                linear_admin.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
            }
            if (memberList.size() > 0) {
                groupAllList.addAll(memberList);
                linear_member.setVisibility(View.VISIBLE);
                mProjectMemberAdapter = new ProjectMemberAdapter(mContext, memberList, mClientId);
                recycle_member.setAdapter(mProjectMemberAdapter);
                mProjectMemberAdapter.notifyDataSetChanged();
            } else {
                linear_member.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        // Failures from any request only show the server message as a short toast; the previous
        // list stays on screen.
        ToastUtils.showShort(message);
    }
}
