/*
 * Shows a group's top admin and its ordinary admins, and lets the current user apply for either
 * rank, hand over the top-admin role, add admins or remove one. Group id, admin level and client
 * id come from the launch bundle. Each onResume posts a member-list request, and onResultSuccess
 * picks its branch from the action tag passed to Rest.API.post, rebuilding groupList, the buttons
 * shown for the user's level and the adapter. Apply and remove replies come back through the same
 * callback, and a successful remove calls onResume to reload. The adapter's delete icon opens a
 * confirm dialog that sends the remove request.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.AdminBean;
import com.dalrevex.gouliao.common.beans.GroupMemberBean;
import com.dalrevex.gouliao.common.beans.LimitsAddRemoveBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;

import java.util.ArrayList;
import java.util.List;

public class AdminSetActivity extends BaseExtActivity implements View.OnClickListener, HttpRequestCallback {

    @BindView(R.id.linear_admin)
    LinearLayout linearAdmin;
    @BindView(R.id.im_apply)
    ImageView imApply;
    @BindView(R.id.im_apply_for)
    ImageView imApplyFor;
    @BindView(R.id.im_admin_pic)
    ImageView imAdminPic;
    @BindView(R.id.tv_total_admin)
    TextView tvTotalAdmin;
    @BindView(R.id.im_transfe)
    ImageView imTransfe;
    @BindView(R.id.im_add_admin)
    ImageView imAddAdmin;
    @BindView(R.id.recycle_admin)
    RecyclerView recycleAdmin;
    @BindView(R.id.im_admin_apply)
    ImageView im_admin_apply;
    @BindView(R.id.im_admin_for)
    ImageView im_admin_for;
    private String groupId;
    /**
     * Compared with 0, 10 and 20 in onResultSuccess and in the adapter to choose which buttons and
     * icons show.
     */
    private int adminLevel;
    private int mClientId;
    private Context mContext;
    private HttpRequestCallback httpRequestCallback;

    /**
     * Holds the top-admin entries followed by the ordinary admins, rebuilt on every list reply.
     */
    private List<GroupMemberBean> groupList = new ArrayList<>();
    /**
     * Passed when starting the transfer or description screen for a result; onActivityResult
     * checks only the result code, not this value.
     */
    private int codeResult = 100;//请求码
    /**
     * Replaced with a new instance on every list reply.
     */
    private SetAdminAdapter mSetAdminAdapter;
    /**
     * Refilled from groupList each time add-admin is tapped and sent to the member screen as
     * "clients".
     */
    private ArrayList<String> clientIds;
    private LinearLayoutManager layoutManager;
    /**
     * Set by applyTotalAdmin so the success branch for the apply request knows which button pair
     * to switch.
     */
    private String type;


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer_admin);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // Bundle.getInt returns 0 for a missing key, so a missing adminLevel falls into the
        // level-0 branch.
        groupId = bundle.getString("groupId");
        adminLevel = bundle.getInt("adminLevel");
        mClientId = bundle.getInt("mClientId");
    }

    @Override
    public void initListener() {
        super.initListener();
        imApply.setOnClickListener(this);
        imTransfe.setOnClickListener(this);
        imAddAdmin.setOnClickListener(this);
        im_admin_apply.setOnClickListener(this);
    }


    @Override
    public void initComponent() {
        super.initComponent();
        httpRequestCallback = this;
        mContext = this;
        clientIds = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        recycleAdmin.setLayoutManager(layoutManager);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list whenever the screen comes back to the front, including
        // after the add-admin screen, which is started without a result.
        getSetAdmin();
    }

    private void getSetAdmin() {
        GroupMemberBean mGroupMemberBean = new GroupMemberBean();
        mGroupMemberBean.setGroupID(groupId);//圈子ID
        mGroupMemberBean.setClientID(String.valueOf(mClientId));//客户端ID
        // The action tag "设置管理员" routes both the reply in onResultSuccess and any failure in
        // onFailed, and the reply is parsed as a GroupMemberBean.
        Rest.API.post("group/member/list", mGroupMemberBean, GroupMemberBean.class, "设置管理员", this);
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        // A fresh bundle per click carries the extras to whichever screen the branch starts.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            //申请总管理员
            case R.id.im_apply:
                applyTotalAdmin("1");
                break;

            //转让总管
            case R.id.im_transfe:
                bundle.putString("groupId", groupId);
                bundle.putString("mClientId", String.valueOf(mClientId));
                // The Remember flag is keyed by group id and client id; while it is false,
                // GroupDescriptionActivity with LookDescType 4 opens instead of the transfer
                // screen.
                boolean isLookAllManagerDesc = Remember.getBoolean("LookDesc_allManager_" + groupId + "_" + String.valueOf(mClientId), false);
                if (isLookAllManagerDesc) {
                    // Started for a result so that a RESULT_TRANSFERRED reply triggers a reload.
                    IntentUtils.showActivityForResult(AdminSetActivity.this, TransferTotalAdminActivity.class, codeResult, bundle);
                } else {
                    bundle.putInt("LookDescType", 4);
                    IntentUtils.showActivityForResult(AdminSetActivity.this, GroupDescriptionActivity.class, codeResult, bundle);
                }

                break;
            case R.id.im_admin_apply:
                applyTotalAdmin("0");
                break;

            //添加管理员
            case R.id.im_add_admin:
                // Copies the current ids out of groupList; for example, a top admin "7" and admins
                // "8" and "9" give ["7","8","9"].
                setClientIDList();
                bundle.putString("EXTRA_TRANS_TYPE", "ADD_ADMIN");
                bundle.putInt("EXTRA_TRANS_USER_ID", mClientId);
                bundle.putStringArrayList("clients", clientIds);
                bundle.putString("groupId", groupId);

                boolean isLookManagerDesc = Remember.getBoolean("LookDesc_manager_" + groupId + "_" + String.valueOf(mClientId), false);

                if (isLookManagerDesc) {
                    // Started without a result, so the list refresh here relies on onResume.
                    IntentUtils.showActivity(AdminSetActivity.this, WorkGroupMemberManagerAty.class, bundle);
                } else {
                    bundle.putInt("LookDescType", 5);
                    IntentUtils.showActivity(AdminSetActivity.this, GroupDescriptionActivity.class, bundle);
                }

                break;
        }

    }

    private void setClientIDList() {
        clientIds.clear();
        if (groupList.size() > 0) {
            for (GroupMemberBean mGroupMemberBean : groupList) {
                clientIds.add(mGroupMemberBean.getClientId());
            }
        }

    }

    /**
     * 申请总管理员或管理员
     *
     * @param typeString "1" 为总管理，"0" 为管理员
     */
    private void applyTotalAdmin(String typeString) {
        // Kept in a field because the reply handled in onResultSuccess no longer has the argument.
        type = typeString;
        AdminBean mAdminBean = new AdminBean();
        mAdminBean.setClientID(String.valueOf(mClientId));
        mAdminBean.setGroupID(groupId);
        // "1" maps to level 20 and "0" to level 10, the same values adminLevel is compared with;
        // any other string leaves the bean's level unset.
        if ("1".equals(type)) {//总管理
            mAdminBean.setAdminLevel(20);

        } else if ("0".equals(type)) {//管理员
            mAdminBean.setAdminLevel(10);

        }
        // Replies with the action tag "管理", handled in both callbacks.
        Rest.API.post("group/admin/apply", mAdminBean, AdminBean.class, "管理", this);
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        if ("设置管理员".equals(action)) {
            // Clearing first stops groupList from piling up duplicates across repeated reloads.
            groupList.clear();
            GroupMemberBean mGroupMemberBean = (GroupMemberBean) obj;
            if (mGroupMemberBean != null && !"".equals(mGroupMemberBean)) {
                List<GroupMemberBean> topAdminList = mGroupMemberBean.getResultObject().getTopAdminList();
                List<GroupMemberBean> adminGroupList = mGroupMemberBean.getResultObject().getAdminList();
                // Only the first entry of topAdminList is shown as the top admin.
                boolean hasTopAdmin = topAdminList != null && topAdminList.size() > 0;
                if (hasTopAdmin) {
                    ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(topAdminList.get(0).getImg()), imAdminPic, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
                    tvTotalAdmin.setText(topAdminList.get(0).getUserName());
                    // Ids are compared as strings because getClientId returns a String while
                    // mClientId is an int; the current user's own name gets text_add_team.
                    if (topAdminList.get(0).getClientId().equals(String.valueOf(mClientId))) {
                        tvTotalAdmin.setTextColor(getResources().getColor(R.color.text_add_team));
                    } else {
                        tvTotalAdmin.setTextColor(getResources().getColor(R.color.praise_item_default));
                    }
                }
                // Top-admin entries go into groupList ahead of the admins, and setClientIDList
                // copies that order.
                if (topAdminList != null && topAdminList.size() > 0) {
                    groupList.addAll(topAdminList);
                }
                if (adminGroupList != null && adminGroupList.size() > 0) {
                    groupList.addAll(adminGroupList);
                }

                // Null when there is no top admin, which makes the level-20 comparison below
                // false.
                String clientId = hasTopAdmin ? topAdminList.get(0).getClientId() : null;
                // At level 0, im_admin_apply shows while AdminApplyStatus is 0, and im_admin_for
                // replaces it for any other status.
                if (adminLevel == 0) {
                    if (mGroupMemberBean.getResultObject().getAdminApplyStatus() == 0) {
                        im_admin_apply.setVisibility(View.VISIBLE);
                        im_admin_for.setVisibility(View.GONE);
                    } else {
                        im_admin_apply.setVisibility(View.GONE);
                        im_admin_for.setVisibility(View.VISIBLE);
                    }
                } else if (adminLevel == 10) {//管理员非总管
                    // Same switch as level 0, but driven by TopAdminApplyStatus and the
                    // imApply/imApplyFor pair.
                    if (mGroupMemberBean.getResultObject().getTopAdminApplyStatus() == 0) {
                        imApply.setVisibility(View.VISIBLE);
                        imApplyFor.setVisibility(View.GONE);
                    } else {
                        imApply.setVisibility(View.GONE);
                        imApplyFor.setVisibility(View.VISIBLE);
                    }
                } else if (adminLevel == 20) {//总管理
                    // Compares the logged-in user from getUser_2, not mClientId, with the listed
                    // top admin; only a match shows transfer and add-admin, and a mismatch shows
                    // im_admin_apply instead.
                    if (String.valueOf(getUser_2().getClientId()).equals(clientId)) {
                        imTransfe.setVisibility(View.VISIBLE);
                        imAddAdmin.setVisibility(View.VISIBLE);
                    } else {
                        imTransfe.setVisibility(View.GONE);
                        imAddAdmin.setVisibility(View.GONE);
                        im_admin_apply.setVisibility(View.VISIBLE);
                    }
                }
                if (adminGroupList != null && adminGroupList.size() > 0) {
                    // The adapter gets only adminGroupList, so the top admin never appears as a
                    // row; a null list simply yields zero rows.
                    mSetAdminAdapter = new SetAdminAdapter(AdminSetActivity.this, adminGroupList, adminLevel);
                } else {
                    mSetAdminAdapter = new SetAdminAdapter(AdminSetActivity.this, adminGroupList, adminLevel);
                }
                mSetAdminAdapter.notifyDataSetChanged();
                // Setting the new adapter makes the RecyclerView rebind every row from the fresh
                // list.
                recycleAdmin.setAdapter(mSetAdminAdapter);

            }
        } else if ("管理".equals(action)) {//管理员
            AdminBean mAdminBean = (AdminBean) obj;
            // Switches the pair that matches the requested level: "1" flips imApply to imApplyFor,
            // and "0" flips im_admin_apply to im_admin_for.
            if ("1".equals(type)) {
                imApply.setVisibility(View.GONE);
                imApplyFor.setVisibility(View.VISIBLE);
            } else if ("0".equals(type)) {
                im_admin_apply.setVisibility(View.GONE);
                im_admin_for.setVisibility(View.VISIBLE);
            }
            ToastUtils.showShort("申请成功");
        } else if ("删除".equals(action)) {
            // After a removal the toast shows, then onResume reruns getSetAdmin so the removed
            // admin drops out of the list.
            ToastUtils.showShort("删除成功");
            onResume();
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        // Failures of the list, apply and delete calls toast the server message.
        if ("设置管理员".equals(action)) {
            ToastUtils.showShort(message);
        } else if ("管理".equals(action)) {
            ToastUtils.showShort(message);
        } else if ("删除".equals(action)) {
            ToastUtils.showShort(message);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_TRANSFERRED triggers a reload, whatever request started it.
        if (resultCode == TransferTotalAdminActivity.RESULT_TRANSFERRED) {
            onResume();
        }
    }

    /**
     * Rows for the ordinary admins, each with an avatar, a name and a delete icon; it keeps its
     * own copy of adminLevel taken when it is built.
     */
    class SetAdminAdapter extends RecyclerView.Adapter<SetAdminAdapter.ViewHolder> {


        private LayoutInflater inflater;
        private List<GroupMemberBean> adminList;
        private Context mContext;
        private int adminLevel;


        public SetAdminAdapter(Context context, List<GroupMemberBean> adminList, int adminLevel) {
            this.mContext = context;
            inflater = LayoutInflater.from(mContext);
            this.adminList = adminList;
            this.adminLevel = adminLevel;

        }

        @Override
        public SetAdminAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView attaches rows itself.
            View convertView = inflater.inflate(R.layout.item_admin, parent, false);
            ViewHolder mv = new ViewHolder(convertView);

            return mv;
        }

        @Override
        public void onBindViewHolder(final SetAdminAdapter.ViewHolder holder, int position) {


            final GroupMemberBean groupMemberBean = adminList.get(position);
            if (groupMemberBean != null && !"".equals(groupMemberBean)) {
                // Only the launch adminLevel decides this, so any level-20 user sees the delete
                // icon, whatever the top-admin check in onResultSuccess found.
                if (adminLevel == 20) {
                    holder.im_transfe_delete.setVisibility(View.VISIBLE);
                } else {
                    holder.im_transfe_delete.setVisibility(View.GONE);
                }
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(groupMemberBean.getImg()), holder.im_admin, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
                holder.tv_admin.setText(groupMemberBean.getUserName());

                String friendID = groupMemberBean.getClientId();
                String clientId = String.valueOf(mClientId);
                // Highlights the current user's own row, the same way the top-admin name is
                // coloured.
                if (clientId.equals(friendID)) {
                    holder.tv_admin.setTextColor(mContext.getResources().getColor(R.color.text_add_team));
                } else {
                    holder.tv_admin.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
                }
                // Reset on every bind so that a recycled holder deletes the member now at its
                // position, through the captured final groupMemberBean.
                holder.im_transfe_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialogDelete(groupMemberBean);
                    }
                });

            }


        }


        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return adminList == null ? 0 : adminList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_admin;
            ImageView im_admin;
            ImageView im_transfe_delete;

            public ViewHolder(View itemView) {
                super(itemView);

                // The lookups are cached once per holder so binding does not search the row's
                // views again.
                tv_admin = (TextView) itemView.findViewById(R.id.tv_admin);
                im_admin = (ImageView) itemView.findViewById(R.id.im_admin);
                im_transfe_delete = (ImageView) itemView.findViewById(R.id.im_transfe_delete);

            }
        }
    }

    /**
     * 删除管理员的对话框
     */
    private void dialogDelete(final GroupMemberBean groupMemberBean) {
        final InputDialog dialog = new InputDialog(mContext, R.layout.dialog_has_prompt);
        dialog.show();
        TextView tvContext = (TextView) dialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tvContext.setText("确定删除管理员吗？");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Sends the remove request before closing the dialog; the outcome arrives through the "删除"
        // branches of the callbacks.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDeleteAdmin(groupMemberBean);
                dialog.dismiss();

            }
        });
    }

    /**
     * 移除管理员
     *
     * @param groupMemberBean 要移除的管理员
     */
    private void getDeleteAdmin(GroupMemberBean groupMemberBean) {
        // The requester's own client id and groupId go along with a one-element removal list
        // holding the chosen admin's id.
        LimitsAddRemoveBean mLimitsRemove = new LimitsAddRemoveBean();
        mLimitsRemove.setClientID(String.valueOf(mClientId));
        mLimitsRemove.setGroupID(groupId);
        ArrayList<String> stringClientIds = new ArrayList<>();
        stringClientIds.add(groupMemberBean.getClientId());
        mLimitsRemove.setRemoveGroupAdminList(stringClientIds);
        // Tagged "删除" so success toasts and reloads, and failure toasts the server message.
        Rest.API.post("group/adminlevel/remove", mLimitsRemove, LimitsAddRemoveBean.class, "删除", this);
    }

}
