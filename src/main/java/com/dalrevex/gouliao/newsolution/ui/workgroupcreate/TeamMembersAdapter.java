/*
 * Lists the chosen team members in a RecyclerView, one row per WorkCreateProjectBean, each with an
 * avatar, a name and a delete button. The adapter keeps the list it was given, so a removal also
 * changes the caller's list. After a delete it passes that list to the teamUpdate callback and
 * redraws every row.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupcreate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.WorkCreateProjectBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.List;

public class TeamMembersAdapter extends RecyclerView.Adapter<TeamMembersAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<WorkCreateProjectBean> dataList;
    /**
     * Receives the list after each deletion and must not be null, because the delete handler calls
     * it without a check.
     */
    private teamUpdate mteamUpdate;

    public TeamMembersAdapter(Context context, List<WorkCreateProjectBean> hourlyWeather, teamUpdate mTeamUpdate) {
        this.mContext = context;
        this.dataList = hourlyWeather;
        this.inflater = LayoutInflater.from(context);
        this.mteamUpdate = mTeamUpdate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached to the parent, so the RecyclerView can place
        // it itself.
        View convertView = inflater.inflate(R.layout.team_item, parent, false);
        ViewHolder mv = new ViewHolder(convertView);
        return mv;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry clears the row and its delete button.
        WorkCreateProjectBean mCreateProject = dataList.get(position);
        if (mCreateProject != null && !"".equals(mCreateProject)) {
            // The avatar URL is first passed through ImageSizeConvertHelper and then loaded into
            // the rounded image view, using the given drawables for the default avatar and the
            // loading image.
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(mCreateProject.getGroupImg()), holder.im_linkman, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
            holder.tv_linkman.setText(mCreateProject.getUserName());
            holder.im_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed at the position captured when this row was bound. For
                    // example, with three members, deleting row 1 leaves two, and the callback
                    // receives that same two-item list.
                    dataList.remove(position);
                    mteamUpdate.teamDelete(dataList);
                    // A full rebind gives every remaining row a new listener with its new
                    // position.
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.im_linkman.setImageResource(R.drawable.ic_user_default_avatar);
            holder.tv_linkman.setText("");
            // Removing the listener stops a recycled row from deleting an entry that belonged to
            // an earlier binding.
            holder.im_delete.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called to read from it.
        return dataList == null ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView im_linkman;
        TextView tv_linkman;
        ImageView im_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            im_linkman = (RoundedImageView) itemView.findViewById(R.id.im_linkman);
            tv_linkman = (TextView) itemView.findViewById(R.id.tv_linkman);
            im_delete = (ImageView) itemView.findViewById(R.id.im_delete);
        }
    }

    /**
     * teamDelete is called once per delete, after the entry has been removed, with the adapter's
     * own list.
     */
    public interface teamUpdate {
        void teamDelete(List<WorkCreateProjectBean> projects);
    }


}
