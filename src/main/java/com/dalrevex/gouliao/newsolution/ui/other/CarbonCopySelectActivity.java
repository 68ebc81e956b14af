package com.dalrevex.gouliao.newsolution.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.dalrevex.gouliao.newsolution.ui.approval.select.ApproverSelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks several members of a group (抄送人, 共享人). Extras: groupId; EXTRA_VIEW_TITLE and
 * EXTRA_VIEW_TIP (title and prompt); EXTRA_TRANS_MULTIPLE_PERSON, the current selection, which
 * starts checked; EXTRA_FILTER_DISPLAY_PERSON, ids not offered (the approver). The user is not
 * offered either. 确定 returns the checked members in list order as EXTRA_SELECT_MULTIPLE_PERSON.
 */
public class CarbonCopySelectActivity extends BaseExtActivity implements HttpRequestCallback {

    public static final String EXTRA_SELECT_MULTIPLE_PERSON = "EXTRA_SELECT_MULTIPLE_PERSON";
    private static final String ACTION_MEMBER = "抄送人";

    TextView mTvTitle;
    TextView mTvSelectTip;
    ListView mLvMember;
    ImageView mIvDataEmpty;

    private String mGroupId;
    private final ArrayList<String> mFilterIds = new ArrayList<>();
    /** Ids checked now. */
    private final ArrayList<String> mSelectedIds = new ArrayList<>();
    private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mMemberAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_carbon_copy_select);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSelectTip = (TextView) findViewById(R.id.tv_select_tip);
        mLvMember = (ListView) findViewById(R.id.lv_member);
        mIvDataEmpty = (ImageView) findViewById(R.id.iv_data_empty);
        super.initBundle(bundle);
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        mGroupId = bundle.getString("groupId");
        String title = bundle.getString("EXTRA_VIEW_TITLE");
        if (title != null) {
            mTvTitle.setText(title);
        }
        String tip = bundle.getString("EXTRA_VIEW_TIP");
        if (tip != null) {
            mTvSelectTip.setText(tip);
        }
        ArrayList<String> filterIds = bundle.getStringArrayList("EXTRA_FILTER_DISPLAY_PERSON");
        if (filterIds != null) {
            mFilterIds.addAll(filterIds);
        }
        @SuppressWarnings("unchecked")
        ArrayList<LoginUser.ResultObjectEntity.ClientEntity> selected =
                (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) bundle.getSerializable("EXTRA_TRANS_MULTIPLE_PERSON");
        if (selected != null) {
            for (LoginUser.ResultObjectEntity.ClientEntity client : selected) {
                mSelectedIds.add(String.valueOf(client.getClientId()));
            }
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
                CheckBox cbSelect = (CheckBox) helper.getView(R.id.cb_member_select);
                cbSelect.setVisibility(View.VISIBLE);
                cbSelect.setChecked(mSelectedIds.contains(String.valueOf(item.getClientId())));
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
                String clientId = String.valueOf(mMemberAdapter.getItem(position).getClientId());
                if (!mSelectedIds.remove(clientId)) {
                    mSelectedIds.add(clientId);
                }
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
            List<LoginUser.ResultObjectEntity.ClientEntity> members = ApproverSelectActivity.toClients(
                    ((GroupMemberBean) obj).getResultObject().getMemberList(), mFilterIds);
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
}
