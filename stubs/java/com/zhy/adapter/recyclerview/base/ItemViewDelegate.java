// Stand-in for the multi-type RecyclerView adapter library's ItemViewDelegate (not served by any
// reachable registry): one kind of row of a MultiItemTypeAdapter.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    /**
     * Whether this delegate draws the item at this position.
     */
    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
