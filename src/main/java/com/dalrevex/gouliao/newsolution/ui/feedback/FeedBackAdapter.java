/*
 * RecyclerView adapter that lists feedback titles. A tap on a row's title area opens
 * QuestionDetailAty, passing the item's opinion id as the string extra "opinionId". The adapter
 * keeps the list reference it was given, and addData inserts into that same list.
 */
package com.dalrevex.gouliao.newsolution.ui.feedback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.FeedbackBean;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;

    private List<FeedbackBean.Page> mFeedList;

    public FeedBackAdapter(Context context, List<FeedbackBean.Page> mList) {
        mContext = context;
        this.mFeedList = mList;
        // Inflater comes from the context's system service, so the context must be able to supply
        // LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FeedbackBean.Page mFeedbackBean = mFeedList.get(position);
        // A null entry is left unbound: its row gets no title and no click listener.
        if (mFeedbackBean == null || "".equals(mFeedbackBean)) {

        } else {
            holder.tv_feedback.setText(mFeedbackBean.getTitle());
            holder.linear_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is turned into a string by concatenation, so a numeric id like 42 is
                    // sent as "42".
                    IntentUtils.showActivity(mContext, QuestionDetailAty.class, "opinionId", "" + mFeedbackBean.getOpinionId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return mFeedList == null ? 0 : mFeedList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linear_title;
        public TextView tv_feedback;

        public ViewHolder(View itemView) {
            super(itemView);
            linear_title = (LinearLayout) itemView.findViewById(R.id.linear_title);
            tv_feedback = (TextView) itemView.findViewById(R.id.tv_feedback);
        }
    }

    // 刷新页面
    public void addData(int position, List<FeedbackBean.Page> mPageList) {
        // Inserts into the shared list and notifies only that range; position 0 with 5 items marks
        // rows 0–4 as new. position must lie between 0 and the list size, and mFeedList must be
        // non-null.
        mFeedList.addAll(position, mPageList);
        notifyItemRangeInserted(position, mPageList.size());
    }

}
