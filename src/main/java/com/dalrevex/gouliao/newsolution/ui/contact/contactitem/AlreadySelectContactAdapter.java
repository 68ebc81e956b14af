/*
 * Shows the chosen contacts in a RecyclerView, one row per list entry, with a round avatar built
 * from the entry's image, the user name and a delete icon. Tapping delete reports the row's
 * position to the IActionOnclick given to setIAction. The adapter never removes anything itself,
 * so the caller must change the list it passed in and then notify the adapter.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.ArrayList;

public class AlreadySelectContactAdapter extends RecyclerView.Adapter<AlreadySelectContactAdapter.AlreadySelectContactHolder> {


    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The list is kept by reference, not copied, so changes the caller makes to it show up after a
     * notify call.
     */
    private ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> checkContactList;
    /**
     * Null until setIAction is called; delete taps are ignored while it is null.
     */
    private IActionOnclick action;

    public AlreadySelectContactAdapter(Context mContext, ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> checkContactList) {
        this.mContext = mContext;
        this.checkContactList = checkContactList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public AlreadySelectContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.team_item, parent, false);
        AlreadySelectContactHolder viewHolder = new AlreadySelectContactHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AlreadySelectContactHolder holder, final int position) {
        String img = checkContactList.get(position).getImg();
        String userName = checkContactList.get(position).getUserName();

        // The raw img value goes through getAvatarImageUrl before it is loaded into the round
        // avatar view.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(img), holder.im_linkman, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
        holder.tv_linkman.setText(userName);

        holder.im_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.deleteContact(position);
                }
            }
        });
    }

    public void setIAction(IActionOnclick action) {

        this.action = action;
    }

    @Override
    public int getItemCount() {
        return checkContactList.size();
    }

    /**
     * Holds the three views from team_item, looked up once per created row so that binding does
     * not search the layout again.
     */
    public class AlreadySelectContactHolder extends RecyclerView.ViewHolder {
        public RoundedImageView im_linkman;
        public TextView tv_linkman;
        public ImageView im_delete;

        public AlreadySelectContactHolder(View itemView) {
            super(itemView);
            im_linkman = (RoundedImageView) itemView.findViewById(R.id.im_linkman);
            tv_linkman = (TextView) itemView.findViewById(R.id.tv_linkman);
            im_delete = (ImageView) itemView.findViewById(R.id.im_delete);
        }
    }

    public interface IActionOnclick {
        /**
         * Receives the adapter position of the row whose delete icon was tapped.
         */
        void deleteContact(int postion);
    }
}
