/*
 * Lists the members who may post group notices and lets a member with a nonzero admin level revoke
 * that right from entries whose admin level is 0. Tapping a row's delete icon opens a confirm
 * dialog; confirming posts a removal request to the group permission endpoint. The adapter is its
 * own HTTP callback. On success it shows a toast and calls noticeUpdate.noticeDelete so its owner
 * can reload the list, since the adapter never removes the row itself.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.LimitsAddRemoveBean;
import com.dalrevex.gouliao.common.beans.LimitsListBean;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：   群公告权限人员列表，可取消成员的公告权限
 */
public class NoticePermissionAdapter extends RecyclerView.Adapter<NoticePermissionAdapter.ViewHolder> implements HttpRequestCallback {

    private LayoutInflater inflater;
    private Context mContext;
    private List<LimitsListBean> mNoticeList;
    /**
     * Id of the acting client, sent as the requester in the removal request and compared with each
     * row to pick that row's colour.
     */
    private String clientID;
    /**
     * Admin level of the acting client; 0 hides every delete icon.
     */
    private int adminLevel;
    /**
     * Owner callback, run after a successful removal.
     */
    private noticeUpdate mnoticeUpdate;

    public NoticePermissionAdapter(Context context, List<LimitsListBean> noticeList, int adminLevel, String clientId, noticeUpdate mnoticeUpdate) {
        this.mContext = context;
        this.mnoticeUpdate = mnoticeUpdate;
        this.inflater = LayoutInflater.from(mContext);
        this.mNoticeList = noticeList;
        this.clientID = clientId;
        this.adminLevel = adminLevel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_limits, parent, false);
        NoticePermissionAdapter.ViewHolder mv = new NoticePermissionAdapter.ViewHolder(convertView);
        return mv;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LimitsListBean limitsListBean = mNoticeList.get(position);
        if (limitsListBean != null && !"".equals(limitsListBean)) {

            String clientId = limitsListBean.getClientId();
            // The row matching the acting client gets a different text colour; getClientId must
            // not be null here.
            if (clientId.equals(clientID)){
                holder.tv_admin.setTextColor(mContext.getResources().getColor(R.color.text_add_team));
            }else {
                holder.tv_admin.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));

            }
            holder.tv_admin.setText(limitsListBean.getUserName());
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(limitsListBean.getImg()),
                    holder.im_admin,
                    ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar,
                            R.drawable.bg_image_loading), null);

            // Only entries whose admin level is 0 can be revoked; the icon stays hidden for any
            // other level.
            if (limitsListBean.getAdminLevel() == 0) {
                if (adminLevel == 0) {
                    holder.im_transfe_delete.setVisibility(View.GONE);

                } else {
                    holder.im_transfe_delete.setVisibility(View.VISIBLE);
                }
                // The listener captures this bind's bean, so a recycled holder acts on the member
                // it now shows.
                holder.im_transfe_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDelete(limitsListBean);
                    }
                });

            } else {
                holder.im_transfe_delete.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Asks for confirmation in a dialog, and sends the removal only when OK is tapped.
     */
    private void dialogDelete(final LimitsListBean limitsListBean) {
        final InputDialog dialog = new InputDialog(mContext, R.layout.dialog_has_prompt);
        dialog.show();
        TextView tvContext = dialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);

        tvContext.setText("确定取消公告权限");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData(limitsListBean);
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds a request that names the acting client, the row's group and a one-element list
     * holding the member to remove.
     */
    private void deleteData(LimitsListBean limitsBean) {
        LimitsAddRemoveBean mLimitsRemove = new LimitsAddRemoveBean();
        mLimitsRemove.setClientID(clientID);
        mLimitsRemove.setGroupID(limitsBean.getGroupID());
        List<String> listClientId = new ArrayList<>();
        listClientId.add(limitsBean.getClientId());
        mLimitsRemove.setNoticeRemoveList(listClientId);
        // The action string "删除" tags this call; both callbacks compare it to route the result.
        Rest.API.post("group/permission/remove", mLimitsRemove, LimitsAddRemoveBean.class, "删除", this);

    }


    @Override
    public int getItemCount() {
        return mNoticeList == null ? 0 : mNoticeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relative_admin;
        TextView tv_admin;
        ImageView im_admin;
        ImageView im_transfe_delete;
        View view_line;

        public ViewHolder(View itemView) {
            super(itemView);
            relative_admin = itemView.findViewById(R.id.relative_admin);
            tv_admin = itemView.findViewById(R.id.tv_admin);
            im_admin = itemView.findViewById(R.id.im_admin);
            im_transfe_delete = itemView.findViewById(R.id.im_transfe_delete);
            view_line = itemView.findViewById(R.id.view_line);

        }
    }

    /**
     * Implemented by the owner to reload the list after a removal succeeds.
     */
    public interface noticeUpdate {
        void noticeDelete();
    }


    @Override
    public void onResultSuccess(Object obj, String action) {
        if ("删除".equals(action)) {
            ToastUtils.showShort("删除成功");
            mnoticeUpdate.noticeDelete();
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        if ("删除".equals(action)) {
            ToastUtils.showShort(message);
        }
    }
}
