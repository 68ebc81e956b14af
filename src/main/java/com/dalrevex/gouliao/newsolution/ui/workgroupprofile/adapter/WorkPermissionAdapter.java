/*
 * Lists the members who hold a permission in a group, each row with a name, an avatar and a delete
 * icon. A name is drawn in one color when its client id equals the adapter's clientID and in
 * another otherwise. The delete icon appears only on rows whose admin level is 0, and only when
 * the adapter's own adminLevel is nonzero. Tapping the icon opens a confirm dialog. Confirming
 * posts a remove request, and the adapter receives the result as the HTTP callback: on success it
 * shows a toast and calls limitsUpdate.limitsDetele so the owner can reload. The adapter never
 * edits its own list.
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

public class WorkPermissionAdapter extends RecyclerView.Adapter<WorkPermissionAdapter.ViewHolder> implements HttpRequestCallback {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owner callback, invoked only after the server confirms a removal.
     */
    private limitsUpdate mlimitsUpdate;
    private List<LimitsListBean> mProgressList;
    private int adminLevel;
    /**
     * Used both to pick the highlight color and as the requesting client in the remove request.
     */
    private String clientID;

    public WorkPermissionAdapter(Context context, List<LimitsListBean> progressList, int adminLevel,String clientId ,limitsUpdate mlimitsUpdate) {
        this.mContext = context;
        this.clientID = clientId;
        this.mlimitsUpdate = mlimitsUpdate;
        inflater = LayoutInflater.from(context);
        this.mProgressList = progressList;
        this.adminLevel = adminLevel;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView;
        convertView = inflater.inflate(R.layout.item_limits, parent, false);
        ViewHolder mv = new ViewHolder(convertView);
        return mv;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final LimitsListBean limitsListBean = mProgressList.get(position);
        if (limitsListBean == null || "".equals(limitsListBean)) {
            return;
        }

        String clientId = limitsListBean.getClientId();
        // Compared as strings; a match takes the text_add_team color.
        if (clientId.equals(clientID)){

            holder.tv_admin.setTextColor(mContext.getResources().getColor(R.color.text_add_team));

        }else {
            holder.tv_admin.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
        }

        holder.tv_admin.setText(limitsListBean.getUserName());
        ImageLoaderHelper.loadImage(
                ImageSizeConvertHelper.getAvatarImageUrl(limitsListBean.getImg()),
                holder.im_admin,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading),
                null
        );

            // Example: with the adapter at level 20 and the row at level 0, the icon is shown; at
            // adapter level 0 it is hidden. Rows above level 0 never show it.
            if(limitsListBean.getAdminLevel() == 0){
                if(adminLevel==0){
                    holder.im_transfe_delete.setVisibility(View.GONE);

                }else {
                    holder.im_transfe_delete.setVisibility(View.VISIBLE);
                }
                // Attached even when the icon is hidden at adapter level 0, but a GONE view cannot
                // be tapped.
                holder.im_transfe_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        dialogDelete(limitsListBean);
                    }
                });
            }else {
                // Explicitly hidden because a recycled holder may still show the icon from an
                // earlier row.
                holder.im_transfe_delete.setVisibility(View.GONE);
            }



    }

    private void dialogDelete(final LimitsListBean limitsListBean) {

        final InputDialog dialog = new InputDialog(mContext, R.layout.dialog_has_prompt);
        dialog.show();
        TextView tvContext = dialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        tvContext.setText("确定取消工程进度权限");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // The request is sent before the dialog closes; its outcome arrives later through
        // onResultSuccess or onFailed.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLimits(limitsListBean);
                dialog.dismiss();
            }
        });

    }

    /**
     * Implemented by the owner to refresh after a permission is removed.
     */
    public interface limitsUpdate{
        void limitsDetele();
    }

    private void deleteLimits(LimitsListBean limitsBean) {

        // The request body carries the adapter's clientID, the row's group id and a one-item list
        // holding the row's client id. The action tag "删除" routes the reply back to the matching
        // branch of the callbacks.
        LimitsAddRemoveBean mLimitsRemove = new LimitsAddRemoveBean();
        mLimitsRemove.setClientID(clientID);
        mLimitsRemove.setGroupID(limitsBean.getGroupID());
        List<String> listClientId = new ArrayList<>();
        listClientId.add(limitsBean.getClientId());
        mLimitsRemove.setProgressRemoveList(listClientId);
        Rest.API.post("group/permission/remove", mLimitsRemove, LimitsAddRemoveBean.class, "删除", this);

    }


    @Override
    public int getItemCount() {
        return mProgressList == null ? 0 : mProgressList.size();
    }

    @Override
    public void onResultSuccess(Object obj, String action) {
        // Filtering on the action tag keeps replies to other requests sent through this interface
        // from triggering the refresh.
        if ("删除".equals(action)) {
            ToastUtils.showShort("删除成功");
            mlimitsUpdate.limitsDetele();
        }
    }

    @Override
    public void onFailed(int code, String message, String action) {
        if ("删除".equals(action)) {
            // Only the server's message is shown, and the list stays as it was.
            ToastUtils.showShort(message);

        }
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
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
}
