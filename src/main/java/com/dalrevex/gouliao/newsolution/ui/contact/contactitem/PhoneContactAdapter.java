/*
 * Binds a list of phone-contact beans to RecyclerView rows, each inflated from item_phone_contacts
 * and held in a PhoneContactHolder. Rows whose isXZMember is 0 show the address-book name with a
 * local bitmap or the default avatar. Other rows load a remote avatar, show the user name, and use
 * status to choose between an add button and a fixed label. Row taps and add-button taps go to the
 * IActionOnclick listener set through setIAction, which receives the list, the holder and the
 * bound position. The adapter stores the caller's list reference, and every bind and getItemCount
 * read that list.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.PhoneContactsResultBean;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.List;

public class PhoneContactAdapter extends RecyclerView.Adapter<PhoneContactAdapter.PhoneContactHolder>{
    private Context mContext;
    /**
     * Held by reference and read on every bind and count, so it must be non-null.
     */
    private List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> mContactlist;
    private LayoutInflater inflater;

    public PhoneContactAdapter(Context context,List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> contactlist){
        mContext=context;
        mContactlist=contactlist;

        // Created once here and reused for every row in onCreateViewHolder.
        inflater=LayoutInflater.from(mContext);
    }

    @Override
    public PhoneContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the XML layout params apply.
        View convertView=inflater.inflate(R.layout.item_phone_contacts,parent,false);
        PhoneContactHolder viewHolder=new PhoneContactHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PhoneContactHolder holder, final int position) {
        holder.tv_contact_type.setText("手机联系人：");
        // 判断是否为协助成员
        PhoneContactsResultBean.ResultObjectBean.ContactlistBean contactlistBean=mContactlist.get(position);
        // Only the value 0 takes the plain-contact branch; any other value is rendered as a member
        // row.
        final int isXZMember=contactlistBean.getIsXZMember();
        String addressbookName=contactlistBean.getAddressbookName();
        String img=contactlistBean.getImg();
        String userName=contactlistBean.getUserName();
        int status=contactlistBean.getStatus();

        if(isXZMember==0){
            // Rows are recycled, so each branch sets visibility explicitly; a recycled member row
            // would otherwise keep this section shown.
            holder.rlyt_isShow.setVisibility(View.GONE);
            holder.tv_xiezhu_name.setText(addressbookName);
            holder.tv_phone_name.setText(addressbookName);
            // The bitmap comes from the bean, not the image loader; null falls back to the default
            // avatar so a recycled row never keeps the previous contact's picture.
            Bitmap imgBitmap=contactlistBean.getImgBitmap();
            if(imgBitmap!=null){
                holder.iv_avatar.setImageBitmap(imgBitmap);

            }else {
                holder.iv_avatar.setImageResource(R.drawable.ic_user_default_avatar);
            }
        }else{
            // 缩放图
            ImageLoaderHelper.loadImage(
                    ImageSizeConvertHelper.getAvatarImageUrl(img),
                    holder.iv_avatar,
                    ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading),
                    null);
            holder.rlyt_isShow.setVisibility(View.VISIBLE);
            holder.tv_xiezhu_name.setText(userName);
            holder.tv_phone_name.setText(addressbookName);

            // Status 1 and 2 both hide the add button and show a fixed label. Any other value,
            // e.g. 0, shows the add button and hides the label.
            if(status==1){
                holder.tv_add.setVisibility(View.GONE);
                holder.tv_info.setVisibility(View.VISIBLE);
                holder.tv_info.setText("已发送");
            }else if(status==2){
                holder.tv_add.setVisibility(View.GONE);
                holder.tv_info.setVisibility(View.VISIBLE);
                holder.tv_info.setText("已添加");
            }else{
                holder.tv_add.setVisibility(View.VISIBLE);
                holder.tv_info.setVisibility(View.GONE);
                // A new listener is built on each bind and captures this holder and the bound
                // position.
                holder.tv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener set through setIAction, taps are ignored.
                        if(action!=null){
                            action.btnContact(mContactlist,holder,position);
                        }
                    }
                });
            }
        }


        // The whole-row tap is wired in both branches, so itemContact fires for member and plain
        // rows alike.
        holder.rlyt_phone_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(action!=null){
                    action.itemContact(mContactlist,holder,position);
                }
            }
        });


        // Hides the divider only under the last row, e.g. with 5 items only position 4 has no
        // line; the else branch restores it on recycled rows.
        if(position==mContactlist.size()-1){
            holder.view_line.setVisibility(View.GONE);
        }else{
            holder.view_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mContactlist.size();
    }

    /**
     * Callbacks get the whole list plus holder and position so the caller can read the bean and
     * update that row's views.
     */
    public interface IActionOnclick{
        void itemContact(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> contactlist,PhoneContactHolder holder,int position);
        void btnContact(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> contactlist,PhoneContactHolder holder,int position);
    }
    private IActionOnclick action;
    public void setIAction(IActionOnclick action){
        this.action=action;
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class PhoneContactHolder extends RecyclerView.ViewHolder{
        public RelativeLayout rlyt_phone_contact;
        public View view_line;
        public TextView tv_contact_type;

        public RelativeLayout rlyt_isShow;

        public RoundedImageView iv_avatar;
        public TextView tv_xiezhu_name;
        public TextView tv_phone_name;
        public TextView tv_add;
        public TextView tv_info;

        public PhoneContactHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder so binds avoid repeated findViewById; the casts
            // require matching view types in the layout.
            rlyt_phone_contact =(RelativeLayout) itemView.findViewById(R.id.rlyt_phone_contact);
            view_line =itemView.findViewById(R.id.view_line);
            iv_avatar =(RoundedImageView) itemView.findViewById(R.id.iv_avatar);
            tv_xiezhu_name =(TextView) itemView.findViewById(R.id.tv_xiezhu_name);
            tv_contact_type =(TextView) itemView.findViewById(R.id.tv_contact_type);
            tv_phone_name =(TextView) itemView.findViewById(R.id.tv_phone_name);
            rlyt_isShow=(RelativeLayout) itemView.findViewById(R.id.rlyt_isShow);
            tv_add =(TextView) itemView.findViewById(R.id.tv_add);
            tv_info =(TextView) itemView.findViewById(R.id.tv_info);

        }
    }
}
