package com.dalrevex.gouliao.newsolution.ui.approval.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
 * 选择审批人: one member of the group, picked with a tap and returned as the Serializable
 * EXTRA_SELECT_PERSON (LoginUser ClientEntity). The user and the ids in EXTRA_FILTER_DISPLAY_PERSON
 * (chosen CC members) and extra_trans_filter_id (former approvers, when forwarding) are not offered.
 */
public class ApproverSelectActivity extends BaseExtActivity implements HttpRequestCallback {

    public static final String EXTRA_FILTER_DISPLAY_PERSON = "EXTRA_FILTER_DISPLAY_PERSON";
    public static final String EXTRA_TRANS_FILTER_ID = "extra_trans_filter_id";
    public static final String EXTRA_SELECT_PERSON = "EXTRA_SELECT_PERSON";
    private static final String ACTION_MEMBER = "审批人";

    ListView mLvMember;
    ImageView mIvDataEmpty;

    private String mGroupId;
    private final ArrayList<String> mFilterIds = new ArrayList<>();
    private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mMemberAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approver_select);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        mLvMember = (ListView) findViewById(R.id.lv_member);
        mIvDataEmpty = (ImageView) findViewById(R.id.iv_data_empty);
        super.initBundle(bundle);
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        mGroupId = bundle.getString("groupId");
        ArrayList<String> ccIds = bundle.getStringArrayList(EXTRA_FILTER_DISPLAY_PERSON);
        if (ccIds != null) {
            mFilterIds.addAll(ccIds);
        }
        ArrayList<String> formerIds = bundle.getStringArrayList(EXTRA_TRANS_FILTER_ID);
        if (formerIds != null) {
            mFilterIds.addAll(formerIds);
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mFilterIds.add(String.valueOf(getUser_2().getClientId()));
        mMemberAdapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(this, R.layout.item_approval_member) {
            @Override
            public void convert(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
                helper.setText(R.id.tv_member_name, item.getUserName());
                helper.getView(R.id.cb_member_select).setVisibility(View.GONE);
                CircleImageView ivAvatar = (CircleImageView) helper.getView(R.id.civ_member_avatar);
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()), ivAvatar,
                        ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
            }
        };
        mMemberAdapter.setDatas(new ArrayList<LoginUser.ResultObjectEntity.ClientEntity>());
        mLvMember.setAdapter(mMemberAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mLvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(EXTRA_SELECT_PERSON, mMemberAdapter.getItem(position));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void asyncRetrive() {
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
            mIvDataEmpty.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
            mLvMember.setVisibility(members.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        baseHideProgress();
        if (ACTION_MEMBER.equals(action)) {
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
        if (memberList == null) {
            return clients;
        }
        for (GroupMemberBean member : memberList) {
            if (member.getClientId() == null || filterIds.contains(member.getClientId())) {
                continue;
            }
            LoginUser.ResultObjectEntity.ClientEntity client = new LoginUser.ResultObjectEntity.ClientEntity();
            client.setClientId(Integer.parseInt(member.getClientId()));
            client.setUserName(member.getUserName());
            client.setImg(member.getImg());
            clients.add(client);
        }
        return clients;
    }
}
