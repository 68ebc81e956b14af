/*
 * Shows a list of contacts, each row with a name, a round avatar and a check box, and keeps which
 * rows are ticked in a map keyed by list position. The constructor seeds one false entry per
 * contact. Each bind reads its row's state from that map, and a tap on the check box flips the
 * entry and redraws the whole list. Callers read the selection through getCheckMap and pair each
 * true key with the same index in getAdapterList.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMemberAdapter extends RecyclerView.Adapter<SelectMemberAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ContacterListResultBean.ResultObjectBean.ContacterListBean> mContacterList;
    /**
     * Keys are positions in mContacterList, not contact ids, so the map matches the rows only
     * while the list keeps the size and order it had when the adapter was built.
     */
    private HashMap<Integer, Boolean> mHashMap;

    public SelectMemberAdapter(Context context, List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contactBeanList) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.mContacterList = contactBeanList;
        this.mHashMap = new HashMap<>();
        // Every position starts unchecked, and only positions present at construction get an
        // entry.
        for (int i = 0; i < mContacterList.size(); i++) {
            mHashMap.put(i, false);
        }
    }

    public List<ContacterListResultBean.ResultObjectBean.ContacterListBean> getAdapterList() {
        return mContacterList;
    }

    /**
     * Hands out the live map rather than a copy, so a change made by the caller shows on the next
     * bind.
     */
    public Map<Integer, Boolean> getCheckMap() {
        return mHashMap;
    }


    @Override
    public SelectMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView;
        convertView = inflater.inflate(R.layout.item_approver, parent, false);
        ViewHolder mv = new ViewHolder(convertView);
        return mv;
    }

    @Override
    public void onBindViewHolder(final SelectMemberAdapter.ViewHolder holder, final int position) {
        ContacterListResultBean.ResultObjectBean.ContacterListBean mContacterListBean = mContacterList.get(position);
        if (mContacterListBean == null || "".equals(mContacterListBean)) {
            return;
        }

        // Set on every bind because a recycled holder keeps whatever visibility it last had.
        holder.relative_app.setVisibility(View.VISIBLE);
        holder.chk_approver.setVisibility(View.VISIBLE);

        holder.tv_approver.setText(mContacterListBean.getUserName());
        ImageLoaderHelper.loadImage(
                ImageSizeConvertHelper.getAvatarImageUrl(mContacterListBean.getImg()),
                holder.iv_avatar,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading),
                null
        );

        // Setting the state on each bind stops a reused holder from showing the previous row's
        // tick.
        holder.chk_approver.setChecked(mHashMap.get(position));

        // The row position is stored on the check box under the R.id.check_box key, and the click
        // handler reads it back from there.
        holder.chk_approver.setTag(R.id.check_box,position);

        holder.chk_approver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int) v.getTag(R.id.check_box);


                // Toggle: if position 2 maps to false it becomes true, and a second tap sets it
                // back to false.
                if (mHashMap.get(id)) {
                    mHashMap.put(id, false);
                } else {
                    mHashMap.put(id, true);
                }
                // Redraws every row, not just this one, so each check box reads its state from the
                // map again.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mContacterList == null ? 0 : mContacterList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relative_app;
        CircleImageView iv_avatar;
        TextView tv_approver;
        CheckBox chk_approver;

        public ViewHolder(View itemView) {
            super(itemView);
            relative_app = itemView.findViewById(R.id.relative_app);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_approver = itemView.findViewById(R.id.tv_approver);
            chk_approver = itemView.findViewById(R.id.chk_approver);
        }



    }
}
