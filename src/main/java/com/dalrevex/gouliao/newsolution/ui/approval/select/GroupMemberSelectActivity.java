/*
 * Base class for the member pickers. It loads one group's members from the
 * group/member/list/disorder endpoint, converts them to LoginUser ClientEntity rows and shows them
 * without the filtered ids. initBundle finds the list views and reads the group id and display
 * filter. initComponent adds the user's own id to the filter and sets an empty adapter.
 * asyncRetrive then posts the request, and its success or failure arrives in the
 * HttpRequestCallback methods.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.select;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;

import java.util.ArrayList;
import java.util.List;

/**
 * The part the member pickers share (审批人 ApproverSelectActivity, 抄送人/共享人
 * CarbonCopySelectActivity): the members of the group in extra groupId as LoginUser ClientEntity
 * rows (item_approval_member), without the user and the ids in mFilterIds. Subclasses give the
 * layout (with lv_member and iv_data_empty), bind the row's check box and handle taps.
 */
public abstract class GroupMemberSelectActivity extends BaseExtActivity implements HttpRequestCallback {

    public static final String EXTRA_FILTER_DISPLAY_PERSON = "EXTRA_FILTER_DISPLAY_PERSON";
    /**
     * Action tag sent with the request and checked in both callbacks, so only this request's
     * results are handled.
     */
    private static final String ACTION_MEMBER = "成员";

    protected ListView mLvMember;
    protected ImageView mIvDataEmpty;

    protected String mGroupId;
    /** Client ids not offered. */
    protected final ArrayList<String> mFilterIds = new ArrayList<>();
    /**
     * Starts with an empty list from initComponent and is replaced wholesale on each successful
     * load.
     */
    protected BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mMemberAdapter;

    /** Binds the row's check box (cb_member_select) for one member. */
    protected abstract void bindCheckBox(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item);

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        // Looked up before the null-bundle check, so the views are found only if the subclass
        // layout was already set by setRootView.
        mLvMember = (ListView) findViewById(R.id.lv_member);
        mIvDataEmpty = (ImageView) findViewById(R.id.iv_data_empty);
        super.initBundle(bundle);
        if (bundle == null) {
            // A missing bundle stops the screen; a missing filter extra only leaves mFilterIds
            // without those ids.
            throw new IllegalArgumentException("Bundle is null");
        }
        mGroupId = bundle.getString("groupId");
        ArrayList<String> filterIds = bundle.getStringArrayList(EXTRA_FILTER_DISPLAY_PERSON);
        if (filterIds != null) {
            mFilterIds.addAll(filterIds);
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The user's own id is added as a string so toClients can compare it with the members'
        // string client ids, which leaves the user out of the list.
        mFilterIds.add(String.valueOf(getUser_2().getClientId()));
        mMemberAdapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(this, R.layout.item_approval_member) {
            @Override
            public void convert(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
                helper.setText(R.id.tv_member_name, item.getUserName());
                bindCheckBox(helper, item);
                CircleImageView ivAvatar = (CircleImageView) helper.getView(R.id.civ_member_avatar);
                // The avatar URL goes through ImageSizeConvertHelper, and the default-avatar and
                // loading drawables are passed in the rounded image options.
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()), ivAvatar,
                        ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
            }
        };
        // Starts with an empty list, so the adapter has data before the first response arrives.
        mMemberAdapter.setDatas(new ArrayList<LoginUser.ResultObjectEntity.ClientEntity>());
        mLvMember.setAdapter(mMemberAdapter);
    }

    @Override
    protected void asyncRetrive() {
        // The progress dialog can be cancelled, and both callbacks hide it.
        baseShowProgress(getString(R.string.loading), true);
        GroupMemberBean request = new GroupMemberBean();
        request.setGroupID(mGroupId);
        Rest.API.post("group/member/list/disorder", request, GroupMemberBean.class, ACTION_MEMBER, this);
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        baseHideProgress();
        if (ACTION_MEMBER.equals(action)) {
            List<LoginUser.ResultObjectEntity.ClientEntity> members =
                    toClients(((GroupMemberBean) obj).getResultObject().getMemberList(), mFilterIds);
            mMemberAdapter.setDatas(members);
            mMemberAdapter.notifyDataSetChanged();
            // The empty image and the list swap visibility on each load, so a group with no
            // members left after filtering shows the image.
            mIvDataEmpty.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
            mLvMember.setVisibility(members.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        baseHideProgress();
        if (ACTION_MEMBER.equals(action)) {
            // On failure the empty image is shown and the list keeps whatever it held before.
            baseShowMessage("请求失败,请稍后再试");
            mIvDataEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The group's members as the ClientEntity the approval screens carry, leaving out the ids in
     * filterIds.
     */
    public static ArrayList<LoginUser.ResultObjectEntity.ClientEntity> toClients(List<GroupMemberBean> memberList, List<String> filterIds) {
        ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clients = new ArrayList<>();
        // A null member list gives an empty list, not null.
        if (memberList == null) {
            return clients;
        }
        for (GroupMemberBean member : memberList) {
            // Members without a client id or with a filtered id are skipped; for example, ids "5",
            // "7", "9" with filter ["7"] give two clients, 5 and 9.
            if (member.getClientId() == null || filterIds.contains(member.getClientId())) {
                continue;
            }
            LoginUser.ResultObjectEntity.ClientEntity client = new LoginUser.ResultObjectEntity.ClientEntity();
            // Client ids are parsed as int, so a non-numeric id throws NumberFormatException and
            // ends the conversion.
            client.setClientId(Integer.parseInt(member.getClientId()));
            client.setUserName(member.getUserName());
            client.setImg(member.getImg());
            clients.add(client);
        }
        return clients;
    }
}
