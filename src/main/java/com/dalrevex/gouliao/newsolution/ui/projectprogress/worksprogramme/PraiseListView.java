/*
 * setDatas builds the whole line into one spannable text and sets it at once. A null or empty list
 * sets empty text, which clears any names shown before.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.worksprogramme;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.WorksProgrammeListResultBean;

import java.util.List;

/**
 * The line of people who liked a progress record: "赞 " then their names, in the name colour,
 * joined by "、". Empty when nobody liked it.
 */
public class PraiseListView extends TextView {

    /**
     * Package-visible so other classes in this package can use the same wording.
     */
    static final String PREFIX = "赞 ";
    static final String SEPARATOR = "、";

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDatas(List<WorksProgrammeListResultBean.ResultObject.ZanList> datas) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (datas != null && !datas.isEmpty()) {
            builder.append(PREFIX);
            int nameColor = ContextCompat.getColor(getContext(), R.color.shared2_name_color);
            for (int i = 0; i < datas.size(); i++) {
                // The separator goes before every name except the first. For names A, B, C this
                // gives "赞 A、B、C".
                if (i > 0) {
                    builder.append(SEPARATOR);
                }
                String name = datas.get(i).getClientName();
                int start = builder.length();
                // A null name adds nothing, but its separator is still written. For names A, null,
                // C this gives "赞 A、、C".
                builder.append(name == null ? "" : name);
                // start is taken before the append, so each colour span covers only the name and
                // not the prefix or the separators.
                builder.setSpan(new ForegroundColorSpan(nameColor), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // setText is always called, so an empty list replaces the old text instead of leaving it.
        setText(builder);
    }
}
