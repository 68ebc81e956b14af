/*
 * onResume loads the requests by posting to path() + "list", and the reply refills mApplies, the
 * list the adapter was built on. A tap on agree or refuse in a row posts that one request through
 * answer(). On success a toast is shown and the whole list is loaded again. Every request reports
 * to the one HttpRequestCallback, and the replies are told apart by the action label each post was
 * given: "列表", "同意" or "拒绝".
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.AdminBean;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.hyphenate.easeui.bean.BaseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 申请列表: the pending requests of one work group for an admin to agree to or refuse. Opened from
 * the group messages (MessageJumpHelper) with extras "groupId", "mClientId" (int) and "type": "0"
 * join requests (group/apply/member/...), "1" requests to become an admin or the top admin
 * (group/apply/adminlevel/...), "2" requests for a section permission (group/apply/permission/list,
 * group/apply/premission/agree|disagree). Each row answers on its own; the list reloads after.
 */
public class GroupApplyListActivity extends BaseExtActivity implements HttpRequestCallback {

    /**
     * Indexed by the request's permissionType; index 0 and values out of range give no name. For
     * example, 2 reads "申请质量与安全权限", while 0 or 7 reads "申请权限".
     */
    private static final String[] PERMISSION_NAMES = {"", "工程进度", "质量与安全", "公告"};

    /** One request: the applicant (clientId, userName, img) and what is asked. */
    public static class ApplyBean extends GroupMemberBean {
        private String applyID;
        private Integer permissionType;
    }

    private ListView mLvApply;
    private TextView mTvEmpty;
    private String groupId;
    private int mClientId;
    private String type;
    /**
     * This is the same list object the adapter was given. It must be changed in place, then
     * followed by notifyDataSetChanged, and never replaced.
     */
    private final List<ApplyBean> mApplies = new ArrayList<>();
    private ApplyAdapter mAdapter;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_apply_list);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        groupId = bundle.getString("groupId");
        mClientId = bundle.getInt("mClientId");
        // A missing "type" falls back to "0", so the screen then lists join requests.
        type = bundle.getString("type", "0");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        ((TextView) findViewById(R.id.tv_title)).setText("0".equals(type) ? "入项目申请" : "1".equals(type) ? "管理员申请" : "权限申请");
        mLvApply = (ListView) findViewById(R.id.lv_apply);
        mTvEmpty = (TextView) findViewById(R.id.tv_no_apply);
        mAdapter = new ApplyAdapter();
        mLvApply.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on each resume, not only once, keeps the list current whenever the screen comes
        // back to the front.
        loadApplies();
    }

    private String path() {
        // Any type other than "0" or "1" takes the permission path. For example, "2" lists from
        // group/apply/permission/list.
        return "0".equals(type) ? "group/apply/member/" : "1".equals(type) ? "group/apply/adminlevel/" : "group/apply/permission/";
    }

    private void loadApplies() {
        AdminBean mAdminBean = new AdminBean();
        mAdminBean.setClientID(String.valueOf(mClientId));
        mAdminBean.setGroupID(groupId);
        Rest.API.post(path() + "list", mAdminBean, ApplyListResult.class, "列表", this);
    }

    private void answer(ApplyBean apply, boolean agree) {
        AdminBean mAdminBean = new AdminBean();
        mAdminBean.setClientID(String.valueOf(mClientId));
        mAdminBean.setGroupID(groupId);
        mAdminBean.setApplyID(apply.applyID);
        // Only this row's id is sent, so each tap answers exactly one request.
        mAdminBean.setApplyIDs(Collections.singletonList(apply.applyID));
        // the permission answers are served under the "premission" spelling
        String base = "2".equals(type) ? "group/apply/premission/" : path();
        Rest.API.post(base + (agree ? "agree" : "disagree"), mAdminBean, BaseBean.class, agree ? "同意" : "拒绝", this);
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        // The label given to Rest.API.post comes back as action. "列表" marks the list reply; the
        // other labels are answers.
        if ("列表".equals(action)) {
            mApplies.clear();
            ApplyListResult.ResultObject result = ((ApplyListResult) obj).resultObject;
            // A reply with no resultObject or applyList leaves the list empty, which shows the
            // empty text.
            if (result != null && result.applyList != null) {
                mApplies.addAll(result.applyList);
            }
            mAdapter.notifyDataSetChanged();
            mTvEmpty.setVisibility(mApplies.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            ToastUtils.showShort("同意".equals(action) ? "已同意" : "已拒绝");
            // After an answer the list is fetched again rather than the row being removed, so the
            // rows match what the server now holds.
            loadApplies();
        }
    }

    @Override
    public void onFailed(int code, String msg, String action) {
        // List and answer failures alike only show the server's message; the rows already shown
        // stay as they were.
        ToastUtils.showShort(msg);
    }

    /** The list reply with ApplyBean rows. */
    public static class ApplyListResult extends BaseBean {
        private ResultObject resultObject;

        public static class ResultObject {
            private List<ApplyBean> applyList;
        }
    }

    private String request(ApplyBean apply) {
        if ("0".equals(type)) {
            return "申请加入项目部";
        } else if ("1".equals(type)) {
            // For type "1", an adminLevel of 20 reads as the top-admin request; null or any other
            // level reads as the plain admin request.
            return apply.getAdminLevel() != null && apply.getAdminLevel() == 20 ? "申请成为总管理员" : "申请成为管理员";
        }
        int permission = apply.permissionType == null ? 0 : apply.permissionType;
        return "申请" + (permission > 0 && permission < PERMISSION_NAMES.length ? PERMISSION_NAMES[permission] : "") + "权限";
    }

    private class ApplyAdapter extends ArrayAdapter<ApplyBean> {
        ApplyAdapter() {
            super(GroupApplyListActivity.this, R.layout.item_group_apply, mApplies);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when offered. Both click listeners are set again on every
            // call, so a reused row answers for the request it now shows, not an earlier one.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_group_apply, parent, false);
            final ApplyBean apply = getItem(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(apply.getUserName());
            ((TextView) view.findViewById(R.id.tv_apply_content)).setText(request(apply));
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(apply.getImg()), (ImageView) view.findViewById(R.id.civ_avatar),
                    ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
            view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(apply, true);
                }
            });
            view.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(apply, false);
                }
            });
            return view;
        }
    }
}
