/*
 * Shows a list of contacts with an avatar and user name per row, and puts a letter header above
 * the first row of each letter group. The adapter builds each row, loads the avatar from an image
 * URL and works out whether that row starts a new group. It also registers itself as the click
 * listener for every row. A click reports the row position, read from the view's tag, to one
 * listener set from outside.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.List;

public class SendPersonCartAdapter extends RecyclerView.Adapter<SendPersonCartAdapter.PersonCartViewHolder>implements View.OnClickListener {


    /****recyclerviewitem的点击事件接口*******/
    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View view, int position);
    }
    private LayoutInflater inflater;
    private RecyclerViewOnItemClickListener onItemClickListener;
    /**
     * The caller's list is stored as given and read on every bind and count.
     */
    private final  List<ContacterListResultBean.ResultObjectBean.ContacterListBean> mConvertDataList;
    private final Context mContext;

    public SendPersonCartAdapter(Context context, List<ContacterListResultBean.ResultObjectBean.ContacterListBean> convertDataList) {

        mContext = context;
        mConvertDataList = convertDataList;
        inflater=LayoutInflater.from(mContext);

    }

    public class PersonCartViewHolder extends RecyclerView.ViewHolder{


        public View itemView;

        public LinearLayout llyt_tv_line;
        public TextView tv_letter;
        public CircleImageView ivImg;
        public TextView tvUserName;
        public PersonCartViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            llyt_tv_line = itemView.findViewById(R.id.llyt_tv_line);
            tv_letter = itemView.findViewById(R.id.tv_letter);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvUserName = itemView.findViewById(R.id.tvUserName);
        }
    }

    @Override
    public PersonCartViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View convertView = inflater.inflate(R.layout.item_send_card, parent,false);
        PersonCartViewHolder viewHolder=new PersonCartViewHolder(convertView);
        // One shared listener for all rows; the position is read from the tag written in
        // onBindViewHolder.
        convertView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PersonCartViewHolder holder, final int position) {
        // The tag is rewritten on every bind because holders are reused for other positions.
        holder.itemView.setTag(position);

        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = mConvertDataList.get(position);

        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(contacterListBean.getImg()), holder.ivImg
                , ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);

        holder.tvUserName.setText(contacterListBean.getUserName());

        // 首字母
        int section = getSectionForPosition(position);
        // The header shows only on the first row of a letter group. For letters A, A, B, row 1 has
        // section 'A' (65) and the first 'A' is at index 0, so its header is hidden.
        if (position == getPositionForSection(section)) {
            holder.llyt_tv_line.setVisibility(View.VISIBLE);
            holder.tv_letter.setText(mConvertDataList.get(position).getSortLetters());
        } else {
            holder.llyt_tv_line.setVisibility(View.GONE);
        }


    }

    /**
     * 根据RecyclerView的当前位置获取分类的首字母的char ascii值
     */
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter as stored, so every item needs
        // non-empty sort letters.
        return mConvertDataList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mConvertDataList.size(); i++) {
            String sortStr = mConvertDataList.get(i).getSortLetters();
            // Compares the upper-cased first letter and returns the first match, scanning the list
            // from the start on each call.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // A result of -1 never equals a position, so the header stays hidden.
        return -1;
    }


    @Override
    public int getItemCount() {
        return mConvertDataList.size();
    }
    /******************recyclerView 的 item 点击事件 **********/
    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are ignored.
        if(onItemClickListener!=null){
            //getTag()获取数据
            onItemClickListener.onItemClickListener(v,(int)v.getTag());
        }
    }

    /***********设置RecyclerView 的itemOnclick**********/
    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; passing null turns click reporting off.
        this.onItemClickListener = onItemClickListener;
    }

}
