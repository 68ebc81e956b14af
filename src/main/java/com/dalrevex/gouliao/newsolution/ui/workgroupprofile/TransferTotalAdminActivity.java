/*
 * Lets the current top admin pick another group member and hand the role over. asyncRetrive loads
 * group/member/list behind a progress view. The reply's admin and member lists, minus the caller's
 * own mClientId, fill mCandidates, which backs the adapter. A row tap opens a confirm dialog, and
 * OK posts group/admin/forward with the chosen member's client id. On success the result code is
 * picked from the calling activity and the screen finishes. Both replies arrive through one
 * callback, told apart by the labels "成员" and "转让".
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.content.ComponentName;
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
import com.dalrevex.gouliao.common.beans.AdminBean;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;

import java.util.ArrayList;
import java.util.List;

/**
 * 转让总管理员: lists the other members of the group (admins first) and hands the top admin role to
 * the one picked, after a confirm dialog, through group/admin/forward. Extras: "groupId" and
 * "mClientId" (a String). The result code tells the caller what comes next: the profile screen
 * (request EXITPROJECT, 300) quits the group once the role is handed on; AdminSetActivity (and the
 * description screen that forwards its result) reloads on 100.
 */
public class TransferTotalAdminActivity extends BaseExtActivity implements HttpRequestCallback {

    /**
     * Package-private, so screens in this package can compare their result codes against these
     * constants.
     */
    static final int RESULT_TRANSFERRED = 100;
    static final int RESULT_TRANSFERRED_QUIT = 300;

    private ListView mLvMember;
    private TextView mTvEmpty;
    private String groupId;
    /**
     * Kept as the String read from the extras, because addOthers compares it with equals against
     * each member's client id string.
     */
    private String mClientId;
    private final List<GroupMemberBean> mCandidates = new ArrayList<>();
    private MemberAdapter mAdapter;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer_total_admin);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        groupId = bundle.getString("groupId");
        mClientId = bundle.getString("mClientId");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mLvMember = (ListView) findViewById(R.id.lv_member);
        mTvEmpty = (TextView) findViewById(R.id.tv_no_member);
        mAdapter = new MemberAdapter();
        mLvMember.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mLvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                confirm(mCandidates.get(position));
            }
        });
    }

    @Override
    protected void asyncRetrive() {
        // The progress view is shown before the request and hidden at the top of both callbacks,
        // so it closes on success and on failure alike.
        baseShowProgress(getString(R.string.loading), true);
        GroupMemberBean mGroupMemberBean = new GroupMemberBean();
        mGroupMemberBean.setGroupID(groupId);
        mGroupMemberBean.setClientID(mClientId);
        Rest.API.post("group/member/list", mGroupMemberBean, GroupMemberBean.class, "成员", this);
    }

    private void confirm(final GroupMemberBean member) {
        final InputDialog dialog = new InputDialog(this, R.layout.dialog_has_prompt);
        // show() comes first because a Dialog builds its content view on first show; looking views
        // up before that can return null.
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tv_prompt_context)).setText("确定将总管理员转让给" + member.getUserName() + "?");
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request goes out; the progress view shown by
                // transfer then covers the wait.
                dialog.dismiss();
                transfer(member.getClientId());
            }
        });
    }

    private void transfer(String forwardClientId) {
        baseShowProgress(getString(R.string.loading), false);
        AdminBean mAdminBean = new AdminBean();
        // mClientId is the requester, who holds the role now; forwardClientID names the member who
        // is to receive it.
        mAdminBean.setClientID(mClientId);
        mAdminBean.setGroupID(groupId);
        mAdminBean.setForwardClientID(forwardClientId);
        Rest.API.post("group/admin/forward", mAdminBean, AdminBean.class, "转让", this);
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        baseHideProgress();
        if ("成员".equals(action)) {
            GroupMemberBean result = ((GroupMemberBean) obj).getResultObject();
            mCandidates.clear();
            // Only the admin and member lists are read, in that order, and addOthers drops the
            // caller. For example, admins [A, self] and members [B] give the candidates [A, B].
            addOthers(result.getAdminList());
            addOthers(result.getMemberList());
            mAdapter.notifyDataSetChanged();
            mTvEmpty.setVisibility(mCandidates.isEmpty() ? View.VISIBLE : View.GONE);
        } else if ("转让".equals(action)) {
            ToastUtils.showShort("转让成功");
            ComponentName caller = getCallingActivity();
            // getCallingActivity is non-null only when this screen was started for a result. The
            // quit code goes back only when that caller is WorkGroupProfileActivity; any other
            // caller gets 100.
            boolean quitAfter = caller != null && WorkGroupProfileActivity.class.getName().equals(caller.getClassName());
            setResult(quitAfter ? RESULT_TRANSFERRED_QUIT : RESULT_TRANSFERRED);
            finish();
        }
    }

    private void addOthers(List<GroupMemberBean> members) {
        if (members == null) {
            return;
        }
        for (GroupMemberBean member : members) {
            // The caller is recognised by comparing client id strings; the other members keep the
            // server's order.
            if (!member.getClientId().equals(mClientId)) {
                mCandidates.add(member);
            }
        }
    }

    @Override
    public void onFailed(int code, String msg, String action) {
        baseHideProgress();
        // A list failure shows a fixed message. A transfer failure shows the server's msg and
        // leaves the screen open, so another member can be chosen.
        ToastUtils.showShort("成员".equals(action) ? "获取成员信息失败" : msg);
    }

    private class MemberAdapter extends ArrayAdapter<GroupMemberBean> {
        MemberAdapter() {
            super(TransferTotalAdminActivity.this, R.layout.item_member, mCandidates);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_member, parent, false);
            // The second line shows "管理员" for adminLevel 10, and the member's position for any
            // other level or a null level.
            GroupMemberBean member = getItem(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(member.getUserName());
            ((TextView) view.findViewById(R.id.tv_position)).setText(
                    member.getAdminLevel() != null && member.getAdminLevel() == 10 ? "管理员" : member.getPosition());
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(member.getImg()), (ImageView) view.findViewById(R.id.civ_avatar),
                    ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
            return view;
        }
    }
}
