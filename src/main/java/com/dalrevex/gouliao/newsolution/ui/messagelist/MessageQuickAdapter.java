/*
 * Binds each MessageData to an item_message_quick row and reports taps to one optional listener.
 * Click handlers are attached once per holder in onCreateViewHolder and look the position up at
 * click time. onBindViewHolder rewrites every view state on each bind, because holders are reused.
 * The fade-in is driven by two fields: mAnimate, switched on by openLoadAnimation, and
 * mLastAnimated, which only grows, so a row fades only when its position is past every row that
 * has already faded.
 */
package com.dalrevex.gouliao.newsolution.ui.messagelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
import com.hyphenate.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * Rows of the message list: avatar, title, the last message's description, its time and the unread
 * count. Pinned rows get a tinted background, muted rows a mute mark. The list is held by reference
 * (the presenter fills it), so the owner notifies after changing it.
 */
public class MessageQuickAdapter extends RecyclerView.Adapter<MessageQuickAdapter.MessageViewHolder> {

    /**
     * onItemLongClick's return value decides whether the long press is consumed.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder vh, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position);
    }

    private final Context mContext;
    private final List<MessageData> mData;
    private OnItemClickListener mListener;
    private boolean mAnimate;
    /**
     * Highest position that has faded in so far. It starts at -1 so that position 0 qualifies.
     */
    private int mLastAnimated = -1;

    public MessageQuickAdapter(Context context, List<MessageData> data) {
        mContext = context;
        mData = data;
    }

    /** Rows fade in the first time they are shown. */
    public void openLoadAnimation() {
        mAnimate = true;
    }

    /**
     * Typed as Object, so a caller needs a cast to MessageData. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the other methods, which index mData directly, are
        // not asked for a row.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_quick, parent, false);
        // The holder is final so the anonymous listeners below can read its current adapter
        // position when a click happens, not the position it had when it was created.
        final MessageViewHolder holder = new MessageViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, for example while it
                // is being removed. Such clicks are dropped.
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(v, holder, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Returns true only when a listener exists, the position is valid and the listener
                // itself returns true. Otherwise the long press is left unconsumed.
                return mListener != null && position != RecyclerView.NO_POSITION
                        && mListener.onItemLongClick(v, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        MessageData item = mData.get(position);
        // Falls back to the sender name only when the title is null. An empty title is shown as it
        // is.
        holder.title.setText(item.getTitle() == null ? item.getFromName() : item.getTitle());
        holder.content.setText(item.getDes() == null ? "" : item.getDes());
        Long timestamp = item.getTimestamp();
        holder.time.setText(timestamp == null ? "" : DateUtils.getTimestampString(new Date(timestamp)));
        // A null count is treated as 0. The badge is hidden at 0, and its text is capped: 7 shows
        // "7", 150 shows "99+".
        int unread = item.getUnRead() == null ? 0 : item.getUnRead();
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        // getBusinessType is checked first, so isMuteMessage is never called for a row without a
        // business type.
        holder.mute.setVisibility(item.getBusinessType() != null && item.isMuteMessage(mContext) ? View.VISIBLE : View.GONE);
        // Both colors are set explicitly, because a recycled holder would otherwise keep the tint
        // of a pinned row.
        holder.itemView.setBackgroundResource(item.isTop() ? R.color.message_top_bg : R.color.message_normal_bg);
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(item.getIconImg()), holder.avatar,
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
        // Example: binding positions 0 to 5 fades each one and leaves mLastAnimated at 5.
        // Scrolling back to position 3 shows it without a fade.
        if (mAnimate && position > mLastAnimated) {
            mLastAnimated = position;
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            holder.itemView.startAnimation(fade);
        }
    }

    /**
     * Looks up the row's six child views once, so binding does not repeat findViewById.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView title;
        final TextView content;
        final TextView time;
        final TextView unread;
        final ImageView mute;

        MessageViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_message_avatar);
            title = (TextView) itemView.findViewById(R.id.tv_message_title);
            content = (TextView) itemView.findViewById(R.id.tv_message_content);
            time = (TextView) itemView.findViewById(R.id.tv_message_time);
            unread = (TextView) itemView.findViewById(R.id.tv_message_unread);
            mute = (ImageView) itemView.findViewById(R.id.iv_message_mute);
        }
    }
}
