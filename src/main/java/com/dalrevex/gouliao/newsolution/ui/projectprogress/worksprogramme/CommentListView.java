/*
 * setDatas rebuilds all the child views from the given list. It calls makeLine for each comment,
 * and makeLine styles the text through lineText and appendName. The click listener is a field that
 * is read at tap time, so it can be set before or after setDatas.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.WorksProgrammeListResultBean;

import java.util.List;

/**
 * The comments under a progress record, one line each: "from: content" for a comment (type 0),
 * "from回复to: content" for a reply (type 1), names in the name colour. Tapping a line reports
 * its index in the list given to setDatas.
 */
public class CommentListView extends LinearLayout {

    /**
     * Null until set. While it is null, taps on lines do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setDatas(List<WorksProgrammeListResultBean.ResultObject.CommentList> datas) {
        // Removing all views first makes repeated calls replace the lines instead of adding more.
        // A null list leaves the view empty.
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            // The loop index becomes the position the line reports when tapped.
            addView(makeLine(datas.get(i), i));
        }
    }

    /**
     * The text of one comment line.
     */
    private CharSequence lineText(WorksProgrammeListResultBean.ResultObject.CommentList comment) {
        int nameColor = ContextCompat.getColor(getContext(), R.color.shared2_name_color);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, comment.getFromName(), nameColor);
        // Only type 1 adds "回复" and the target name. For example, fromName "A", toName "B",
        // content "ok" gives "A回复B: ok", while type 0 gives "A: ok".
        if (comment.getType() == 1) {
            builder.append("回复");
            appendName(builder, comment.getToName(), nameColor);
        }
        builder.append(": ");
        builder.append(comment.getContent() == null ? "" : comment.getContent());
        return builder;
    }

    private static void appendName(SpannableStringBuilder builder, String name, int color) {
        // start is taken before the append, so the colour span covers exactly the appended name
        // and not the separator text around it.
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private View makeLine(WorksProgrammeListResultBean.ResultObject.CommentList comment, final int position) {
        TextView line = new TextView(getContext());
        line.setTextColor(ContextCompat.getColor(getContext(), R.color.shared2_text_color));
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 3dp is converted to pixels for the screen density and truncated by the cast. At density
        // 2.0 this gives 6px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        line.setPadding(0, padding, 0, padding);
        line.setText(lineText(comment));
        line.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read on each tap, so a listener set after setDatas still receives
                // the tap.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        return line;
    }
}
