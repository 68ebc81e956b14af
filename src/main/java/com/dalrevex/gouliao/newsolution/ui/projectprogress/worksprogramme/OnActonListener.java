/*
 * Callback that receives a list row's view holder and its position.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme;

import android.support.v7.widget.RecyclerView;

public interface OnActonListener {
    void sendMsg(RecyclerView.ViewHolder viewHolder, int position);
}
