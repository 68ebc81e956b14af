/*
 * Lists holders of a group permission and lets the caller remove one through a confirm dialog and
 * a POST to group/permission/remove. Binding highlights the caller's own row by string client ID.
 * The delete icon shows only when the row's admin level is 0 and the adapter's adminLevel is
 * nonzero. The request is sent with this adapter as callback, and its action label is matched in
 * onResultSuccess and onFailed. On success the adapter leaves its list alone and calls
 * qualityDelete so the owner can reload.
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

public class QualityPermissionAdapter extends RecyclerView.Adapter<QualityPermissionAdapter.ViewHolder> implements HttpRequestCallback{
    private List<LimitsListBean> mQualityList;

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The caller's client ID, used both to highlight its own row and as the requester in removal
     * requests.
     */
    private String clientID;
    /**
     * The caller's own level; 0 hides every delete icon.
     */
    private int adminLevel;
    /**
     * Notified after a removal succeeds; onResultSuccess calls it without a null check.
     */
    private qualityUpdate mqualityUpdate;

    public QualityPermissionAdapter(Context context, List<LimitsListBean> qualityList, int adminLevel, String clientId, qualityUpdate mqualityUpdate) {
        this.mContext = context;
        this.mqualityUpdate = mqualityUpdate;
        this.inflater = LayoutInflater.from(mContext);
        this.mQualityList = qualityList;
        this.clientID = clientId;
        this.adminLevel = adminLevel;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_limits, parent, false);
        ViewHolder mv = new ViewHolder(convertView);
        return mv;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LimitsListBean limitsListBean = mQualityList.get(position);
        if (limitsListBean == null || "".equals(limitsListBean)) return;
            // The bean's clientId must be non-null because equals is called on it; a null clientID
            // field simply fails to match.
            final String clientId = limitsListBean.getClientId();
            if (clientId.equals(clientID)) {
                holder.tv_admin.setTextColor(mContext.getResources().getColor(R.color.text_add_team));
            } else {
                holder.tv_admin.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
            }
            holder.tv_admin.setText(limitsListBean.getUserName());
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(limitsListBean.getImg()), holder.im_admin, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
            // Only rows with level 0 are removable, and only when the caller's adminLevel is not
            // 0. Example: row level 0 and caller level 1 give VISIBLE, while any other row level
            // gives GONE.
            if (limitsListBean.getAdminLevel().intValue() == 0) {
                if (adminLevel == 0) {
                    holder.im_transfe_delete.setVisibility(View.GONE);
                } else {
                    holder.im_transfe_delete.setVisibility(View.VISIBLE);
                }
                // Rows with a nonzero level keep whatever click listener the holder already had,
                // but their icon is GONE and cannot be tapped.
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

    /**
     * Cancel only dismisses. OK sends the removal and dismisses at once without waiting for the
     * response, whose outcome is shown by toast through the callbacks.
     */
    private void dialogDelete(final LimitsListBean limitsListBean) {
        final InputDialog dialog = new InputDialog(mContext, R.layout.dialog_has_prompt);
        dialog.show();
        TextView tvContext = (TextView) dialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tvContext.setText("确定取消质量与安全权限");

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
     * The request names the caller as requester, the row's group, and a one-element removal list
     * holding that member's client ID. The row stays in the list until the owner reloads after
     * qualityDelete.
     */
    private void deleteData(LimitsListBean limitsBean) {
        LimitsAddRemoveBean mLimitsRemove = new LimitsAddRemoveBean();
        mLimitsRemove.setClientID(clientID);
        mLimitsRemove.setGroupID(limitsBean.getGroupID());
        List<String> listClientId = new ArrayList<>();
        listClientId.add(limitsBean.getClientId());
        mLimitsRemove.setQualityRemoveList(listClientId);
        Rest.API.post("group/permission/remove", mLimitsRemove, LimitsAddRemoveBean.class, "删除", this);
    }

    @Override
    public int getItemCount() {
        return mQualityList == null ? 0 : mQualityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
         RelativeLayout  relative_admin;
        TextView tv_admin;
        ImageView im_admin, im_transfe_delete;
        View view_line;

        public ViewHolder(View itemView) {
            super(itemView);
            relative_admin = (RelativeLayout) itemView.findViewById(R.id.relative_admin);
            tv_admin = (TextView) itemView.findViewById(R.id.tv_admin);
            im_admin = (ImageView) itemView.findViewById(R.id.im_admin);
            im_transfe_delete = (ImageView) itemView.findViewById(R.id.im_transfe_delete);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }


    @Override
    public void onResultSuccess(Object obj, String action) {
        // Only responses tagged with the action label used in deleteData are handled; any other
        // action is ignored.
        if ("删除".equals(action)) {
            ToastUtils.showShort("删除成功");
            mqualityUpdate.qualityDelete();

        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        // On failure the server's message is shown, and the list and listener stay untouched.
        if ("删除".equals(action)) {
            ToastUtils.showShort(message);
        }
    }
    /**
     * Implemented by the owner to refresh its data after a removal succeeds.
     */
    public interface qualityUpdate {
        void qualityDelete();
    }
}
