/*
 * Shows every member of one group with their position and lets the user pick one to edit. onResume
 * posts group/member/list with groupId and the logged-in user's client id. The reply's top admin,
 * admin and member lists are joined in that order into mMembers, which the adapter reads. A row
 * tap passes that member's position and ids to InputPositionActivity. Returning here runs onResume
 * again, so an edited position shows once the list reloads.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位管理: an admin's list of every member of the group (top admin, admins, members) with their
 * position; tapping one opens InputPositionActivity for that member (extras mPosition, memberId,
 * clientId, groupId). Reloads when it comes back. Extra: "groupId".
 */
public class PositionManagementActivity extends BaseExtActivity implements HttpRequestCallback {

    private ListView mLvMember;
    private String groupId;
    /**
     * The same list object the adapter was built on, so click positions index straight into it.
     */
    private final List<GroupMemberBean> mMembers = new ArrayList<>();
    private MemberAdapter mAdapter;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_position_management);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        groupId = bundle.getString("groupId");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mLvMember = (ListView) findViewById(R.id.lv_member);
        mAdapter = new MemberAdapter();
        mLvMember.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mLvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This index lines up with the adapter's rows only while the ListView has no
                // header views.
                GroupMemberBean member = mMembers.get(position);
                Intent intent = new Intent(PositionManagementActivity.this, InputPositionActivity.class);
                intent.putExtra("mPosition", member.getPosition());
                intent.putExtra("memberId", member.getGroupMemberID());
                // The client id sent is the logged-in user's, not the tapped member's; the member
                // is named by memberId.
                intent.putExtra("clientId", String.valueOf(getUser_2().getClientId()));
                intent.putExtra("groupId", groupId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        GroupMemberBean mGroupMemberBean = new GroupMemberBean();
        mGroupMemberBean.setGroupID(groupId);
        mGroupMemberBean.setClientID(String.valueOf(getUser_2().getClientId()));
        // Posting from onResume loads the list on first show and again after each return from
        // InputPositionActivity.
        Rest.API.post("group/member/list", mGroupMemberBean, GroupMemberBean.class, "成员", this);
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        if ("成员".equals(action)) {
            GroupMemberBean result = ((GroupMemberBean) obj).getResultObject();
            mMembers.clear();
            // The array order sets the row order: top admin, then admins, then members; a null
            // list is skipped. For example, lists of 1, 2 and 5 give 8 rows, with the top admin at
            // row 0.
            for (List<GroupMemberBean> list : new List[]{result.getTopAdminList(), result.getAdminList(), result.getMemberList()}) {
                if (list != null) {
                    mMembers.addAll(list);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(int code, String msg, String action) {
        // Every failure shows the same member-load message, and mMembers keeps whatever rows it
        // had before.
        ToastUtils.showShort("获取成员信息失败");
    }

    private class MemberAdapter extends ArrayAdapter<GroupMemberBean> {
        MemberAdapter() {
            super(PositionManagementActivity.this, R.layout.item_member, mMembers);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_member, parent, false);
            GroupMemberBean member = getItem(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(member.getUserName());
            // A null or empty position shows "未设置职位" instead of a blank line.
            String memberPosition = member.getPosition();
            ((TextView) view.findViewById(R.id.tv_position)).setText(
                    memberPosition == null || memberPosition.isEmpty() ? "未设置职位" : memberPosition);
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(member.getImg()), (ImageView) view.findViewById(R.id.civ_avatar),
                    ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
            return view;
        }
    }
}
