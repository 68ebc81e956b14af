package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.bean.messagecontent.FriendVerifyMessage;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;

import java.util.List;
import java.util.Map;

/**
 * Lists friend verify entries. All rows share one long-click listener, the adapter itself, and
 * each row's position is read back from its item view's tag.
 */
public class NewContactsAdapter extends RecyclerView.Adapter<NewContactsAdapter.NewContactsViewHolder> implements View.OnLongClickListener {

    private Context mContext;
    private LayoutInflater inflater;

    private List<FriendVerifyMessage.ResultObjectBean> mDatas;
    private RecyclerViewOnItemLongClickListener onItemLongClickListener;
    private IAction action;


    public NewContactsAdapter(Context mContext, List<FriendVerifyMessage.ResultObjectBean> mDatas) {
        super();
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
    }

    @Override
    public NewContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mNewContactsView;

        mNewContactsView = inflater.inflate(R.layout.item_new_contacts, parent, false);
        NewContactsViewHolder newContactsViewHolder = new NewContactsViewHolder(mNewContactsView);
        // One listener serves every row. onLongClick finds the row through the tag that
        // onBindViewHolder sets.
        mNewContactsView.setOnLongClickListener(this);
        return newContactsViewHolder;
    }

    @Override
    public void onBindViewHolder(final NewContactsViewHolder holder, int position) {
        final FriendVerifyMessage.ResultObjectBean resultObjectBean = mDatas.get(position);

        // onLongClick casts this tag back to int, so it must be set on every bind before a long
        // press can arrive.
        holder.itemView.setTag(position);
        holder.tv_contacts_name.setText(resultObjectBean.getContent().getClientName());
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(resultObjectBean.getContent().getClientImg()), holder.iv_contacts_avatar,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
        holder.iv_contacts_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets two strings: the signed-in user's client ID and the ID of
                // the client shown in this row.
                String friendID = resultObjectBean.getContent().getClientID();
                Bundle bundle = new Bundle();
                bundle.putString("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                bundle.putString("friendID", friendID);
                IntentUtils.showActivity(mContext, NewContactDetailAty.class, bundle);
            }
        });
        String applyMsg = resultObjectBean.getContent().getApplyMsg();
        // A null apply message and an empty one both show the "none" text.
        if (TextUtils.isEmpty(applyMsg)) {
            holder.tv_attached_message.setText("附加消息：无");
        } else {
            holder.tv_attached_message.setText("附加消息：" + resultObjectBean.getContent().getApplyMsg());
        }
        // Status 1 shows the accept/refuse row (hiding the label a recycled row may carry)
        // and wires both buttons. Status 2 and 3 hide that row and show the added or refused label. Any other value changes neither view.
        int status = resultObjectBean.getContent().getStatus();
        switch (status) {
            case 1:
                holder.llyt_accept_or_refuse.setVisibility(View.VISIBLE);
                holder.tv_new_complete.setVisibility(View.GONE);
                holder.iv_accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accept does nothing until setIAction has been called. The holder is
                        // passed so the callback can update this row once the server answers.
                        if (action != null) {
                            action.agree(resultObjectBean.getMessageID(), resultObjectBean.getContent(), holder);
                        }
                    }
                });
                holder.iv_refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action != null) {
                            action.refuse(resultObjectBean.getMessageID(), resultObjectBean.getContent(), holder);
                        }
                    }
                });
                break;
            case 2:
                holder.llyt_accept_or_refuse.setVisibility(View.GONE);
                holder.tv_new_complete.setVisibility(View.VISIBLE);
                holder.tv_new_complete.setText("已添加");
                break;
            case 3:
                holder.llyt_accept_or_refuse.setVisibility(View.GONE);
                holder.tv_new_complete.setVisibility(View.VISIBLE);
                holder.tv_new_complete.setText("已拒绝");
                break;
            default:
                break;
        }

        // The separator is hidden only under the last row. With 3 items, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == mDatas.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // With no listener set, false is returned, so the long press is not consumed.
        if (onItemLongClickListener != null){

            // The tag must be an Integer. The cast unboxes it and would throw if the tag were
            // missing.
            return onItemLongClickListener.onItemLongClickListener(v,(int)v.getTag());
        }

        return false;

    }


    /**
     * Return true to consume the long press.
     */
    public interface RecyclerViewOnItemLongClickListener{

        boolean onItemLongClickListener(View view, int position);
    }

    public void setOnItemLongClickListener(RecyclerViewOnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class NewContactsViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public RelativeLayout rlyt_project_department;
        public ImageView iv_contacts_avatar;
        public TextView tv_contacts_name;
        public TextView tv_attached_message;
        public LinearLayout llyt_accept_or_refuse;
        public ImageView iv_accept;
        public ImageView iv_refuse;
        public TextView tv_new_complete;
        public View line;


        public NewContactsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rlyt_project_department = (RelativeLayout) itemView.findViewById(R.id.rlyt_project_department);
            iv_contacts_avatar = (ImageView) itemView.findViewById(R.id.iv_contacts_avatar);
            tv_contacts_name = (TextView) itemView.findViewById(R.id.tv_contacts_name);
            tv_attached_message = (TextView) itemView.findViewById(R.id.tv_attached_message);
            llyt_accept_or_refuse = (LinearLayout) itemView.findViewById(R.id.llyt_accept_or_refuse);
            iv_accept = (ImageView) itemView.findViewById(R.id.iv_accept);
            iv_refuse = (ImageView) itemView.findViewById(R.id.iv_refuse);
            tv_new_complete = (TextView) itemView.findViewById(R.id.tv_new_complete);
            line = itemView.findViewById(R.id.line);
        }
    }

    private FriendVerifyMessage.ResultObjectBean.ContentBean getContentBean(FriendVerifyMessage.ResultObjectBean resultObjectBean) {
        Object content = resultObjectBean.getContent();

        Map mapContent = (Map) content;
        String contentJson = GsonUtils.toJson(mapContent);
        FriendVerifyMessage.ResultObjectBean.ContentBean contentBean = GsonUtils.parseJson(contentJson, FriendVerifyMessage.ResultObjectBean.ContentBean.class);
        return contentBean;
    }

    public void setIAction(IAction action) {
        this.action = action;
    }

    /**
     * Callback for the accept and refuse buttons. The implementer sends the request and updates
     * the given holder.
     */
    public interface IAction {
        void agree(String messageID, FriendVerifyMessage.ResultObjectBean.ContentBean bean, NewContactsViewHolder holder);

        void refuse(String messageID, FriendVerifyMessage.ResultObjectBean.ContentBean bean, NewContactsViewHolder holder);
    }


}
