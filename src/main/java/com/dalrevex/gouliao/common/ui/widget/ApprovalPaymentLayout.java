/*
 * Compound row that inflates a title and content text pair into this FrameLayout. The title and
 * the content hint are set from the c_title and c_hint attributes. Code reads and writes the
 * content text through getContent and setContent.
 */
package com.dalrevex.gouliao.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrevex.gouliao.R;

public class ApprovalPaymentLayout extends FrameLayout {
    private TextView mTvTitle;

    private TextView mTvContent;

    public ApprovalPaymentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view is inflated without a parent, so the root's layout_* attributes are dropped and
        // addView gives it this FrameLayout's default params. initWidget runs before initStyles
        // because initStyles writes into the views that initWidget finds.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_approval_payment_selecte, null);
        if (view != null) {
            addView(view);
            initWidget(view);

            initStyles(context, attrs);
        }
    }

    private void initStyles(Context context, AttributeSet attrs) {
        // A missing attribute yields null, which leaves the hint or title empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomWidget);

        String contentHint = typedArray.getString(R.styleable.CustomWidget_c_hint);
        mTvContent.setHint(contentHint);

        String title = typedArray.getString(R.styleable.CustomWidget_c_title);
        mTvTitle.setText(title);

        typedArray.recycle();
    }

    public String getContent() {
        return mTvContent.getText().toString();
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }


    private void initWidget(View view) {
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
    }

}
