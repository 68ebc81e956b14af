/*
 * Binds each contact from AnimalsAdapter's items to a row with its name and a round avatar, and
 * tells the sticky-header library which section each row is in. getHeaderId gives the character
 * code of the first sort letter, so neighbouring rows with the same letter share one header.
 * onBindHeaderViewHolder turns that code back into the letter.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilin.shinelibrary.third.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;

/**
 * Contact rows under sticky letter headers: the items that share a sort letter form one section.
 * Contacts without a letter have no header.
 */
public class AnimalsHeadersAdapter extends AnimalsAdapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; child views are looked up
        // on each bind instead of being held.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_sticky, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactData contact = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_contact_name)).setText(contact.getDisplayName());
        // The stored image goes through ImageSizeConvertHelper to an avatar URL. A round option
        // shows the default avatar and a loading background, and no listener is passed.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(contact.getImg()),
                (ImageView) holder.itemView.findViewById(R.id.iv_contact_avatar),
                ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
    }

    @Override
    public long getHeaderId(int position) {
        String letters = getItem(position).getSortLetters();
        if (letters == null || letters.isEmpty()) {
            return -1;
        }
        // The char is widened to a long: "B" gives 66, which onBindHeaderViewHolder casts back to
        // 'B'. Case is kept, so "b" (98) forms a section apart from "B".
        return letters.charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_sticky_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Casts the id straight back to a char, so the header layout's root view must be a TextView.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf((char) getHeaderId(position)));
    }
}
