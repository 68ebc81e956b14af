/*
 * Abstract RecyclerView adapter over a list of ContactData that subclasses bind to their own view
 * holders; every change method edits the list and then refreshes the whole view.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.support.v7.widget.RecyclerView;

import com.dalrevex.gouliao.newsolution.db.entity.ContactData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class AnimalsAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<ContactData> items = new ArrayList<>();

    public AnimalsAdapter() {
        setHasStableIds(true);
        // The list is the cache's own instance, so add, remove and clear here also change what
        // ContactCacheMgr returns, and a reload of the cache shows up here after a refresh.
        items = ContactCacheMgr.getInstance().getCachedContactList();
    }

    public void add(ContactData object) {
        items.add(object);
        notifyDataSetChanged();
    }

    public void add(int index, ContactData object) {
        items.add(index, object);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends ContactData> collection) {
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void addAll(ContactData... items) {
        addAll(Arrays.asList(items));
    }

    /**
     * Pass false to empty the list without redrawing, for example before an addAll that will
     * notify anyway.
     */
    public void clear(boolean isSetChanged) {
        items.clear();
        if (isSetChanged) {
            notifyDataSetChanged();
        }
    }

    public void remove(ContactData object) {
        items.remove(object);
        notifyDataSetChanged();
    }

    public ContactData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();   //the id should be unique
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
