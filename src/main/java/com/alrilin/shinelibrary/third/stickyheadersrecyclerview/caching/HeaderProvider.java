package com.alrilin.shinelibrary.third.stickyheadersrecyclerview.caching;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Provides headers for a recycler view
 *
 */
public interface HeaderProvider {

    /**
     * Callback for obtaining a header View for the given adapter position.
     *
     * @param parent           RecyclerView which needs the header
     * @param adapterPosition  Position of the item in the adapter which needs a header
     * @return                 View - The header view for the this position, null if no header
     *                         should be added for this item
     */
    View getHeader(RecyclerView parent, int adapterPosition);

    /**
     * Clears all currently cached headers.
     */
    void invalidate();
}
